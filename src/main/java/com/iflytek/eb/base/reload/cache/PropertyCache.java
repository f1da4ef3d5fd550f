/*
 * Finds every Configurable bean in the web application context and records, under its bean name,
 * each field marked with Property along with that field's current value. The records go into a
 * static list that ReloadService reads through getConfigs, so run must have been called before a
 * reload can change anything. Beans with no marked fields are not recorded.
 */
package com.iflytek.eb.base.reload.cache;

import com.iflytek.eb.base.reload.Configurable;
import com.iflytek.eb.base.reload.annotation.Property;
import com.iflytek.eb.base.reload.vo.BeanModel;
import com.iflytek.eb.base.reload.vo.ConfigModel;
import com.iflytek.iframework.utils.BeanUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationObjectSupport;

public class PropertyCache extends WebApplicationObjectSupport{

	
	/**
	 * Static, so it is shared by all instances; run only ever appends to it.
	 */
	private static List<ConfigModel> configs=new ArrayList<ConfigModel>();
	
	
	public synchronized void run(){
		WebApplicationContext context = super.getWebApplicationContext();  
		Map<String,Configurable> beans = context.getBeansOfType(Configurable.class);
		
		for(String key:beans.keySet()){
			Configurable config=beans.get(key);
			List<BeanModel> models=getPropertyList(config);
			if(!models.isEmpty()){
				ConfigModel model=new ConfigModel(key,models);
				configs.add(model);
			}
		}
		logger.info(">>>装载可变配置项完成");
	}
	
	private List<BeanModel> getPropertyList(Configurable config){
		Class<? extends Configurable> clazz = config.getClass();  
		
		List<BeanModel> models=new ArrayList<BeanModel>();
        // Only fields declared by the bean's runtime class are seen; fields inherited from
        // superclasses are not.
        Field[] declaredFields = clazz.getDeclaredFields();  
        for (Field field : declaredFields) {  
            Property p = field.getAnnotation(Property.class); //判断指定的注解类型是否存在于此元素上  
            //如果没有该注解暂时不去处理  
            //将需要加载的属性添加到列表中
            if (p!=null) {  
            	try {
            		models.add(new BeanModel(field.getName(),p.key(),BeanUtils.getProperty(config, field.getName()), p.beforeValue(), p.appandValue()));
				} catch (Exception e) {
					// A field whose value cannot be read is left out of the list.
					e.printStackTrace();
				}
            }  
        }
		return models;
	}

	public static List<ConfigModel> getConfigs() {
		return configs;
	}
	
}
