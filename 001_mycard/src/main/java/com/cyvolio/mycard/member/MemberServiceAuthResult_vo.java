/*
 * Holds the ReturnMsgNo, ReturnTradeSeq and ReturnAuthCode texts that
 * MemberServiceUtil.getMemberServiceAuthResult reads from the XML reply. Fields start empty, but
 * that method overwrites all three, so an element absent from the reply leaves its field null.
 */
package com.cyvolio.mycard.member;

import org.apache.commons.lang.builder.ToStringBuilder;

public class MemberServiceAuthResult_vo {
    private String returnMsgNo = "";
    private String returnTradeSeq = "";
    private String returnAuthCode = "";

    public String getReturnMsgNo() {
        return returnMsgNo;
    }

    public void setReturnMsgNo(String returnMsgNo) {
        this.returnMsgNo = returnMsgNo;
    }

    public String getReturnTradeSeq() {
        return returnTradeSeq;
    }

    public void setReturnTradeSeq(String returnTradeSeq) {
        this.returnTradeSeq = returnTradeSeq;
    }

    public String getReturnAuthCode() {
        return returnAuthCode;
    }

    public void setReturnAuthCode(String returnAuthCode) {
        this.returnAuthCode = returnAuthCode;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
