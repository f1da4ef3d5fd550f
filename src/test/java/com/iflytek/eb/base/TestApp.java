/*
 * Boots the web application once per JVM from the real WEB-INF context files, with
 * config.properties redirected to a temp copy that tests rewrite. Requests are then run through a
 * DispatcherServlet, and get returns the msg request attribute. Call start before writeSettings or
 * get, because settings and servlet stay null until it runs.
 */
package com.iflytek.eb.base;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * 以 src/main/webapp/WEB-INF 下真实的上下文文件启动应用, 配置文件换成临时副本;
 * 每个 JVM 只启动一次 (PropertyCache 的配置列表是静态的)
 */
public class TestApp {
	/**
	 * This is a relative path, so tests must run from the project root.
	 */
	public static final String SETTINGS = "src/main/webapp/WEB-INF/config.properties";
	public static WebApplicationContext context;
	private static DispatcherServlet servlet;
	/**
	 * Created once. Every resource location ending in /config.properties resolves to this file.
	 */
	private static File settings;

	public static synchronized void start() throws Exception {
		// Later calls from other test classes return here, so all of them share one context and
		// its bean state.
		if (context != null) {
			return;
		}
		settings = File.createTempFile("config", ".properties");
		// Must run before ContextLoader so the context reads the copy. With no arguments the copy
		// equals the real file.
		writeSettings();
		MockServletContext servletContext = new MockServletContext("file:src/main/webapp", new DefaultResourceLoader() {
			public Resource getResource(String location) {
				return location.endsWith("/config.properties") ? new FileSystemResource(settings) : super.getResource(location);
			}
		});
		context = new ContextLoader().initWebApplicationContext(servletContext);
		servlet = new DispatcherServlet();
		// With the name eb, DispatcherServlet loads WEB-INF/eb-servlet.xml as a child of the root
		// context.
		servlet.init(new MockServletConfig(servletContext, "eb"));
	}

	// 真实配置加上覆盖的行
	public static void writeSettings(String... lines) throws Exception {
		// Rereads the real file on each call, so earlier overrides vanish. Calling
		// writeSettings("demo.notice=hello") and then writeSettings() leaves no notice line.
		StringBuilder sb = new StringBuilder(new String(Files.readAllBytes(Paths.get(SETTINGS)), "UTF-8"));
		for (String line : lines) {
			sb.append('\n').append(line);
		}
		Files.write(settings.toPath(), sb.toString().getBytes("UTF-8"));
	}

	// 经 DispatcherServlet 处理请求, 返回页面的 msg
	public static Object get(String uri) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", uri);
		servlet.service(request, new MockHttpServletResponse());
		// The response is discarded. The result is null when the handler sets no msg.
		return request.getAttribute("msg");
	}
}
