/*
 * Builds request URLs for the member payment endpoints and, for two of them, fetches and reads the
 * XML reply. init loads every endpoint address and factory id from mycard.properties into public
 * static fields, and the static initializer runs it before any method can be used. Object-based
 * requests go through formatObject2Map, which turns a value object's getters into name/value pairs
 * joined into the query string; the other builders append fixed parameter names.
 * MyCardReq2RespParser.getRootElem returns the reply's root element, whose children are copied
 * into result objects.
 */
package com.cyvolio.mycard.member;

import com.cyvolio.mycard.utils.MyCardReq2RespParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.dom4j.Element;

public class MemberServiceUtil {
    private static Logger logger = Logger.getLogger(MemberServiceUtil.class);
    public static String memberServiceAuth_url;
    public static String memberLoginService_url;
    public static String memberCostListRender_url;
    public static String memberServiceTradeQuery_url;
    public static String memberAddListRender_url;
    public static String memberServiceAuthWithOTP_url;
    public static String memberCostTradeQueryMutli_url;
    public static String memberAddTradeQueryMutli_url;
    public static String member_factoryid;
    public static String member_factoryserviceid;
    public static String memberQueryData_url;
    public static String memberloginnotice_url;
    public static String memberserviceauthwithopt_url;
    public static final String PAYSTATUS_Y = "Y";
    public static final String PAYSTATUS_W = "W";
    public static final String PAYSTATUS_F = "N";
    public static final String MEMBER_PAYTYPE = "Q2";

    static {
        init();
    }

    /**
     * Public so it can be rerun; each call rereads the file and replaces every field. If loading
     * fails with IOException, the lookups below run against an empty Properties.
     */
    public static void init() {
        InputStream in = MemberServiceUtil.class.getResourceAsStream("/mycard.properties");
        Properties pro = new Properties();
        try {
            pro.load(in);
        } catch (IOException e) {
            logger.error("load mycard.properties error : " + e.getMessage());
            e.printStackTrace();
        }

        // Only this key is dereferenced, so it alone must exist; any other missing key just leaves
        // its field null.
        memberServiceAuth_url = pro.getProperty("memberServiceAuth_url").toString();
        memberLoginService_url = pro.getProperty("memberLoginService_url");
        memberCostListRender_url = pro.getProperty("memberCostListRender_url");
        memberServiceTradeQuery_url = pro.getProperty("memberServiceTradeQuery_url");
        memberAddListRender_url = pro.getProperty("memberAddListRender_url");
        memberServiceAuthWithOTP_url = pro.getProperty("memberServiceAuthWithOTP_url");
        memberCostTradeQueryMutli_url = pro.getProperty("memberCostTradeQueryMutli_url");
        memberAddTradeQueryMutli_url = pro.getProperty("memberAddTradeQueryMutli_url");
        member_factoryid = pro.getProperty("member_factoryid");
        member_factoryserviceid = pro.getProperty("member_factoryserviceid");
        memberQueryData_url = pro.getProperty("memberQueryData_url");
        memberloginnotice_url = pro.getProperty("memberloginnotice_url");
        memberserviceauthwithopt_url = pro.getProperty("memberserviceauthwithopt_url");
    }

    /**
     * Overwrites the caller's FactoryId, FactoryServiceId and FactoryReturnUrl with configured
     * values, changing the passed object. For example, with factorySeq A1 and pointPayment 50 the
     * query holds FactorySeq=A1, PointPayment=50 and BonusPayment=0 plus the three configured
     * pairs, joined by & in HashMap iteration order.
     */
    public static String getMemberServiceAuthReq_url(MemberServiceAuth_vo memberServiceAuth_vo) {
        memberServiceAuth_vo.setFactoryId(member_factoryid);
        memberServiceAuth_vo.setFactoryServiceId(member_factoryserviceid);
        memberServiceAuth_vo.setFactoryReturnUrl(memberloginnotice_url);

        StringBuilder sb = new StringBuilder(memberServiceAuth_url);
        sb.append("?");

        Map<String, String> map = formatObject2Map(memberServiceAuth_vo);

        for (Iterator<Entry<String, String>> etr = map.entrySet().iterator(); etr.hasNext();) {
            Entry<String, String> entry = etr.next();
            String key = entry.getKey();
            String val = entry.getValue();
            // Every pair but the last is followed by an ampersand, so no trailing separator is
            // left; an empty map leaves the URL ending in ?.
            if (etr.hasNext()) {
                sb.append(key).append("=").append(val).append("&");
            } else {
                sb.append(key).append("=").append(val);
            }
        }

        String url = sb.toString();

        logger.debug("MemberServiceAuthReq_url : " + url);
        return url;
    }

