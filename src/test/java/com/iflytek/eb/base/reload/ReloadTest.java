/*
 * Exercises the configuration reload endpoint against demoConfigBean. Each test rewrites the temp
 * settings, calls /xtpz/reload.do, and checks the returned message and the bean's field. The
 * context and bean are shared across tests, so each test first resets the settings it depends on.
 */
package com.iflytek.eb.base.reload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.eb.base.TestApp;
import com.iflytek.eb.stub.DemoConfigBean;

import org.junit.BeforeClass;
import org.junit.Test;

public class ReloadTest {

	@BeforeClass
	public static void start() throws Exception {
		TestApp.start();
	}

	private static DemoConfigBean bean() {
		return (DemoConfigBean) TestApp.context.getBean("demoConfigBean");
	}

	@Test
	public void reloadAppliesChangedValue() throws Exception {
		// With beforeValue /data/ and appandValue /, the value files becomes /data/files/.
		TestApp.writeSettings("demo.uploadDir=files");
		String msg = (String) TestApp.get("/xtpz/reload.do");
		assertTrue(msg, msg.startsWith("更新以下系统配置成功...<br/>bean : demoConfigBean<br/>(uploadDir-->/data/files/"));
		assertEquals("/data/files/", bean().getUploadDir());
	}

	@Test
	public void unchangedAndUnsetValuesAreNotUpdated() throws Exception {
		TestApp.writeSettings();
		// This first reload absorbs changes left by other tests. The second reload then has
		// nothing to apply.
		TestApp.get("/xtpz/reload.do");
		assertEquals("无配置项需要更新！", TestApp.get("/xtpz/reload.do"));
		// notice 为 null 且配置中无该项
		assertNull(bean().getNotice());
		assertNull(TestApp.get("/xtpz/reloadProps.do"));
		// 配置项删除后保留原值
		TestApp.writeSettings("demo.notice=hello");
		TestApp.get("/xtpz/reload.do");
		TestApp.writeSettings();
		assertEquals("无配置项需要更新！", TestApp.get("/xtpz/reload.do"));
		assertEquals("hello", bean().getNotice());
	}
}
