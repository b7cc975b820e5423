/*
 * Fetches a URL with one HTTP GET, reads the whole response body as text and parses it as XML,
 * returning the root element. getRootElem does all the work: it creates a fresh client per call
 * and shuts that client's connection manager down on every exit path, so the returned element
 * holds no open connection. Each failure is logged and rethrown as a plain Exception carrying the
 * cause's message. main runs one sample request and prints the result.
 */
package com.cyvolio.mycard.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class MyCardReq2RespParser {
	private static Logger logger = Logger.getLogger(MyCardReq2RespParser.class);
	
	// 根据请求的URL,得到XML文档的根元素
	public static Element getRootElem(String url) throws Exception {
			
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url); // 使用Get请求
		HttpResponse httpResponse = null;
		// Execute errors are only logged here, which leaves httpResponse null so the check below
		// turns them into one exception.
		try {
			httpResponse = client.execute(httpGet); // 执行请求
		} catch (ClientProtocolException e) {
			logger.error("HttpClient execute throw ClientProtocolException : " + e.getMessage());
		} catch (IOException e) {
			logger.error("HttpClient execute throw IOException : " + e.getMessage());
		}
		
		// This exit is outside the later try block, so its finally clause won't run and the client
		// has to be shut down here.
		if (httpResponse == null) {
			client.getConnectionManager().shutdown();
			throw new Exception("HttpClient execute failed, no response");
		}
			
		HttpEntity httpEntity = httpResponse.getEntity(); // 获得HttpEntity
		try {
			InputStream inputStream = httpEntity.getContent();  // 将输出对象包装成流对象
			
			// No charset is given, so the body is decoded with the platform default encoding; main
			// prints file.encoding to show which one that is.
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			
			String respText = "";  // 用来存储HTTP响应内容
			
			String line = "";
			// readLine drops line terminators, so a body sent as "<a>" and "</a>" on two lines is
			// joined as "<a></a>".
			while((line = reader.readLine()) != null){
				respText += line;
			}
			
			System.out.println("respText = " + respText);
			
			// 读取字符串构造成XML文档,不解析外部实体
			SAXReader saxReader = new SAXReader();
			// These three features keep the parser from resolving external entities or loading an
			// external DTD while it reads the body.
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// An empty or non-XML body fails here and comes out as the DocumentException branch
			// below.
			Document document = saxReader.read(new StringReader(respText));
			
			return document.getRootElement(); // 获得根元素
			
		} catch (IllegalStateException e) {
			logger.error("httpEntity.getContent execute throw IllegalStateException : " + e.getMessage());
			throw new Exception("httpEntity.getContent execute throw IllegalStateException : " + e.getMessage());
		} catch (IOException e) {
			logger.error("httpEntity.getContent execute throw IOException : " + e.getMessage());
			throw new Exception("httpEntity.getContent execute throw IOException : " + e.getMessage());
		} catch (SAXException e) {
			// setFeature throws this when the underlying SAX parser does not recognise one of the
			// feature names above.
			logger.error("SAXReader.setFeature execute throw SAXException : " + e.getMessage());
			throw new Exception("SAXReader.setFeature execute throw SAXException : " + e.getMessage());
		} catch (DocumentException e) {
			logger.error("DocumentHelper.parseText execute throw DocumentException : " + e.getMessage());
			throw new Exception("DocumentHelper.parseText execute throw DocumentException : " + e.getMessage());
		} finally {
			// This finally clause also runs after a successful return; the parsed document is
			// already fully in memory by then.
			client.getConnectionManager().shutdown();
		}
	}
	
	public static void main(String[] args) {
		String url = "http://test.mycard520.com.tw/MyCardBilling?AuthCode=AUTH_CODE_PLACEHOLDER";
		
		try {
			Element theRootElem = MyCardReq2RespParser.getRootElem(url);
			System.out.println(theRootElem.getStringValue());
			System.out.println(System.getProperty("file.encoding"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
