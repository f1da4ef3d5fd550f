/*
 * 替身: 代替应用中实现 Configurable 的业务 bean, 供 PropertyCache 扫描、ReloadService 重新赋值.
 */
package com.iflytek.eb.stub;

import com.iflytek.eb.base.reload.Configurable;
import com.iflytek.eb.base.reload.annotation.Property;

public class DemoConfigBean implements Configurable {

	@Property(key = "demo.title")
	private String title;

	// 重载后为 /data/<值>/
	@Property(key = "demo.uploadDir", beforeValue = "/data/", appandValue = "/")
	private String uploadDir;

	// 配置文件中默认没有该项
	@Property(key = "demo.notice")
	private String notice;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUploadDir() {
		return uploadDir;
	}

	public void setUploadDir(String uploadDir) {
		this.uploadDir = uploadDir;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}
}
