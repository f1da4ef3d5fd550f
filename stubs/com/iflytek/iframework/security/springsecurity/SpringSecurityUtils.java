/*
 * 替身: 代替厂商框架 iframework 的 SpringSecurityUtils, 只含本模块调用的成员, 交由 Spring Security 完成.
 */
package com.iflytek.iframework.security.springsecurity;

import org.springframework.security.Authentication;
import org.springframework.security.context.SecurityContextHolder;

public class SpringSecurityUtils {

	// 当前登录用户名, 未登录时为空串
	public static String getCurrentUserName() {
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		return auth == null ? "" : auth.getName();
	}
}
