/*
 * Holds one login audit record as plain strings and renders it as a single-line XML document.
 * Values can only be set here and read back only through toXML, which wraps each value with
 * WebEvent.cdata.
 */
package com.iflytek.eb.base.spring;

/**
 * 登录审计事件: 由 AuthorizationEventListener 填写, 以 XML 发往接收服务
 */
public class AuthorizationEvent {
	// 0 成功, 1 失败
	private String authorizeFlag;
	/**
	 * AuditTest expects BADCREDENTIALSEVENT here after a wrong password.
	 */
	private String errorCode;
	private String remoteAddress;
	private String sessionId;
	private String userName;
	// yyyyMMddHHmmss
	private String loginTime;

	public void setAuthorizeFlag(String authorizeFlag) {
		this.authorizeFlag = authorizeFlag;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setRemoteAddress(String remoteAddress) {
		this.remoteAddress = remoteAddress;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	/**
	 * Elements always come in this fixed order with no whitespace between them. AuditTest matches
	 * userName immediately followed by loginTime, so reordering breaks it.
	 */
	public String toXML() {
		StringBuffer sb = new StringBuffer();
		// The declaration uses single quotes. AuditTest compares it literally as the start of the
		// received text.
		sb.append("<?xml version='1.0' encoding='utf-8'?>")
				.append("<authorizationEvent>")
				.append("<authorizeFlag>"+WebEvent.cdata(authorizeFlag)+"</authorizeFlag>")
				.append("<errorCode>"+WebEvent.cdata(errorCode)+"</errorCode>")
				.append("<remoteAddress>"+WebEvent.cdata(remoteAddress)+"</remoteAddress>")
				.append("<sessionId>"+WebEvent.cdata(sessionId)+"</sessionId>")
				.append("<userName>"+WebEvent.cdata(userName)+"</userName>")
				.append("<loginTime>"+WebEvent.cdata(loginTime)+"</loginTime>")
				.append("</authorizationEvent>");
		return sb.toString();
	}
}
