package com.iflytek.eb.base.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.eb.base.TestApp;
import com.iflytek.eb.stub.SoapReceiver;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.security.AuthenticationManager;
import org.springframework.security.BadCredentialsException;
import org.springframework.security.config.BeanIds;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.security.event.authentication.AuthenticationSuccessEvent;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;
import org.springframework.web.context.support.ServletRequestHandledEvent;

public class AuditTest {
	private static File record;
	private String before;

	@BeforeClass
	public static void start() throws Exception {
		TestApp.start();
		record = File.createTempFile("received", ".xml");
		// The receiver reads recv.serviceUrl from the real configuration, not the temp copy. main
		// returns once the endpoint is published.
		SoapReceiver.main(new String[] { TestApp.SETTINGS, record.getPath() });
	}

	@Before
	public void mark() throws Exception {
		before = new String(Files.readAllBytes(record.toPath()), "UTF-8");
	}

	// 本测试中接收端新收到的 XML
	private String sent() throws Exception {
		// Relies on the receiver only appending to the file.
		return new String(Files.readAllBytes(record.toPath()), "UTF-8").substring(before.length());
	}

	private static void signIn(String password) {
		// Uses Spring Security's own manager, so its success or failure events reach the audit
		// listener as in a real login.
		AuthenticationManager manager = (AuthenticationManager) TestApp.context.getBean(BeanIds.AUTHENTICATION_MANAGER);
		manager.authenticate(new UsernamePasswordAuthenticationToken("admin", password));
	}

	@Test
	public void signInSuccessIsSent() throws Exception {
		// Expects flag 0 and a 14-digit yyyyMMddHHmmss loginTime.
		signIn("admin123");
		String xml = sent();
		assertTrue(xml, xml.startsWith("<?xml version='1.0' encoding='utf-8'?><authorizationEvent><authorizeFlag><![CDATA[0]]>"));
		assertTrue(xml, xml.matches("(?s).*<userName><!\\[CDATA\\[admin]]></userName><loginTime><!\\[CDATA\\[\\d{14}]]>.*"));
	}

	@Test
	public void signInFailureIsSentWithErrorCode() throws Exception {
		// The exception is expected and only the audit output is checked. It should give flag 1
		// with errorCode BADCREDENTIALSEVENT.
		try {
			signIn("wrong");
		} catch (BadCredentialsException e) {
		}
		String xml = sent();
		assertTrue(xml, xml.contains("<authorizeFlag><![CDATA[1]]></authorizeFlag><errorCode><![CDATA[BADCREDENTIALSEVENT]]>"));
	}

	@Test
	public void pageRequestIsTraced() throws Exception {
		// Puts admin into this thread's security context so the trace records userName admin. The
		// finally block clears it so later tests are not signed in.
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("admin", "admin123"));
		try {
			TestApp.get("/xtpz/reloadProps.do");
		} finally {
			SecurityContextHolder.clearContext();
		}
		String xml = sent();
		assertTrue(xml, xml.contains("<webEvent>"));
		assertTrue(xml, xml.contains("<requestUrl><![CDATA[/xtpz/reloadProps.do]]></requestUrl>"));
		assertTrue(xml, xml.contains("<userName><![CDATA[admin]]></userName>"));
	}

	@Test
	public void wsdlRequestsAndBlankSettingsSendNothing() throws Exception {
		TestApp.get("/xtpz/wsdl.do");
		UsernamePasswordAuthenticationToken auth = new UsernamePasswordAuthenticationToken("admin", "admin123");
		// Listeners created with new, outside Spring, carry no settings. Both calls are expected
		// to send nothing.
		new AuthorizationEventListener().onApplicationEvent(new AuthenticationSuccessEvent(auth));
		new WebPageTraceEventListener().onApplicationEvent(new ServletRequestHandledEvent(this, "/xtpz/reloadProps.do", "127.0.0.1", "GET", "eb", null, null, 1));
		// An empty string means neither the wsdl request nor the two direct listener calls
		// appended any XML.
		assertEquals("", sent());
	}
}
