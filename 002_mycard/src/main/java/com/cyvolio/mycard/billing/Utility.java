/*
 * Supplies configuration and HTTP helpers for the billing requests. The static config map is
 * filled once when the class loads: load makes sure ConfigProperties.mycard is populated, then
 * init copies the named keys out of it through PropertiesUtil. linkAndReadBackInfo opens the URL,
 * joins the response lines and passes them to parseXml. parseXml returns the whole text content of
 * the root element, and getBackInfo cuts that text into fields with a regex. Connection and parse
 * errors are rethrown as RuntimeException, so callers must catch them.
 */
package com.cyvolio.mycard.billing;

import com.cyvolio.mycard.pro.ConfigProperties;
import com.cyvolio.mycard.pro.PropertiesUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 库中岛的计费平台的一些工具类.
 */

 public class Utility { 
	/*
	 * 存放配置中的相关内容
	 */
	
    private static HashMap<String , String > config = new HashMap<String , String>();
   
    static {
	    // Runs once on first use of the class, so getConfig already sees every key before any
	    // request is built.
	    init();
    }
    
    private static void init(){
    	// Must come before the put calls, because each value is read out of
    	// ConfigProperties.mycard.
    	load();
    	config.put("checkMycardTrade", PropertiesUtil.getProperty(
    			ConfigProperties.mycard, "checkMycardTrade"));
    	config.put("importUserToMycard",PropertiesUtil.getProperty(
    			ConfigProperties.mycard, "importUserToMycard"));
    	config.put("mycardRequestTradeKey",PropertiesUtil.getProperty(
    			ConfigProperties.mycard, "mycardRequestTradeKey"));
    	config.put("queryMycardTrade", PropertiesUtil.getProperty(
    			ConfigProperties.mycard, "queryMycardTrade"));
    	config.put("verifyMycardTrade", PropertiesUtil.getProperty(
    			ConfigProperties.mycard, "verifyMycardTrade"));
    	config.put("queryCPUseAbleProduct", PropertiesUtil.getProperty(
    			ConfigProperties.mycard, "queryCPUseAbleProduct"));
    	config.put("queryCPUseAblePayments", PropertiesUtil.getProperty(
    			ConfigProperties.mycard, "queryCPUseAblePayments"));
    	config.put("queryCPUseAblePayment", PropertiesUtil.getProperty(
    			ConfigProperties.mycard, "queryCPUseAblePayment"));
    	config.put("QueryCPSaleAbleProduct", PropertiesUtil.getProperty(
    			ConfigProperties.mycard, "QueryCPSaleAbleProduct"));
    	
    	// These two entries are plain values rather than URL templates; ServiceId is substituted
    	// into the authorization request URL.
    	config.put("ServiceId", PropertiesUtil.getProperty(
    			ConfigProperties.mycard, "ServiceId"));
    	config.put("ip", PropertiesUtil.getProperty(
    			ConfigProperties.mycard, "ip"));
    }
    /**
     * 根据key 获取配置
     * @param key
     * @return
     */
    public static String getConfig(String key){
    	// Returns null for any key that init did not put.
    	return config.get(key);
    }
    
	/**
	 * 发送请求，返回解析后的xml内容
	 * 
	 * @param url
	 * @return 根元素的文本内容
	 */
	public static String linkAndReadBackInfo(String url) {
		BufferedReader in = null;
		String retXml = "";
		try {
			// form a URL
			URL realUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) realUrl
					.openConnection();

			in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

			String line = null;
			while ((line = in.readLine()) != null) {
				// Lines are joined without separators, so line breaks in the response are dropped
				// before parsing.
				retXml += line;
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Wrapping in an unchecked exception lets BillingUtil's catch (Exception) blocks log
			// the failure and return their fallback value.
			throw new RuntimeException(e);
		}
		return  parseXml(retXml);
	}
	/**
	 * load all the config
	 */
	private  static void load(){
		ConfigProperties.loadCheckMycardTrade();
		// If loading left the properties empty, a reload is attempted once; init then reads
		// whatever that produces.
		if (ConfigProperties.mycard.isEmpty()){
			ConfigProperties.reloadCheckMycardTrade();
		}
	}
	/**
	 * parse the xml 
	 * @param retXml
	 * @return  the backInfo from the MYCARD 
	 */
	
private static String parseXml(String retXml) {
		
		Element element = null;
		String retString = null;
		try {
			// 不解析外部实体
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// External DTDs are not fetched either, so a DOCTYPE in the response causes no extra
			// network access.
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document dom = reader.read(new StringReader(retXml));
			element = dom.getRootElement();
			// getStringValue concatenates the text of the root and all its descendants, so
			// "<r><a>1|ok</a></r>" yields "1|ok".
			retString = element.getStringValue();
		} catch (DocumentException | SAXException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
		return retString;
	}

	/**
	 * 根据分隔参数，获得返回的信息
	 * @param retXml	返回的信息xml格式
	 * @param reg       正则表达式，分隔内容
	 * @return			返回的相关信息的数组
	 */
	public static String[] getBackInfo(String retXml, String reg) {
		
		// String.split drops trailing empty strings, so "1|ok||" yields two elements, not four.
		String[] splitStrings = retXml.split(reg);
		int len = splitStrings.length;
		String[] backInfo = new String[len];
		
		for (int i = 0; i < backInfo.length; i++) {
			backInfo[i] = null;
		}
		// The result is an element-for-element copy of the split array, with the same length and
		// order.
		for (int i = 0; i < backInfo.length; i++) {
			backInfo[i] = splitStrings[i];
		}	
		return backInfo;		
	}
	
	
}
