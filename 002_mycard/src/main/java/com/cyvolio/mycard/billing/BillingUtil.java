/*
 * Holds one payment's trade sequence, amount and member id, and turns them into requests against
 * the remote billing service. Each request method reads a URL template from Utility.getConfig,
 * fills in or appends values, and fetches it through Utility.linkAndReadBackInfo. That call
 * returns the text of the response's root element, which Utility.getBackInfo splits on '|' into
 * fields. getAuthCode needs setTradeSeq and setPaymentAmount called first. The code it returns is
 * what getImportURL, checkMycard, verifyMycard and queryMycard append to their URLs. verifyMycard
 * also needs setCPMemberId called first. Failures are logged rather than thrown: getAuthCode
 * returns an empty string and the other request methods return null.
 */
package com.cyvolio.mycard.billing;

import org.apache.log4j.Logger;

/**
 * 库中岛计费工具类.
 */
public class BillingUtil {
	/**
	 * One logger is shared by every instance, so all payment requests write to the same log
	 * category.
	 */
	private static Logger logger = Logger.getLogger(BillingUtil.class);
	private String tradeSeq;	//交易流水号
	private int paymentAmount;	//商品的面额
	private String  cPMemberId;
	
	/**
	 * get the CPMemberId
	 * @return
	 */
	public String getCPMemberId() {
		return cPMemberId;
	}

	/**
	 * set the cPMemberId
	 * @param memberId
	 */
	public void setCPMemberId(String memberId) {
		cPMemberId = memberId;
	}
	/**
	 * get the tradeSeq
	 * @return  the tradeSeq
	 */
	public String getTradeSeq() {
		return tradeSeq;
	}
	/**
	 * set the tradeSeq
	 * @param tradeSeq
	 */
	public void setTradeSeq(String tradeSeq) {
		this.tradeSeq = tradeSeq;
	}

	/**
	 * get the paymentAmount
	 * @return
	 */
	public int getPaymentAmount() {
		return paymentAmount;
	}
	/**
	 *  set the paymentAmount
	 * @param paymentAmount
	 */
	public void setPaymentAmount(int paymentAmount) {
		this.paymentAmount = paymentAmount;
	}
	/**
	 *  get the authCode from the MYCARD 
	 * @return          MYCARD backinfo
	 */
	public String getAuthCode(){
		
		logger.info("start get the authCode");
		//得到获得库中岛授权码的URL
		String url = Utility.getConfig("mycardRequestTradeKey");
		
		//得到相应参数的值
		String serviceId = Utility.getConfig("ServiceId");
		// Starts empty so that callers get "" both when the request fails and when the response
		// has too few fields.
		String authCode = "";
		
		//得到交易流水号
		tradeSeq = getTradeSeq();
		
		//得到消费的虚拟币数额
		paymentAmount = getPaymentAmount();
		
		//载入相应的参数值
		url = url.replace("ServiceId", serviceId);
		// String.replace swaps every occurrence of the literal placeholder text, so the template
		// must contain the words ServiceId, TradeSeq and PaymentAmount exactly as written.
		url = url.replace("TradeSeq", tradeSeq);
		url = url.replace("PaymentAmount", String.valueOf(paymentAmount));
		logger.info("the URL is :  "+url);
		String[]  backInfo = null;
		String errMsg = null;
		try {
			// split takes a regex, so the pipe is escaped to match a literal '|'; for example the
			// text "1|ok|x|ABC" becomes ["1","ok","x","ABC"].
			backInfo = Utility.getBackInfo(Utility.linkAndReadBackInfo(url), "\\|");
			
		} catch (Exception e) {
			logger.info("can not connect to the URL: \t"+url);
			e.printStackTrace();
			errMsg = e.getMessage();
			logger.error(errMsg);
		} 
		
		//请求失败时没有返回信息
		if (backInfo == null) {
			return authCode;
		}
		
		// Four or more fields count as success, and the fourth field is the code; in the example
		// above authCode becomes "ABC".
		if (backInfo.length >= 4) {			
			authCode = backInfo[3];
		} else {
			// A one-field response has no message, so backInfo[1] is read only when a second field
			// exists.
			errMsg = backInfo.length > 1 ? backInfo[1] : "";
			String errcode = backInfo[0];
			logger.error("错误码为：" + errcode + "\n获得授权码时的错误信息:\t"+ errMsg);
		}
	
		return authCode;
	}
	
	/**
	 * 通过得到交易授权码来构造URL
	 * @param authCode
	 * @return
	 */
	public String getImportURL(String authCode){
		logger.info("交易授权码为："+ authCode);
		String url = Utility.getConfig("importUserToMycard");
		// The code is appended with no separator, so the configured value must already end where
		// the parameter value belongs, for example with "=".
		url = url+authCode;
		return url;
	}
	
	/**
	 * 
	 * @param authCode 交易的授权码
	 * @return
	 */
	public String[] checkMycard(String authCode) {
		//读取配置
		String url = Utility.getConfig("checkMycardTrade");
		url = url+authCode;
		
		logger.info("验证时的URL为：  "+url);
		String[] backInfo = null;
		try {
			backInfo = Utility.getBackInfo(Utility
					.linkAndReadBackInfo(url), "\\|");
		} catch (Exception e) {
			logger.info("can not connect to the URL:\t"+url);
			e.printStackTrace();
			logger.error(e.getMessage());
		}
		// Null when the request or parsing failed, so callers must check before indexing.
		return backInfo;
	}
	
	/**
	 * 确认交易
	 * @param authCode
	 * @return
	 */
	public String[] verifyMycard(String authCode) {
		//读取配置文件，获得验证的URL
		String url = Utility.getConfig("verifyMycardTrade");
		int index ;
		
		//设置CPMemberId的值
		this.cPMemberId  = getCPMemberId();
		// The position of the placeholder is found first; the replace call then swaps every
		// occurrence of that text with the member id.
		index = url.indexOf("CPMemberId");
		url = url.replace(url.substring(index, index+"CPMemberId".length()), cPMemberId);
		
		//添加交易的授权码
		url = url +authCode;
		logger.info("确认时的URL为：   "+url);
		String[] backInfoStrings = null;
		try {
			backInfoStrings = Utility.getBackInfo(Utility
					.linkAndReadBackInfo(url), "\\|");
		} catch (Exception e) {
			logger.info("can not connect to the URL:\t"+url);
			e.printStackTrace();
			logger.error(e.getMessage());
		}
		return  backInfoStrings;
		
	}
	
    
	/**
	 * 查询交易
	 * @param authCode 交易授权码
	 * @return
	 */
	public String[] queryMycard(String authCode) {
		//读取配置文件，得到查询的URL
		String url = Utility.getConfig("queryMycardTrade");
		//构造完整的URL，包括查询的参数
		url = url+authCode;
		logger.info("查询交易时的URL："+"\t"+ url);
		
		// Same pattern as checkMycard: null is returned on any failure, otherwise the split
		// fields.
		String[] backInfoStrings = null;
		try {
			backInfoStrings = Utility.getBackInfo(Utility
					.linkAndReadBackInfo(url), "\\|");
		} catch (Exception e) {
			logger.info("can not connect to the URL:\t"+url);
			e.printStackTrace();
			logger.error(e.getMessage());
		}
		return backInfoStrings;		
	}

}