    /**
     * Any exception from fetching or parsing propagates to the caller. elementText returns null
     * for a missing child, so an absent element gives a null field instead of the empty default.
     */
    public static MemberServiceAuthResult_vo getMemberServiceAuthResult(MemberServiceAuth_vo memberServiceAuth_vo) throws Exception {
        String memberServiceAuthReq_url = getMemberServiceAuthReq_url(memberServiceAuth_vo);

        Element rootElem = MyCardReq2RespParser.getRootElem(memberServiceAuthReq_url);
        String returnMsgNo = rootElem.elementText("ReturnMsgNo");
        String returnTradeSeq = rootElem.elementText("ReturnTradeSeq");
        String returnAuthCode = rootElem.elementText("ReturnAuthCode");

        MemberServiceAuthResult_vo result_vo = new MemberServiceAuthResult_vo();

        result_vo.setReturnAuthCode(returnAuthCode);
        result_vo.setReturnMsgNo(returnMsgNo);
        result_vo.setReturnTradeSeq(returnTradeSeq);

        return result_vo;
    }

    public static String getMemberLoginService_url(String authcode) {
        StringBuilder sb = new StringBuilder();
        sb.append(memberLoginService_url).append("?").append("AuthCode=").append(authcode);

        String urlString = sb.toString();
        logger.debug("MemberLoginService_url : " + urlString);
        return urlString;
    }

    public static String getMemberCostListRender_url(String authcode, String onetimePassword) {
        StringBuilder sb = new StringBuilder();

        sb.append(memberCostListRender_url).append("?").append("AuthCode=").append(authcode).append("&OneTimePassword=").append(onetimePassword);

        String urlString = sb.toString();
        // The logged form replaces the one-time password with asterisks, while the returned URL
        // still carries it.
        logger.debug("memberCostListRender_url = " + memberCostListRender_url + "?AuthCode=" + authcode + "&OneTimePassword=******");
        return urlString;
    }

    public static String getMemberAddListRender_url(String authCode, String oneTimePassword) {
        StringBuilder sb = new StringBuilder();
        sb.append(memberAddListRender_url).append("?").append("AuthCode=").append(authCode).append("&OneTimePassword=").append(oneTimePassword);
        String addListRender_url = sb.toString();
        logger.debug("memberAddListRender_url : " + memberAddListRender_url + "?AuthCode=" + authCode + "&OneTimePassword=******");
        return addListRender_url;
    }

    public static String getMemberServiceAuthWithOTP_url(MemberServiceAuthWithOTP_vo memberServiceAuthWithOTP_vo) {
        // 有的配置是一样，就直接从配置文件拿去塞进去
        memberServiceAuthWithOTP_vo.setFactoryId(member_factoryid);
        memberServiceAuthWithOTP_vo.setFactoryServiceId(member_factoryserviceid);
        // Unlike the plain auth request, the return URL here comes from the
        // memberserviceauthwithopt_url key, while the base address comes from the separate
        // memberServiceAuthWithOTP_url key.
        memberServiceAuthWithOTP_vo.setFactoryReturnUrl(memberserviceauthwithopt_url);

        StringBuilder sb = new StringBuilder(memberServiceAuthWithOTP_url);
        sb.append("?");

        // Besides the factory and payment pairs, this map also yields MyCardCustId,
        // OneTimePassword and ReturnMsg from the object's getters.
        Map<String, String> map = formatObject2Map(memberServiceAuthWithOTP_vo);

        for (Iterator<Entry<String, String>> etr = map.entrySet().iterator(); etr.hasNext();) {
            Entry<String, String> entry = etr.next();
            String key = entry.getKey();
            String val = entry.getValue();

            if (etr.hasNext()) {
                sb.append(key).append("=").append(val).append("&");
            } else {
                sb.append(key).append("=").append(val);
            }
        }

        String url = sb.toString();
        // the query carries the one-time password, so only the base address is logged
        logger.debug("memberServiceAuthWithOTP_url : " + memberServiceAuthWithOTP_url);
        return url;
    }

