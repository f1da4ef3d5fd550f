/*
 * Sends each handled servlet request as WebEvent XML to a remote service method through an XFire
 * client, provided the service URL and method are both set. Errors while sending are swallowed.
 */
package com.iflytek.eb.base.spring;

import com.iflytek.iframework.security.springsecurity.SpringSecurityUtils;
import com.iflytek.iframework.utils.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;

import org.codehaus.xfire.client.Client;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.web.context.support.ServletRequestHandledEvent;

public class WebPageTraceEventListener implements ApplicationListener {

	private String recvServiceUrl;
	private String recvServiceMethod;

	public void onApplicationEvent(ApplicationEvent event) {
		// The type check comes first because the URL check below casts the event; a URL containing
		// "wsdl" is skipped only when the match is past its first character.
		if (!(event instanceof ServletRequestHandledEvent)) {
			return;
		}else if (StringUtils.isBlank(this.recvServiceUrl)
				|| StringUtils.isBlank(this.recvServiceMethod)) {
			return;
		}else if (((ServletRequestHandledEvent) event).getRequestUrl()
				.indexOf("wsdl") > 0) {
			// 不追踪对wsdl的请求
			return;
		}

		WebEvent ev = new WebEvent((ServletRequestHandledEvent) event);

		// A null user name is taken from SpringSecurityUtils.getCurrentUserName before sending.
		if (null == ev.getUserName()) {
			ev.setUserName(SpringSecurityUtils.getCurrentUserName());
		}
		try {
			// A new client is built for each request.
			Client client = new Client(new URL(this.recvServiceUrl));

			client.invoke(this.recvServiceMethod,
					new String[] { ev.toXML() });
		} catch (MalformedURLException e) {
		} catch (Exception e) {
		}
	}

	public String getRecvServiceUrl() {
		return this.recvServiceUrl;
	}

	public void setRecvServiceUrl(String recvServiceUrl) {
		this.recvServiceUrl = recvServiceUrl;
	}

	public String getRecvServiceMethod() {
		return this.recvServiceMethod;
	}

	public void setRecvServiceMethod(String recvServiceMethod) {
		this.recvServiceMethod = recvServiceMethod;
	}
}
