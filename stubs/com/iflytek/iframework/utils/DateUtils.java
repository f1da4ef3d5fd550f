/*
 * 替身: 代替厂商框架 iframework 的 DateUtils, 只含本模块调用的成员, 交由 commons-lang 完成.
 */
package com.iflytek.iframework.utils;

import java.util.Date;

import org.apache.commons.lang.time.DateFormatUtils;

public class DateUtils {

	// 按 pattern 把日期格式化为字符串
	public static String parseDate(Date date, String pattern) {
		return DateFormatUtils.format(date, pattern);
	}
}
