/*
 * Static lookups into a caller-supplied Properties object.
 */
package com.cyvolio.mycard.pro;

import java.util.Properties;

/**
 * 读取配置文件properties中的属性
 */
public class PropertiesUtil {
	
	
	public static  String  getProperty(Properties prop,String  name){

		// An absent key gives an empty string, never null.
		return prop.getProperty(name,"");
	}
	
	
	public static String getTradeInfo(Properties prop, int backKey) {
		// The key is built like "BackKey_3" for backKey 3; an absent key gives null.
		return prop.getProperty("BackKey_"+backKey);
		
	}

}
