/*
 * Runs the in-game and billing calls with MyCardStandIn stopped, so nothing answers on its port,
 * and expects each to return quietly: null from the in-game calls and from check, verify and
 * query, and an empty string from getAuthCode. The server is stopped once before the class and
 * started again after it.
 */
package com.cyvolio.mycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyvolio.mycard.billing.BillingUtil;
import com.cyvolio.mycard.ingame.MyCardIngameUtil;
import com.cyvolio.mycard.ingame.MyCardRender_vo;
import com.cyvolio.mycard.stub.MyCardStandIn;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * With no MyCard server listening, the calls answer empty results and throw nothing.
 */
public class NoServerTest {

    @BeforeClass
    public static void stopStandIn() {
        MyCardStandIn.stop();
    }

    @AfterClass
    public static void startStandIn() throws IOException {
        // start does nothing if a server is already running, so the port is never bound twice.
        MyCardStandIn.start();
    }

    @Test
    public void inGameCallsGiveNull() {
        assertNull(MyCardIngameUtil.getCardRenderResult(new MyCardRender_vo()));
        assertNull(MyCardIngameUtil.getQueryIngameResult("MCAR0000000001"));
    }

    @Test
    public void billingCallsGiveEmptyResults() {
        BillingUtil util = new BillingUtil();
        util.setTradeSeq("T0");
        util.setPaymentAmount(50);
        util.setCPMemberId("member02");
        assertEquals("", util.getAuthCode());
        assertNull(util.checkMycard("AbC123"));
        assertNull(util.verifyMycard("AbC123"));
        assertNull(util.queryMycard("AbC123"));
    }
}
