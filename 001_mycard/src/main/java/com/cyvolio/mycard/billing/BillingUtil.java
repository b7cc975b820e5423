/*
 * Builds request URLs for a remote card-payment service from configured templates, calls them
 * through Utility, and returns the pipe-separated fields of each reply as a list of strings. A
 * caller sets the trade sequence and payment amount before getURLString, which fills them into the
 * trade-request template; getAuthCode then reads the authorization reply from that URL. The auth
 * code it yields feeds getImportURL and then checkMycard, verifyMycard or queryMycard, and
 * verifyMycard also needs the member id set first. Network and parse failures are logged and give
 * an empty list instead of an exception.
 */
package com.cyvolio.mycard.billing;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 提供名片与迅雷的交易接口
 */
public class BillingUtil {

    private static Logger logger = Logger.getLogger(BillingUtil.class);
    /**
     * 承接上面传过来的值
     */
    private String tradeSeq;
    /**
     * Whole-number amount that getURLString writes into the URL as its decimal string, so 150
     * becomes "150".
     */
    private int paymentAmount;
    /**
     * Read by verifyMycard, which trims it and stores the trimmed value back; it must be non-null
     * by then.
     */
    private String cPMemberId;
    /**
     * 获得传过来的会员号
     * @return 会员号
     */
    public String getCPMemberId() {
        return cPMemberId;
    }
    /*
    设置传过来的会员号
     */
    public void setCPMemberId(String CPMemberId) {
        this.cPMemberId = CPMemberId;
    }
    /**
     * 获得传过来的交易单据号
     * @return 交易单据号
     */
    public String getTradeSeq() {
        return tradeSeq;
    }

    public void setTradeSeq(String tradeSeq) {
        this.tradeSeq = tradeSeq;
    }
    /**
     * 得到传过来的需要充值的金额
     * @return 需要充值的金额
     */
    public int getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(int paymentAmount) {
        this.paymentAmount = paymentAmount;
    }
    /**
     * 通过属性文件中得到URL的字符串，填入交易单据号和金额
     * @return 请求交易授权码的URL
     *
     */
    public String getURLString() {
        logger.info("start get the url");
        // The template holds the literal tokens TradeSeq and PaymentAmount, and String.replace
        // substitutes every occurrence of each.
        String url = Utility.getConfig("mycardRequestTradeKey");
        this.tradeSeq = getTradeSeq();
        this.paymentAmount = getPaymentAmount();
        // A null tradeSeq makes replace throw NullPointerException, so setTradeSeq must come
        // first; with tradeSeq "T42" and amount 150, each TradeSeq becomes T42 and each
        // PaymentAmount becomes 150.
        url = url.replace("TradeSeq", this.tradeSeq);
        url = url.replace("PaymentAmount", String.valueOf(this.paymentAmount));
        logger.info("the URL is :  " + url);
        return url;
    }
    /**
     * 用来提取名片返回的参数
     *
     * @param url
     * @return authCodeList 返回一个list集合
     */

    public List<String> getAuthCode(String url) {
        logger.info("start get the authCode");
        List<String> authCodeList = new ArrayList<String>();
        logger.info("the URL is :  " + url);
        String[] backInfo = null; // get the result of auth's code
        String errMsg = null; // get the error message if can not get the aut's code

        try {
            // Fetches the URL, takes the text of the XML root and splits it on a literal pipe,
            // escaped because the argument is a regex; any failure leaves backInfo null.
            backInfo = Utility.getBackInfo(Utility.linkAndReadBackInfo(url), "\\|");
        } catch (Exception e) {
            logger.info("can not connect to the URL: \t" + url);
            e.printStackTrace();
            errMsg = e.getMessage();
            logger.error(errMsg);
        }
        // Null only when the fetch or parse threw, so the caller gets an empty list.
        if (backInfo == null) {
            return authCodeList;
        }
        // Four or more fields count as a successful reply and only the first four are kept:
        // "a|b|c|d|e" gives [a, b, c, d].
        if (backInfo.length >= 4) {
            authCodeList.add(backInfo[0]);
            authCodeList.add(backInfo[1]);
            authCodeList.add(backInfo[2]);
            authCodeList.add(backInfo[3]);
            return authCodeList;
        } else {
            // Shorter replies are read as code then message: "E1|timeout" gives [E1, timeout], and
            // a lone "E1" gives [E1, ""].
            errMsg = backInfo.length > 1 ? backInfo[1] : "";
            String errcode = backInfo[0];//get the errorCode
            logger.error("错误码为：" + errcode + "\n" + "获得授权码时的错误信息:\t" + errMsg);
            authCodeList.add(backInfo[0]);
            authCodeList.add(errMsg);
            return  authCodeList;
        }

    }

