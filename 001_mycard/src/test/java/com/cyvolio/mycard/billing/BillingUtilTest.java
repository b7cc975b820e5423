/*
 * Drives BillingUtil against MyCardStandIn's billing routes, from requesting an auth code through
 * checking, querying and confirming the trade, then reads return-code messages and settings.
 * MyCardStandIn keeps trades in memory across tests and refuses a trade sequence it has already
 * seen, so each test builds its trade through trade(), which numbers the sequence from a shared
 * counter.
 */
package com.cyvolio.mycard.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.mycard.pro.ConfigProperties;
import com.cyvolio.mycard.pro.ConfigPropertiesOld;
import com.cyvolio.mycard.pro.PropertiesUtil;
import com.cyvolio.mycard.stub.MyCardStandIn;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BillingUtilTest {
    /**
     * Only grows, so the first trade() call gives sequence T001-1, the next T001-2, and no two
     * trades in this class share a sequence.
     */
    private static int trades;

    private static BillingUtil trade(int paymentAmount) {
        BillingUtil util = new BillingUtil();
        util.setTradeSeq("T001-" + ++trades);
        util.setPaymentAmount(paymentAmount);
        // The id has spaces at both ends, yet confirmsAPaidTradeOnce expects verifyMycard to give
        // back member01 without them.
        util.setCPMemberId(" member01 ");
        return util;
    }

    private static String authCode(BillingUtil util) {
        // Index 3 is the auth code, after return code, message and sequence; refusals give only
        // two entries, so call this only where the request succeeds.
        return util.getAuthCode(util.getURLString()).get(3);
    }

    @Test
    public void requestsAnAuthCode() {
        BillingUtil util = trade(50);
        List<String> authCodeList = util.getAuthCode(util.getURLString());
        assertEquals(Arrays.asList("1", "要求成功", util.getTradeSeq()), authCodeList.subList(0, 3));
        assertTrue(authCodeList.get(3).matches("[A-Za-z0-9]+"));
    }

    @Test
    public void refusesAnAmountNotAboveZeroAndAUsedTradeSeq() {
        BillingUtil util = trade(0);
        // MyCardStandIn refuses any amount not above zero, and one that is not a number, with -4.
        assertEquals(Arrays.asList("-4", "无此产品金额"), util.getAuthCode(util.getURLString()));
        util.setPaymentAmount(50);
        authCode(util);
        assertEquals(Arrays.asList("-8", BillingErrMsgParser.getAuthCodeMsgMap("-8")), util.getAuthCode(util.getURLString()));
    }

    @Test
    public void refusesWithASingleField() throws IOException {
        // The port must be free before this test's own server can bind it; the finally block
        // brings MyCardStandIn back for later tests.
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
            BillingUtil util = trade(50);
            // A reply holding only a return code still gives two entries, with an empty message in
            // the second.
            assertEquals(Arrays.asList("-9", ""), util.getAuthCode(util.getURLString()));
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
    public void checksAndQueriesATrade() {
        BillingUtil util = trade(50);
        String authCode = authCode(util);
        assertEquals(Arrays.asList("1", "要求成功", util.getTradeSeq(), "50", "N"), util.checkMycard(authCode));
        // Check and query read the same trade record, so markPaid alone turns its paid flag from N
        // to Y.
        MyCardStandIn.markPaid(authCode);
        assertEquals(Arrays.asList("1", "要求成功", util.getTradeSeq(), "50", "Y"), util.queryMycard(authCode));
    }

    @Test
    public void answersAnUnknownAuthCode() {
        BillingUtil util = trade(50);
        assertEquals("-1", util.checkMycard("NoSuchCode").get(0));
        assertEquals("-1", util.verifyMycard("NoSuchCode").get(0));
        assertEquals(Arrays.asList("-1", BillingErrMsgParser.getQueryMsgMap("-1")), util.queryMycard("NoSuchCode"));
    }

    @Test
    public void confirmsAPaidTradeOnce() {
        BillingUtil util = trade(50);
        String authCode = authCode(util);
        assertEquals(Arrays.asList("-4", "此笔交易状态不符"), util.verifyMycard(authCode));
        MyCardStandIn.markPaid(authCode);
        assertEquals(Arrays.asList("1", "要求成功", util.getTradeSeq(), "50", "member01"), util.verifyMycard(authCode));
        // Verify succeeds once per paid trade: MyCardStandIn then marks it confirmed and answers
        // -2 every later time.
        assertEquals(Arrays.asList("-2", BillingErrMsgParser.getVerifyMsgMap("-2")), util.verifyMycard(authCode));
    }

    @Test
    public void givesTheMessageOfAReturnCode() {
        assertEquals("厂商交易序号重复", BillingErrMsgParser.getAuthCodeMsgMap("-8"));
        assertEquals("交易讯息解密失败", BillingErrMsgParser.getCheckMsgMap("-903"));
        assertTrue(BillingErrMsgParser.isVerifyMsgMapContainsKey("-2"));
        assertTrue(!BillingErrMsgParser.isQueryMsgContainsKey("-4"));
    }

    @Test
    public void readsTheSettings() {
        // An unknown key reads as an empty string, not null.
        assertEquals("", PropertiesUtil.getProperty(ConfigProperties.mycard, "noSuchKey"));
        ConfigProperties.reloadCheckMycardTrade();
        ConfigPropertiesOld.reloadExtraService();
        ConfigPropertiesOld.loadCheckMycardTrade();
        ConfigPropertiesOld.loadImportUserToMycard();
        ConfigPropertiesOld.loadMycardRequestTradeKey();
        ConfigPropertiesOld.loadQueryMycardTrade();
        ConfigPropertiesOld.loadVerifyMycardTrade();
        // The reloads and loads above run first, so each key is checked as they leave it; Utility,
        // ConfigProperties and ConfigPropertiesOld must all agree.
        for (String key : new String[] { "checkMycardTrade", "importUserToMycard", "mycardRequestTradeKey",
                "queryMycardTrade", "verifyMycardTrade" }) {
            assertTrue(Utility.getConfig(key).startsWith("http://localhost:18080/"));
            assertEquals(Utility.getConfig(key), PropertiesUtil.getProperty(ConfigProperties.mycard, key));
            assertEquals(Utility.getConfig(key), PropertiesUtil.getProperty(ConfigPropertiesOld.mycard, key));
        }
    }
}