    public static String getMemberServiceTradeQuery_url(String authcode, String oneTimePassword) {
        StringBuilder sb = new StringBuilder();
        sb.append(memberServiceTradeQuery_url).append("?").append("AuthCode=").append(authcode).append("&OneTimePassword=").append(oneTimePassword);

        String tradeQuery_url = sb.toString();

        logger.debug("memberServiceTradeQuery_url : " + memberServiceTradeQuery_url + "?AuthCode=" + authcode + "&OneTimePassword=******");

        return tradeQuery_url;
    }

    /**
     * Sends the auth code and one-time password to the trade-query address and copies six child
     * texts into the result. Point and bonus stay strings, a missing element gives null, and
     * exceptions from the request propagate.
     */
    public static MemberTradeQuerySingleResult queryMemberTradeSingleResult(String authCode, String oneTimePassword) throws Exception {
        String url = getMemberServiceTradeQuery_url(authCode, oneTimePassword);
        Element rootElem = MyCardReq2RespParser.getRootElem(url);

        String myCardCustId = rootElem.elementText("MyCardCustId");
        String myCardPoint = rootElem.elementText("MyCardPoint");
        String myCardBonus =rootElem.elementText("MyCardBonus");
        String facTradeSeq = rootElem.elementText("FacTradeSeq");
        String tradeResult = rootElem.elementText("TradeResult");
        String returnMsgNo = rootElem.elementText("ReturnMsgNo");

        MemberTradeQuerySingleResult sr = new MemberTradeQuerySingleResult();
        sr.setMyCardCustId(myCardCustId);
        sr.setMyCardPoint(myCardPoint);
        sr.setMyCardBonus(myCardBonus);
        sr.setFacTradeSeq(facTradeSeq);
        sr.setTradeResult(tradeResult);
        sr.setReturnMsgNo(returnMsgNo);

        return sr;
    }
    
    public static String getMemberCostTradeQueryMutli_url(String factoryId,String startDate,String endDate) {
        StringBuilder sb = new StringBuilder();
        
        // No ? is appended here, so the configured address must already end in whatever separator
        // comes before FactoryId.
        sb.append(memberCostTradeQueryMutli_url).append("FactoryId=").append(factoryId).append("&StartDate=").append(startDate).append("&EndDate=").append(endDate);
        
        String result = sb.toString();
        logger.debug("memberCostTradeQueryMutli_url = "+result);
        return result;
    }

    public static String getMemberAddTradeQueryMulti_url(String factoryId, String startDate, String endDate){
        StringBuilder sb = new StringBuilder();
        
        // Same layout as the cost variant, but built on the add-trade address.
        sb.append(memberAddTradeQueryMutli_url).append("FactoryId=").append(factoryId).append("&StartDate=").append(startDate).append("&EndDate=").append(endDate);
        
        String result = sb.toString();
        logger.debug("memberAddTradeQueryMutli_url = "+result);
        return result;
    }

    // maps each getter's property name (without "get") to its value as a string
    private static Map<String, String> formatObject2Map(Object obj) {

        Map<String, String> map = new HashMap<String, String>();

        Class<?> clazz = obj.getClass();

        // getDeclaredMethods covers only methods declared in the object's own class, so inherited
        // getters such as getClass are excluded; the order it returns is unspecified.
        Method[] methods = clazz.getDeclaredMethods();

        for (Method one : methods) {

            if (!one.getName().startsWith("get")) {
                continue;
            }

            try {

                // substring(3) drops the get prefix: getFactorySeq becomes the key FactorySeq, and
                // an int getter returning 50 gives the value 50 as text.
                map.put(one.getName().substring(3), one.invoke(obj).toString());

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // A getter that throws is logged, its key is left out of the map, and the loop
                // goes on with the next method.
                logger.error("method : " + one.getName() + "InvocationTargetException : " + e.getMessage());
                e.printStackTrace();
            }
        }
        return map;
    }

}