    /**
     * 前端页面，在获取了authcode之后，将authCode导向名片页面，完成跳转的向导
     *
     * @param authCode 传过来的参数
     * @return url 返回的参数
     */

    public String getImportURL(String authCode) {
        logger.info("交易授权码为：" + authCode);
        // The auth code is appended as-is to the configured prefix, so the template must end
        // exactly where the code belongs.
        String url = Utility.getConfig("importUserToMycard");
        url = url + authCode;
        return url;
    }

    /**
     * 进行最后的验证交易是否成功了。
     *
     * @param authCode 传送过来的验证码
     * @return 返回交易处理情况的结果集
     */

    public List<String> checkMycard(String authCode) {
        String url = Utility.getConfig("checkMycardTrade");
        url = url + authCode;
        logger.info("验证时的URL为：  " + url);
        String[] backInfo = null;
        List<String> returnList = new ArrayList<String>();
        try {
            // If the fetch throws, the loop never runs and the list stays empty; otherwise fields
            // are copied in order, keeping inner empty ones, so "1||ok" gives [1, "", ok].
            backInfo = Utility.getBackInfo(Utility.linkAndReadBackInfo(url), "\\|");
            for (int i = 0; i < backInfo.length; i++) {
                returnList.add(backInfo[i]);
            }
        } catch (Exception e) {
            logger.info("can not connect to the URL:\t" + url);
            e.printStackTrace();
            logger.error(e.getMessage());
        }

        return returnList;
    }
    /**
     * 以会员号和授权码确认交易，返回远程结果按"|"分割后的各个域
     */

    public List<String> verifyMycard(String authCode) {
        String url = Utility.getConfig("verifyMycardTrade");
        // The trim runs outside the try, so an unset member id throws NullPointerException to the
        // caller instead of being logged.
        this.cPMemberId = getCPMemberId().trim();
        // Only the literal CPMemberId token is substituted; the auth code goes on the end rather
        // than into a token.
        url = url.replace("CPMemberId", this.cPMemberId);
        url = url + authCode;
        logger.info("确认时的URL为：   " + url);
        String[] backInfoStrings = null;
        List<String> returnList = new ArrayList<String>();
        try {
            backInfoStrings = Utility.getBackInfo(Utility.linkAndReadBackInfo(url), "\\|");
            for (int i = 0; i < backInfoStrings.length; i++) {
                returnList.add(backInfoStrings[i]);
            }
        } catch (Exception e) {
            logger.info("can not connect to the URL:\t" + url);
            e.printStackTrace();
            logger.error(e.getMessage());
        }

        return returnList;
    }

    /**
     * 对交易的情况进行查询，返回远程结果按"|"分割后的各个域
     */
    public List<String> queryMycard(String authCode) {
        String url = Utility.getConfig("queryMycardTrade"); //获得远程查询的URL
        url = url + authCode;
        logger.info("查询交易时的URL：\t" + url);
        String[] backInfoStrings = null;
        List<String> returnList = new ArrayList<String>();

        try {

            // A reply of "0|done|x" yields [0, done, x]; failures are logged and leave the list
            // empty.
            backInfoStrings = Utility.getBackInfo(Utility.linkAndReadBackInfo(url), "\\|");
            for (int i = 0; i < backInfoStrings.length; i++) {
                returnList.add(backInfoStrings[i]);
            }

        } catch (Exception e) {
            logger.info("can not connect to the URL:\t" + url);
            e.printStackTrace();
            logger.error(e.getMessage());
        }
        return returnList;

    }

    /**
     * Manual run against the configured query service: each get call issues its own queryMycard
     * request, and get(2) needs a reply with at least three fields.
     */
    public static void main(String[] args) {
        String authCode = "\tN8ZLZRFgIFORpIQmsRpTSbiPJMpmEIg6yToQqnBoSlwkvqaYHxSv2g==";
        BillingUtil util = new BillingUtil();
        System.out.print(util.queryMycard(authCode).get(0)+util.queryMycard(authCode).get(2));

    }
}
