/*
 * Fetches a URL with a blocking HTTP GET, reads the whole response body into one string, and
 * parses it as XML with external entities and external DTD loading turned off, returning the root
 * element. Read and parse failures are logged and rethrown as a plain Exception carrying the same
 * message. The client's connection manager is shut down on every exit from the reading and parsing
 * block. The main method runs one sample request and prints the root's text and the JVM's default
 * file encoding.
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

public class MyCardReq2RespParser {
	private static Logger logger = Logger.getLogger(MyCardReq2RespParser.class);

	public static Element getRootElem(String url) throws Exception {
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		HttpResponse httpResponse = null;

		try {
			// Errors from the request itself are only logged here, and httpResponse then stays
			// null.
			httpResponse = client.execute(httpGet);
		} catch (ClientProtocolException e) {
			logger.error("HttpClient execute throw ClientProtocolException : "
					+ e.getMessage());
		} catch (IOException e) {
			logger.error("HttpClient execute throw IOException : "
					+ e.getMessage());
		}

		HttpEntity httpEntity = httpResponse.getEntity();

		try {
			InputStream inputStream = httpEntity.getContent();
			// No charset is given, so the body is decoded with the platform default encoding,
			// which main prints for checking.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream));
			String respText = "";
			String line = "";
			// readLine strips line terminators, so lines are joined with no separator; a line
			// break inside text content is lost.
			while ((line = reader.readLine()) != null) {
				respText += line;
			}
			System.out.println("respText = " + respText);
			// 禁止解析外部实体
			SAXReader saxReader = new SAXReader();
			// These three features keep the parser from fetching external entities or DTDs named
			// in the response, so only the received text is parsed.
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document document = saxReader.read(new StringReader(respText));
			Element root = document.getRootElement();
			return root;
		} catch (java.lang.IllegalStateException e) {
			logger.error("httpEntity.getContent execute throw IllegalStateException : "
					+ e.getMessage());
			throw new Exception(
					"httpEntity.getContent execute throw IllegalStateException : "
							+ e.getMessage());
		} catch (IOException e) {
			logger.error("httpEntity.getContent execute throw IOException : "
					+ e.getMessage());
			throw new Exception(
					"httpEntity.getContent execute throw IOException : "
							+ e.getMessage());
		} catch (DocumentException e) {
			logger.error("DocumentHelper.parseText execute throw DocumentException : "
					+ e.getMessage());
			throw new Exception(
					"DocumentHelper.parseText execute throw DocumentException : "
							+ e.getMessage());
		} finally {
			// Runs after the return as well as after any rethrow; each call builds its own client,
			// so nothing is shared between calls.
			client.getConnectionManager().shutdown();
		}
	}

	public static void main(String[] args) {
		try {
			Element element = MyCardReq2RespParser
					.getRootElem("http://test.mycard520.com.tw/MyCardBilling?AuthCode=AUTH_CODE_PLACEHOLDER");
			System.out.println(element.getStringValue());
			System.out.println(System.getProperty("file.encoding"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
