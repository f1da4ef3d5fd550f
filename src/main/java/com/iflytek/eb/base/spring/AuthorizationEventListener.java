/*
 * Turns Spring Security authentication success, failure and missing-credentials events into an
 * AuthorizationEvent and sends its XML as the only argument of a remote service method, called
 * through an XFire client. If the service URL or method is blank, every event is ignored; other
 * event types send nothing. Errors while sending, including a malformed URL, are swallowed.
 */
package com.iflytek.eb.base.spring;

import com.iflytek.iframework.utils.DateUtils;
import com.iflytek.iframework.utils.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import org.codehaus.xfire.client.Client;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.security.Authentication;
import org.springframework.security.event.authentication.AbstractAuthenticationFailureEvent;
import org.springframework.security.event.authentication.AuthenticationSuccessEvent;
import org.springframework.security.event.authorization.AuthenticationCredentialsNotFoundEvent;
import org.springframework.security.ui.WebAuthenticationDetails;
import org.springframework.security.userdetails.User;

public class AuthorizationEventListener implements ApplicationListener {

	private String recvServiceUrl;
	private String recvServiceMethod;

	public void onApplicationEvent(ApplicationEvent event) {
		if (StringUtils.isBlank(this.recvServiceUrl)
				|| StringUtils.isBlank(this.recvServiceMethod)) {
			return;
		}
		AuthorizationEvent ev = new AuthorizationEvent();
		Authentication auth = null;
		boolean flagAuth = false;
		if (event instanceof AuthenticationSuccessEvent) {
			AuthenticationSuccessEvent ase = (AuthenticationSuccessEvent) event;
			auth = (Authentication) ase.getSource();
			// Success is recorded with flag "0"; both failure branches below use "1".
			ev.setAuthorizeFlag("0");
			flagAuth = true;
		} else if (event instanceof AbstractAuthenticationFailureEvent) {
			AbstractAuthenticationFailureEvent afe = (AbstractAuthenticationFailureEvent) event;
			auth = (Authentication) afe.getSource();
			ev.setAuthorizeFlag("1");
			// 错误码取自失败事件类名中 "Failure" 之后的部分
			String className = afe.getClass().getName();
			// For AuthenticationFailureBadCredentialsEvent the text after "Failure" is
			// "BadCredentialsEvent", giving BADCREDENTIALSEVENT; a class name without "Failure" is
			// cut from index 6, since -1 + 7 = 6.
			ev.setErrorCode(className.substring(className
					.lastIndexOf("Failure") + "Failure".length())
					.toUpperCase());
			flagAuth = true;
		} else if (event instanceof AuthenticationCredentialsNotFoundEvent) {
			// No Authentication is taken here, so remote address, session id and user name stay
			// unset.
			ev.setAuthorizeFlag("1");
			ev.setErrorCode("CREDENTIALSNOTFOUNDEVENT");
			flagAuth = true;
		}
		if (auth != null) {
			// Address and session id are filled only for web request details, and the user name
			// only for a User principal.
			if (auth.getDetails() instanceof WebAuthenticationDetails) {
				WebAuthenticationDetails detail = (WebAuthenticationDetails) auth
						.getDetails();
				ev.setRemoteAddress(detail.getRemoteAddress());
				ev.setSessionId(detail.getSessionId());
			}
			if (auth.getPrincipal() instanceof User) {
				User user = (User) auth.getPrincipal();
				ev.setUserName(user.getUsername());
			}
		}
		if (flagAuth) {
			// Login time is the event's own creation timestamp, not the time of sending.
			Date date = new Date(event.getTimestamp());
			ev.setLoginTime(DateUtils.parseDate(date, "yyyyMMddHHmmss"));
			try {
				Client client = new Client(new URL(this.recvServiceUrl));

				client.invoke(this.recvServiceMethod,
						new String[] { ev.toXML() });
			} catch (MalformedURLException e) {
			} catch (Exception e) {
			}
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
