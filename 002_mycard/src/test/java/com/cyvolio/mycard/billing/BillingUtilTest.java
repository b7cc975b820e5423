/*
 * Drives BillingUtil against MyCardStandIn's billing routes, where getAuthCode gives the auth code
 * alone or an empty string on any refusal, and check, verify and query give arrays of return code,
 * message and, on success, the trade fields. MyCardStandIn keeps trades across tests and refuses a
 * repeated trade sequence, so trade() numbers each sequence from a shared counter.
 */
package com.cyvolio.mycard.billing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.mycard.pro.ConfigProperties;
import com.cyvolio.mycard.pro.PropertiesUtil;
import com.cyvolio.mycard.stub.MyCardStandIn;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.Test;

public class BillingUtilTest {
	/**
	 * Only grows, so the first trade() gives T002-1, the next T002-2, and no two trades in this
	 * class share a sequence.
	 */
	private static int trades;

	private static BillingUtil trade(int paymentAmount) {
		BillingUtil util = new BillingUtil();
		util.setTradeSeq("T002-" + ++trades);
		util.setPaymentAmount(paymentAmount);
		util.setCPMemberId("member02");
		return util;
	}

	@Test
	public void requestsAnAuthCode() {
		BillingUtil util = trade(50);
		String authCode = util.getAuthCode();
		assertTrue(authCode.matches("[A-Za-z0-9]+"));
		assertArrayEquals(new String[] { "1", "要求成功", util.getTradeSeq(), "50", "N" }, util.checkMycard(authCode));
	}

	@Test
	public void refusesAnAmountNotAboveZeroAndAUsedTradeSeq() {
		BillingUtil util = trade(0);
		// An amount of 0 is refused, giving an empty code; the same util then succeeds at 50, and
		// a third call, reusing its sequence, is refused again.
		assertEquals("", util.getAuthCode());
		util.setPaymentAmount(50);
		assertTrue(util.getAuthCode().length() > 0);
		assertEquals("", util.getAuthCode());
	}

	@Test
	public void refusesWithASingleField() throws IOException {
		// The port must be free for this test's own server, which replies with a return code and
		// no message; finally restarts MyCardStandIn for later tests.
		MyCardStandIn.stop();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", MyCardStandIn.PORT), 0);
		server.createContext("/", exchange -> {
			byte[] body = "<MyCardBilling>-9</MyCardBilling>".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			assertEquals("", trade(50).getAuthCode());
		} finally {
			server.stop(0);
			MyCardStandIn.start();
		}
	}

	@Test
	public void buildsThePaymentPageAddress() {
		assertEquals("http://localhost:18080/MyCardBilling/Pay?AuthCode=AbC123", trade(50).getImportURL("AbC123"));
	}

	@Test
	public void queriesATrade() {
		BillingUtil util = trade(80);
		String authCode = util.getAuthCode();
		MyCardStandIn.markPaid(authCode);
		assertArrayEquals(new String[] { "1", "要求成功", util.getTradeSeq(), "80", "Y" }, util.queryMycard(authCode));
	}

	@Test
	public void answersAnUnknownAuthCode() {
		BillingUtil util = trade(50);
		assertArrayEquals(new String[] { "-1", "无此交易记录" }, util.checkMycard("NoSuchCode"));
		assertEquals("-1", util.verifyMycard("NoSuchCode")[0]);
		assertEquals("-1", util.queryMycard("NoSuchCode")[0]);
	}

	@Test
	public void confirmsAPaidTradeOnce() {
		BillingUtil util = trade(50);
		String authCode = util.getAuthCode();
		assertArrayEquals(new String[] { "-4", "此笔交易状态不符" }, util.verifyMycard(authCode));
		MyCardStandIn.markPaid(authCode);
		assertArrayEquals(new String[] { "1", "要求成功", util.getTradeSeq(), "50", "member02" }, util.verifyMycard(authCode));
		// A paid trade is confirmed once; MyCardStandIn answers -2 to each later verify.
		assertEquals("-2", util.verifyMycard(authCode)[0]);
	}

	@Test
	public void readsTheSettings() {
		assertEquals("", PropertiesUtil.getProperty(ConfigProperties.mycard, "noSuchKey"));
		ConfigProperties.reloadCheckMycardTrade();
		for (String key : new String[] { "checkMycardTrade", "importUserToMycard", "mycardRequestTradeKey",
				"queryMycardTrade", "verifyMycardTrade", "ServiceId" }) {
			// Every key, ServiceId included, must have a value and read the same through Utility
			// and ConfigProperties.
			assertTrue(Utility.getConfig(key).length() > 0);
			assertEquals(Utility.getConfig(key), PropertiesUtil.getProperty(ConfigProperties.mycard, key));
		}
	}
}
