/*
 * 替身: 代替接收登录审计 (authorizationEvent) 与页面追踪 (webEvent) XML 的外部 SOAP 服务,
 * 用 JAX-WS RI 发布在配置文件 recv.serviceUrl 所指的本机地址上; 收到的每份 XML 打印出来并追加到记录文件.
 * 启动: mvn compile exec:java [-Dexec.args="配置文件 记录文件"]
 */
package com.iflytek.eb.stub;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.ws.Endpoint;

@WebService(targetNamespace = SoapReceiver.NS)
public class SoapReceiver {
	static final String NS = "http://stub.eb.iflytek.com/";

	private String recordFile;

	public SoapReceiver(String recordFile) {
		this.recordFile = recordFile;
	}

	// 参数须带命名空间, 否则 XFire 发来的值收到为 null
	public synchronized void receive(@WebParam(name = "xml", targetNamespace = NS) String xml) throws IOException {
		System.out.println(xml);
		OutputStream out = new FileOutputStream(recordFile, true);
		try {
			out.write((xml + "\n").getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	public static void main(String[] args) throws Exception {
		Properties props = new Properties();
		FileInputStream in = new FileInputStream(args.length > 0 ? args[0] : "src/main/webapp/WEB-INF/config.properties");
		try {
			props.load(in);
		} finally {
			in.close();
		}
		String url = props.getProperty("recv.serviceUrl");
		String address = url.substring(0, url.indexOf('?'));
		Endpoint.publish(address, new SoapReceiver(args.length > 1 ? args[1] : "target/received-events.xml"));
		System.out.println("SOAP receiver stand-in at " + address);
	}
}
