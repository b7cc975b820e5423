/*
 * Request object for the one-time-password authorization call.
 * MemberServiceUtil.getMemberServiceAuthWithOTP_url turns every getter here into a query parameter
 * named after the getter minus its get prefix, so adding, renaming or removing a getter changes
 * the request. That method also overwrites factoryId, factoryServiceId and factoryReturnUrl from
 * configuration before it builds the URL.
 */
package com.cyvolio.mycard.member;

import org.apache.commons.lang.builder.ToStringBuilder;

public class MemberServiceAuthWithOTP_vo {

    private String factoryId = "";// 1~20碼，Mycard提供工廠代碼

    private String factoryServiceId = ""; // 1~20碼，工廠數位商品代碼

    private String myCardCustId = "";// 遊戲點數帳號ID 1~20碼

    private String oneTimePassword = ""; // 6碼

    private String factorySeq = "";//1~20碼，交易扣款序號

    /**
     * Ints are sent as decimal text, so the default 0 still goes out as a parameter with value 0
     * rather than being left out.
     */
    private int pointPayment = 0;// 扣除Mycard點數。

    private int bonusPayment = 0;// 扣除Mycard紅利點數。

    private String factoryReturnUrl = "";// returnUrl
    /**
     * This is also sent, as a ReturnMsg parameter, because getReturnMsg is a getter like the rest.
     */
    private String returnMsg = "";

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryServiceId() {
        return factoryServiceId;
    }

    public void setFactoryServiceId(String factoryServiceId) {
        this.factoryServiceId = factoryServiceId;
    }

    public String getMyCardCustId() {
        return myCardCustId;
    }

    public void setMyCardCustId(String myCardCustId) {
        this.myCardCustId = myCardCustId;
    }

    public String getOneTimePassword() {
        return oneTimePassword;
    }

    public void setOneTimePassword(String oneTimePassword) {
        this.oneTimePassword = oneTimePassword;
    }

    public String getFactorySeq() {
        return factorySeq;
    }

    public void setFactorySeq(String factorySeq) {
        this.factorySeq = factorySeq;
    }

    public int getPointPayment() {
        return pointPayment;
    }

    public void setPointPayment(int pointPayment) {
        this.pointPayment = pointPayment;
    }

    public int getBonusPayment() {
        return bonusPayment;
    }

    public void setBonusPayment(int bonusPayment) {
        this.bonusPayment = bonusPayment;
    }

    public String getFactoryReturnUrl() {
        return factoryReturnUrl;
    }

    public void setFactoryReturnUrl(String factoryReturnUrl) {
        this.factoryReturnUrl = factoryReturnUrl;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

}
