/*
 * Holds the data of one handled servlet request, copied from a ServletRequestHandledEvent or given
 * directly, and writes it as a small XML document with each value inside CDATA. URL, client
 * address, method and servlet name are fixed once built; source, session id, user name and time
 * can still be set, and the source is not written to the XML.
 */
package com.iflytek.eb.base.spring;

import org.springframework.web.context.support.ServletRequestHandledEvent;

public class WebEvent {
	private final String requestUrl;
	private final String clientAddress;
	private final String method;
	private final String servletName;
	private Object source;
	private String sessionId;
	private String userName;
	private Long processingTimeMillis;

	public WebEvent(Object source, String requestUrl, String clientAddress,
			String method, String servletName, String sessionId,
			String userName, long processingTimeMillis) {
		this.source = source;
		this.sessionId = sessionId;
		this.userName = userName;
		// The long argument is boxed here; only the setter can make the time null.
		this.processingTimeMillis = processingTimeMillis;

		this.requestUrl = requestUrl;
		this.clientAddress = clientAddress;
		this.method = method;
		this.servletName = servletName;
	}

	public WebEvent(Object source, String requestUrl, String clientAddress,
			String method, String servletName, String sessionId,
			String userName, long processingTimeMillis, Throwable failureCause) {
		this.source = source;
		this.sessionId = sessionId;
		this.userName = userName;
		this.processingTimeMillis = processingTimeMillis;

		this.requestUrl = requestUrl;
		this.clientAddress = clientAddress;
		this.method = method;
		this.servletName = servletName;
	}

	public WebEvent(ServletRequestHandledEvent event) {
		// The user name is passed on as the event reports it, which may be null;
		// WebPageTraceEventListener fills it in afterwards in that case.
		this(event.getSource(), event.getRequestUrl(), event.getClientAddress(),
				event.getMethod(), event.getServletName(), event.getSessionId(),
				event.getUserName(), event.getProcessingTimeMillis());
	}

	public String getRequestUrl() {
		return this.requestUrl;
	}

	public String getClientAddress() {
		return this.clientAddress;
	}

	public String getMethod() {
		return this.method;
	}

	public String getServletName() {
		return this.servletName;
	}

	
	public Object getSource() {
		return source;
	}

	public void setSource(Object source) {
		this.source = source;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Long getProcessingTimeMillis() {
		return processingTimeMillis;
	}

	public void setProcessingTimeMillis(Long processingTimeMillis) {
		this.processingTimeMillis = processingTimeMillis;
	}

	public String toXML() {
		StringBuffer sb = new StringBuffer();
		// Elements are written in a fixed order, one per value except source.
		sb.append("<?xml version='1.0' encoding='utf-8'?>")
				.append("<webEvent>")
				.append("<clientAddress>"+cdata(clientAddress)+"</clientAddress>")
				.append("<method>"+cdata(method)+"</method>")
				.append("<processingTimeMillis>"+cdata(processingTimeMillis)+"</processingTimeMillis>")
				.append("<requestUrl>"+cdata(requestUrl)+"</requestUrl>")
				.append("<servletName>"+cdata(servletName)+"</servletName>")
				.append("<sessionId>"+cdata(sessionId)+"</sessionId>")
				.append("<userName>"+cdata(userName)+"</userName>")
				.append("</webEvent>");
		return sb.toString();
	}

	static String cdata(Object value) {
		// A null value becomes the text null. Each "]]>" is split across two sections, so "a]]>b"
		// becomes <![CDATA[a]]]]><![CDATA[>b]]> and the value cannot end the section early.
		return "<![CDATA[" + String.valueOf(value).replace("]]>", "]]]]><![CDATA[>") + "]]>";
	}
}
