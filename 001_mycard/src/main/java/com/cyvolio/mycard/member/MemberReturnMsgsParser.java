/*
 * Looks up a message text by message number for several categories of member results, each
 * category kept in its own static map that is filled on first use from one classpath XML resource.
 * Each public getter checks its map for null, calls its private loader, and the loader calls
 * getReturnMsgMap with a category element name. That method parses the whole resource and maps
 * each matching element's returnmsgno text to its returnmsg text. Once a map is non-null it is
 * reused for every later lookup.
 */
package com.cyvolio.mycard.member;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class MemberReturnMsgsParser {
    /**
     * Each map stays null until its getter first needs it; as public fields they can also be set
     * or replaced from outside this class.
     */
    public static Map<String, String> serviceauthMap;
    public static Map<String, String> loginresultMap;
    public static Map<String, String> costlistrenderresultMap;
    public static Map<String, String> addlistrenderresultMap;
    public static Map<String, String> tradequerysingleMap;
    public static Map<String, String> serviceauthwithoptMap;
    public static Map<String,String>costtradequerymltiMap;

    /**
     * Returns null when the number has no entry, as HashMap.get does; every other getter follows
     * this same lazy load-then-get pattern with its own map.
     */
    public static String getServiceauthMsg(String msgno) {
        if (serviceauthMap == null) {
            loadServiceauthMsgMap();
        }
        return serviceauthMap.get(msgno);
    }

    private static void loadServiceauthMsgMap() {
        serviceauthMap = getReturnMsgMap("serviceauth");
    }

    public static String getLoginResultMsg(String msgno) {
        if (loginresultMap == null) {
            loadLoginResultMsgMap();
        }
        return loginresultMap.get(msgno);
    }

    private static void loadLoginResultMsgMap() {
        loginresultMap = getReturnMsgMap("loginresult");
    }

    public static String getCostlistrenderResultMsg(String msgno) {
        if (costlistrenderresultMap == null) {
            loadCostlistrenderResultMsgMap();
        }
        return costlistrenderresultMap.get(msgno);
    }

    private static void loadCostlistrenderResultMsgMap() {
        costlistrenderresultMap = getReturnMsgMap("costlistrenderresult");
    }

    public static String getAddlistrenderResultMsg(String msgno) {
        if (addlistrenderresultMap == null) {
            loadAddlistrenderResultMsgMap();
        }
        return addlistrenderresultMap.get(msgno);
    }

    private static void loadAddlistrenderResultMsgMap() {
        addlistrenderresultMap = getReturnMsgMap("addlistrenderresult");
    }

    public static String getServiceauthwithoptResultMsg(String msgno) {
        if (serviceauthwithoptMap == null) {
            loadServiceauthwithoptResultMsgMap();
        }
        return serviceauthwithoptMap.get(msgno);
    }

    private static void loadServiceauthwithoptResultMsgMap() {
        serviceauthwithoptMap = getReturnMsgMap("serviceauthwithopt");
    }

    public static String getTradequerysingleResultMsg(String msgno) {
        if (tradequerysingleMap == null) {
            loadTradequerysingleResultMsgMap();
        }
        return tradequerysingleMap.get(msgno);
    }

    private static void loadTradequerysingleResultMsgMap() {
        tradequerysingleMap = getReturnMsgMap("tradequerysingle");
    }

    public static String getCosttradequerymltiResultMsg(String msgno) {
        if(costtradequerymltiMap == null){
            loadCosttradequerymltiResultMsgMap();
        }
        
        return costtradequerymltiMap.get(msgno);
    }

    private static void loadCosttradequerymltiResultMsgMap() {
        costtradequerymltiMap = getReturnMsgMap("costtradequerymlti");
    }

    /**
     * Builds a fresh map from the resource on every call, so each category re-reads and re-parses
     * the whole file once.
     */
    private static Map<String, String> getReturnMsgMap(String elementName) {
        InputStream xmlStream = MemberReturnMsgsParser.class.getResourceAsStream("/xlcard_member_returnmsgs.xml");

        Reader reader = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            reader = new InputStreamReader(xmlStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } 

        SAXReader saxReader = new SAXReader();
        Document document = null;

        try {
            
            document = saxReader.read(reader);
            Element root = document.getRootElement();

            // Only direct children of the root with this exact name are visited; elements of other
            // categories are ignored.
            Iterator<?> iter = root.elementIterator(elementName); // 获取根节点下的子节点

            Map<String, String> map = new HashMap<String, String>();
            while (iter.hasNext()) {
                Element element = (Element) iter.next();
                // For an element holding returnmsgno "-802" and returnmsg "X", this puts "-802" to
                // "X"; a repeated number keeps the last element's text, and a missing child
                // element gives a null key or value.
                map.put(element.elementText("returnmsgno"), element.elementText("returnmsg"));
            }

            return map;

        } catch (DocumentException e) {
            e.printStackTrace();
            // The caller then stores null, so its null check loads again on the next lookup.
            return null;
        }
    }

    /**
     * Prints the costlistrenderresult text for "-802", or "null" when that number has no entry.
     */
    public static void main(String[] args) {
        String msg = getCostlistrenderResultMsg("-802");
        System.out.println(msg);
    }
}
