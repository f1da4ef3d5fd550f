/*
 * Exposes two protected steps of Spring's placeholder configurer: merging all configured property
 * sources, and resolving one key against a supplied Properties set.
 */
package com.iflytek.eb.base.reload;

import java.io.IOException;
import java.util.Properties;

import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

public class PropertyHolder extends PropertyPlaceholderConfigurer {
	
	public String getSysProperty(String key,Properties props) {	
		return super.resolvePlaceholder(key, props);
	}

	@Override
	public Properties mergeProperties() {
		// Stays null if merging fails with an IOException, so callers can receive null.
		Properties props = null;
		try {
			props = super.mergeProperties();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return props;
	}
}
