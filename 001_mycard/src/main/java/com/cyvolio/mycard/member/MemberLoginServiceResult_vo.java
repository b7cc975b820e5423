/*
 * Holds four strings: a return message number, factory sequence, one-time password and auth code.
 * Each starts empty, so an unset field reads as an empty string rather than null, and toString
 * lists every field by reflection.
 */
package com.cyvolio.mycard.member;

import org.apache.commons.lang.builder.ToStringBuilder;

public class MemberLoginServiceResult_vo {

    private String returnMsgNo = "";

    private String factorySeq = "";

    private String otp = "";

    private String authCode = "";

    public String getReturnMsgNo() {
        return returnMsgNo;
    }

    public void setReturnMsgNo(String returnMsgNo) {
        this.returnMsgNo = returnMsgNo;
    }

    public String getFactorySeq() {
        return factorySeq;
    }

    public void setFactorySeq(String factorySeq) {
        this.factorySeq = factorySeq;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
