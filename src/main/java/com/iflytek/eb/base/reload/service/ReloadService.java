/*
 * Reapplies configuration to live beans without a restart: it merges the current property sources
 * once, resolves each key recorded by PropertyCache, and writes changed values into the bean
 * fetched by name through Commons BeanUtils. It returns an HTML summary of the changed beans, or
 * an empty string.
 */
package com.iflytek.eb.base.reload.service;

import com.iflytek.eb.base.reload.PropertyHolder;
import com.iflytek.eb.base.reload.cache.PropertyCache;
import com.iflytek.eb.base.reload.vo.BeanModel;
import com.iflytek.eb.base.reload.vo.ConfigModel;

import java.util.List;
import java.util.Properties;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.support.WebApplicationObjectSupport;

public class ReloadService extends WebApplicationObjectSupport{

	@Autowired
	private PropertyHolder propertyHolder;
	
	
	public String reload() {
		List<ConfigModel> configs=PropertyCache.getConfigs();
		String resultStr="";
		
		//拿到configuration中所有的属性
		Properties properties=propertyHolder.mergeProperties();
		
		//保存结果   bean : beanName<br/>(filedName-->新值;...)
		for(ConfigModel config:configs){
			boolean flag=false;
			StringBuilder tempStr=new StringBuilder();
			
			List<BeanModel> models=config.getPropeties();
			
			for(BeanModel model:models){
				String filedName=model.getFiledName();
				String propertyKey=model.getPropertyKey();
				
				//先在configuration的合并属性中查找
				String propertyValue=propertyHolder.getSysProperty(propertyKey, properties);

				//配置中已无该项时保留原值
				if(propertyValue==null||model.getPropertyValue()==null&&StringUtils.isEmpty(propertyValue)){
					tempStr.append(filedName+"--> 未设置参数;");
					continue;
				}
				
				// A recorded null counts as empty, so any non-empty resolved value, say "abc",
				// differs from it and is applied.
				if(model.getPropertyValue()==null){
					model.setPropertyValue("");
				}
				
				//如果新配置参数不同
				if(!model.getPropertyValue().equals(propertyValue)){
					try {
						// The field receives beforeValue + value + appandValue, e.g. "[" + "a" +
						// "]" gives "[a]".
						BeanUtils.setProperty(super.getApplicationContext().getBean(config.getBeanName()), filedName, model.getBeforeValue()+propertyValue+model.getAppandValue());
						tempStr.append(filedName+"-->"+model.getBeforeValue()+propertyValue+model.getAppandValue()+";");
						flag=true;
						// Stores the raw config value, not the decorated one, and only after the
						// set succeeded, so a failed set is tried again on the next reload.
						model.setPropertyValue(propertyValue);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			if(flag){
				// The substring drops the trailing semicolon; unset-key notes are shown only for
				// beans where some field changed.
				resultStr+="bean : "+config.getBeanName()+"<br/>("+tempStr.substring(0,tempStr.length()-1)+")<br/>";
			}
		}
	
		return resultStr;
	}
	
}
