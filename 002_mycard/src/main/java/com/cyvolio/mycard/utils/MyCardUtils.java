package com.cyvolio.mycard.utils;

public class MyCardUtils {
	// 新台币兑换人民币汇率
	private static final double TWD2RMBExchangeRate = 50;

	/**
	 * 
	 * orderAmtTWD2orderAmt:将新台币金额换算为人民币金额
	 * 
	 * @param orderAmtTWD
	 *            新台币金额
	 * @return double
	 */
	public static double orderAmtTWD2orderAmt(int orderAmtTWD) {
		// Dividing by a double keeps the fraction: 125 TWD gives 2.5.
		return (orderAmtTWD / TWD2RMBExchangeRate);
	}
}
