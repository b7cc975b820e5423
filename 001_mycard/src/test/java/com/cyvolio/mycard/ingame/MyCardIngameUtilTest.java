/*
 * Redeems and queries in-game cards through MyCardIngameUtil against MyCardStandIn, which knows
 * only the cards a test registers and marks a card used on its first redeem. Each test registers
 * its own card id, since cards stay in memory between tests and a used card cannot be redeemed
 * again.
 */
package com.cyvolio.mycard.ingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cyvolio.mycard.axis.client.QueryInGameResult;
import com.cyvolio.mycard.axis.client.ReturnSaveResult;
import com.cyvolio.mycard.stub.MyCardStandIn;

import org.junit.Test;

public class MyCardIngameUtilTest {

    /**
     * Only the card id varies between calls; MyCardStandIn reads the user and game number but
     * checks neither, nor the password or face id.
     */
    private static ReturnSaveResult redeem(String myCardCardId) {
        MyCardRender_vo render = new MyCardRender_vo();
        render.setMyCardCardId(myCardCardId);
        render.setMyCArdPwd("CARD_PASSWORD");
        render.setGameFaceId("GFD00441");
        render.setGameUser("tester@mail.example");
        render.setGame_No("20110317000001");
        return MyCardIngameUtil.getCardRenderResult(render);
    }

    @Test
    public void redeemsARegisteredCardOnce() {
        MyCardStandIn.registerCard("MCAR001A", 150);
        ReturnSaveResult result = redeem("MCAR001A");
        assertEquals("1", result.getReturnMsgNo());
        assertEquals("150", result.getCardPoint());
        assertNotNull(result.getMyCardTradeNo());

        // A second redeem of the same card is refused with -2 because the first one marked it
        // used.
        assertEquals("-2", redeem("MCAR001A").getReturnMsgNo());
    }

    @Test
    public void queriesACardWithoutRedeemingIt() {
        MyCardStandIn.registerCard("MCAR001B", 300);
        QueryInGameResult result = MyCardIngameUtil.getQueryIngameResult("MCAR001B");
        assertEquals("1", result.getReturnMsgNo());
        assertEquals("300", result.getCardPoint());
        assertEquals("N", result.getUsed());

        redeem("MCAR001B");
        assertEquals("Y", MyCardIngameUtil.getQueryIngameResult("MCAR001B").getUsed());
    }

    @Test
    public void refusesAnUnknownCard() {
        ReturnSaveResult result = redeem("MCAR001X");
        assertEquals("-1", result.getReturnMsgNo());
        assertEquals("无此卡号", result.getReturnMsg());
        assertEquals("-1", MyCardIngameUtil.getQueryIngameResult("MCAR001X").getReturnMsgNo());
    }
}
