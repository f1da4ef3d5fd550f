/*
 * Mutable record of one reloadable field: the field name, the configuration key it is read from,
 * the last known value, and the text placed before and after a new value when it is written back.
 */
package com.iflytek.eb.base.reload.vo;

public class BeanModel{

	//配置项的名称
	private String filedName;
	//配置项的key
	private String propertyKey = "";
	//当前实际值
	private String propertyValue;
	//前缀
	private String beforeValue;
	//追加字符
	private String appandValue;

	public BeanModel() {
	}

	public BeanModel(String filedName,String propertyKey,String propertyValue,String beforeValue,String appandValue) {
		this.filedName=filedName;
		this.propertyKey = propertyKey;
		// Starts as the field's value at scan time and may be null; ReloadService replaces it with
		// each raw config value it applies.
		this.propertyValue = propertyValue;
		this.beforeValue = beforeValue;
		this.appandValue = appandValue;
	}
	
	
	public String getFiledName() {
		return filedName;
	}


	public void setFiledName(String filedName) {
		this.filedName = filedName;
	}
	
	public String getPropertyKey() {
		return propertyKey;
	}

	public void setPropertyKey(String propertyKey) {
		this.propertyKey = propertyKey;
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}

	public String getBeforeValue() {
		return beforeValue;
	}

	public void setBeforeValue(String beforeValue) {
		this.beforeValue = beforeValue;
	}

	public String getAppandValue() {
		return appandValue;
	}

	public void setAppandValue(String appandValue) {
		this.appandValue = appandValue;
	}

}
