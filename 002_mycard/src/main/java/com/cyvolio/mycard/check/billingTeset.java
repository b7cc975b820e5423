/*
 * Builds a BillingUtil with a fixed trade sequence and an amount of 50, then prints the auth code
 * it returns.
 */
package com.cyvolio.mycard.check;

import com.cyvolio.mycard.billing.BillingUtil;

public class billingTeset {
	public static void main(String[] args) {
		BillingUtil billingUtil = new BillingUtil();
		billingUtil.setTradeSeq("f6d99f66");
		billingUtil.setPaymentAmount(50);
		String authCode = billingUtil.getAuthCode();
		System.out.println(authCode);
		
	}
}
