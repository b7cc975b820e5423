/*
 * Tests MemberServiceUtil: getting a member-service auth code and querying the one trade behind it
 * against MyCardStandIn, building the member page addresses from the settings, and looking up
 * return-code messages. MyCardStandIn keeps member trades in memory and refuses a factory sequence
 * it has seen, so each test that talks to it uses its own sequence; the address and message tests
 * reach no server.
 */
package com.cyvolio.mycard.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvolio.mycard.stub.MyCardStandIn;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MemberServiceUtilTest {
    /**
     * Expected start of every member address built below, as the settings must give it.
     */
    private static final String MEMBER = "http://localhost:18080/MyCardMember/";

    private static MemberServiceAuthResult_vo auth(String factorySeq) throws Exception {
        MemberServiceAuth_vo vo = new MemberServiceAuth_vo();
        vo.setFactorySeq(factorySeq);
        // These come back from the trade query as MyCardPoint 100 and MyCardBonus 10.
        vo.setPointPayment(100);
        vo.setBonusPayment(10);
        return MemberServiceUtil.getMemberServiceAuthResult(vo);
    }

    @Test
    public void getsAnAuthCodeOncePerFactorySeq() throws Exception {
        MemberServiceAuthResult_vo result = auth("M001-1");
        assertEquals("1", result.getReturnMsgNo());
        assertEquals("M001-1", result.getReturnTradeSeq());
        assertTrue(result.getReturnAuthCode().matches("[A-Za-z0-9]+"));

        // Same factory sequence again: refused with -8 and an empty auth code, not an exception.
        result = auth("M001-1");
        assertEquals("-8", result.getReturnMsgNo());
        assertEquals("", result.getReturnAuthCode());
    }

    @Test
    public void queriesOneMemberTrade() throws Exception {
        String authCode = auth("M001-2").getReturnAuthCode();
        MemberTradeQuerySingleResult result = MemberServiceUtil.queryMemberTradeSingleResult(authCode, "123456");
        // Before any payment the trade result is 1 and the customer id empty, since MyCardStandIn
        // answers 1 whenever no customer id is set.
        assertEquals(Arrays.asList("1", "1", "M001-2", "100", "10", ""), Arrays.asList(result.getReturnMsgNo(),
                result.getTradeResult(), result.getFacTradeSeq(), result.getMyCardPoint(), result.getMyCardBonus(),
                result.getMyCardCustId()));

        // Setting a customer id is what makes MyCardStandIn answer trade result 0.
        MyCardStandIn.markMemberTradePaid(authCode, "cust01");
        result = MemberServiceUtil.queryMemberTradeSingleResult(authCode, "123456");
        assertEquals("0", result.getTradeResult());
        assertEquals("cust01", result.getMyCardCustId());

        assertEquals("-1", MemberServiceUtil.queryMemberTradeSingleResult("NoSuchCode", "123456").getReturnMsgNo());
    }

    @Test
    public void buildsTheMemberAddressesFromTheSettings() {
        assertEquals(MEMBER + "LoginService?AuthCode=AC", MemberServiceUtil.getMemberLoginService_url("AC"));
        assertEquals(MEMBER + "CostListRender?AuthCode=AC&OneTimePassword=123456",
                MemberServiceUtil.getMemberCostListRender_url("AC", "123456"));
        assertEquals(MEMBER + "AddListRender?AuthCode=AC&OneTimePassword=123456",
                MemberServiceUtil.getMemberAddListRender_url("AC", "123456"));
        assertEquals(MEMBER + "TradeQuery?AuthCode=AC&OneTimePassword=123456",
                MemberServiceUtil.getMemberServiceTradeQuery_url("AC", "123456"));
        assertEquals(MEMBER + "CostTradeQueryMulti?FactoryId=F1&StartDate=20261201&EndDate=20261210",
                MemberServiceUtil.getMemberCostTradeQueryMutli_url("F1", "20261201", "20261210"));
        assertEquals(MEMBER + "AddTradeQueryMulti?FactoryId=F1&StartDate=20261201&EndDate=20261210",
                MemberServiceUtil.getMemberAddTradeQueryMulti_url("F1", "20261201", "20261210"));

        MemberServiceAuthWithOTP_vo vo = new MemberServiceAuthWithOTP_vo();
        vo.setOneTimePassword("123456");
        String url = MemberServiceUtil.getMemberServiceAuthWithOTP_url(vo);
        assertTrue(url.startsWith(MEMBER + "ServiceAuthWithOTP?"));
        // Parameters are compared as a set, so their order in the address does not matter.
        List<String> params = Arrays.asList(url.substring(url.indexOf('?') + 1).split("&"));
        // Only the one-time password came from the vo; FactoryId, FactoryServiceId and
        // FactoryReturnUrl are expected to be filled in from the settings.
        assertTrue(params.containsAll(Arrays.asList("FactoryId=MFD0000001", "FactoryServiceId=MFSD000001",
                "OneTimePassword=123456", "FactoryReturnUrl=http://localhost:18080/PayCenter/MemberServiceAuthWithOTPNotice")));
    }

    @Test
    public void givesTheMessageOfAReturnCode() {
        assertEquals("会员点数不足", MemberReturnMsgsParser.getCostlistrenderResultMsg("-802"));
        assertEquals("厂商交易序号重复", MemberReturnMsgsParser.getServiceauthMsg("-8"));
        assertEquals("无此交易记录", MemberReturnMsgsParser.getTradequerysingleResultMsg("-1"));
        // A code a map does not hold gives null, not an empty string: -802 is a cost-list code but
        // not a login code.
        assertNull(MemberReturnMsgsParser.getLoginResultMsg("-802"));
        assertNull(MemberReturnMsgsParser.getCosttradequerymltiResultMsg("-999"));
    }
}
