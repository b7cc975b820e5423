/*
 * Holds the remote-service settings and the HTTP and XML helpers that BillingUtil uses. When the
 * class loads, the static block loads the properties, reloading them if the first load left them
 * empty, and copies nine named URL templates into a static map that getConfig reads.
 * linkAndReadBackInfo performs the request, joins the body lines and hands them to parseXml, which
 * returns the root element's text; getBackInfo then splits that text into fields. I/O and parse
 * failures in the two request helpers are rethrown as RuntimeException.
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

public class Utility {
    /**
     * Filled once by the static initializer and only read afterwards; getConfig returns null for a
     * key that was never stored.
     */
    private static HashMap<String,String> config=new HashMap<String, String>();
    static{
        init();
    }

  /**
   * Each entry is stored under the same name as its property, so getConfig("verifyMycardTrade")
   * returns the verifyMycardTrade property.
   */
  private static void init(){
		load();
        config.put("checkMycardTrade", PropertiesUtil.getProperty(ConfigProperties.mycard,"checkMycardTrade"));
        config.put("importUserToMycard", PropertiesUtil.getProperty(ConfigProperties.mycard,"importUserToMycard"));
        config.put("mycardRequestTradeKey", PropertiesUtil.getProperty(ConfigProperties.mycard,"mycardRequestTradeKey"));
        config.put("queryMycardTrade", PropertiesUtil.getProperty(ConfigProperties.mycard,"queryMycardTrade"));
        config.put("verifyMycardTrade", PropertiesUtil.getProperty(ConfigProperties.mycard, "verifyMycardTrade"));
        config.put("queryCPUseAbleProduct", PropertiesUtil.getProperty(ConfigProperties.mycard, "queryCPUseAbleProduct"));
        config.put("queryCPUseAblePayments", PropertiesUtil.getProperty(ConfigProperties.mycard, "queryCPUseAblePayments"));
        config.put("queryCPUseAblePayment", PropertiesUtil.getProperty(ConfigProperties.mycard, "queryCPUseAblePayment"));
        config.put("QueryCPSaleAbleProduct", PropertiesUtil.getProperty(ConfigProperties.mycard, "QueryCPSaleAbleProduct"));
    }
    public static String getConfig(String key){
        return config.get(key);
    }
    /**
     * Uses HttpURLConnection's default GET; readLine drops line terminators, so a body
     * "<r>a\nb</r>" is parsed as "<r>ab</r>", and an HTTP error status makes getInputStream throw,
     * which is wrapped like any other exception.
     */
    public static String linkAndReadBackInfo(String url){
        BufferedReader in=null;
        String retXml = "";
        try {
            URL realUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection)realUrl.openConnection();
            in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));
            String line = null;

            while ((line = in.readLine()) != null) {
                retXml += line;
            }
            in.close();
        }catch(Exception e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }


        return parseXml(retXml);
    }
    
    /**
     * Runs first in init, because the config entries below are read from ConfigProperties.mycard
     * right after it.
     */
    private static void load(){
    	ConfigProperties.loadCheckMycardTrade();
    	if(ConfigProperties.mycard.isEmpty()){
    		ConfigProperties.reloadCheckMycardTrade();
    	}
    }
    
    /**
     * getStringValue joins the text of the root and all its descendants, so
     * "<r><a>0</a>|<b>ok</b></r>" gives "0|ok".
     */
    private  static String parseXml(String retXml){
        Document dom = null;
        try {
            SAXReader reader = new SAXReader();
            // no DOCTYPE, so no external entities can be resolved
            reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            dom = reader.read(new StringReader(retXml));
            Element element = dom.getRootElement();
            return element.getStringValue();
        } catch (DocumentException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (SAXException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * reg is a regular expression, so a literal pipe must be passed as "\\|"; String.split drops
     * trailing empty fields, so "0|ok||" gives ["0","ok"] while "0||ok" keeps the middle empty
     * string, and the result is a same-length copy of the split array.
     */
    public static String[] getBackInfo(String retXml, String reg){
        String[] splitStrings= retXml.split(reg);
        int len = splitStrings.length;
        String[] backInfo = new  String[len];
        for(int i=0;i < backInfo.length; i++){
            backInfo[i] = null;
        }
        for(int i = 0; i < backInfo.length; i++){
            backInfo[i] = splitStrings[i];
        }
       return backInfo;
    }

}
