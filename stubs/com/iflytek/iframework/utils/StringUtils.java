/*
 * 替身: 代替厂商框架 iframework 的 StringUtils, 只含本模块调用的成员, 交由 commons-lang 完成.
 */
package com.iflytek.iframework.utils;

public class StringUtils {

	public static boolean isBlank(String str) {
		return org.apache.commons.lang.StringUtils.isBlank(str);
	}
}
