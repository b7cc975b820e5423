/*
 * Runs one MyCard billing flow from start to end and prints each step. It fills a BillingUtil with
 * a trade sequence, an amount and a member ID, and then requests an authorization code. The fourth
 * field of that result then drives the page address and the check, verify and query calls. Every
 * printed result list is paired with the message that is looked up from its first field.
 */
package com.cyvolio.mycard.check;

import com.cyvolio.mycard.billing.BillingErrMsgParser;
import com.cyvolio.mycard.billing.BillingUtil;

import java.util.List;

/**
 * 按配置文件跑一次交易:授权码,名片页面地址,验证,确认,查询,并打印每个结果的讯息
 */
public class billingExample {
	public static void main(String[] args) {
		BillingUtil billingUtil = new BillingUtil();
		// The sequence is "T" plus the current milliseconds, so two runs within the same
		// millisecond would repeat it.
		billingUtil.setTradeSeq("T" + System.currentTimeMillis());
		billingUtil.setPaymentAmount(50);
		billingUtil.setCPMemberId("member01");

		List<String> authCodeList = billingUtil.getAuthCode(billingUtil.getURLString());
		System.out.println("授权码: " + authCodeList + " " + BillingErrMsgParser.getAuthCodeMsgMap(code(authCodeList)));
		// The run stops here when there are fewer than four fields, because index 3 is read next.
		if (authCodeList.size() < 4) {
			return;
		}
		String authCode = authCodeList.get(3);
		System.out.println("名片页面: " + billingUtil.getImportURL(authCode));

		List<String> check = billingUtil.checkMycard(authCode);
		System.out.println("验证: " + check + " " + BillingErrMsgParser.getCheckMsgMap(code(check)));
		List<String> verify = billingUtil.verifyMycard(authCode);
		System.out.println("确认: " + verify + " " + BillingErrMsgParser.getVerifyMsgMap(code(verify)));
		List<String> query = billingUtil.queryMycard(authCode);
		System.out.println("查询: " + query + " " + BillingErrMsgParser.getQueryMsgMap(code(query)));
	}

	// 返回码在第一个域,没有结果时为空
	private static String code(List<String> backInfo) {
		// An empty list gives the empty code, so the message lookup runs without an index
		// exception.
		return backInfo.isEmpty() ? "" : backInfo.get(0);
	}
}
