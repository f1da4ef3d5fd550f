/*
 * Groups the reloadable-field records of one bean under the Spring bean name used to fetch that
 * bean again when values are reapplied.
 */
package com.iflytek.eb.base.reload.vo;

import java.util.List;

public class ConfigModel {

	//bean的名称  与spring中的名称同
	private String beanName;
	
	//其中需要加载的配置项
	private List<BeanModel> propeties;
	
	public ConfigModel() {
	}

	public ConfigModel(String beanName,List<BeanModel> propeties) {
		this.beanName = beanName;
		// Keeps the given list itself, so value updates made through its records are seen here.
		this.propeties = propeties;
	}

	public String getBeanName() {
		return beanName;
	}

	public void setBeanName(String beanName) {
		this.beanName = beanName;
	}

	public List<BeanModel> getPropeties() {
		return propeties;
	}

	public void setPropeties(List<BeanModel> propeties) {
		this.propeties = propeties;
	}

	
}
