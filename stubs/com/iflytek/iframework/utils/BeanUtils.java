/*
 * 替身: 代替厂商框架 iframework 的 BeanUtils, 只含本模块调用的成员, 交由 commons-beanutils 完成.
 */
package com.iflytek.iframework.utils;

public class BeanUtils {

	public static String getProperty(Object bean, String name) throws Exception {
		return org.apache.commons.beanutils.BeanUtils.getProperty(bean, name);
	}
}
