/*
 * Request object for the member authorization call. MemberServiceUtil.getMemberServiceAuthReq_url
 * sends each of its six getters as a query parameter such as FactorySeq or PointPayment, in no
 * fixed order. That method overwrites FactoryId, FactoryServiceId and FactoryReturnUrl from
 * configuration, so only factorySeq and the two payment amounts come from the caller.
 */
package com.cyvolio.mycard.member;

import org.apache.commons.lang.builder.ToStringBuilder;

public class MemberServiceAuth_vo {

    private String factoryId = "";// 1~20碼，會由MyCard提供工廠代碼

    private String factoryServiceId = "";// 1~20碼，工廠服務代碼

    private String factorySeq = "";// 1~20碼，交易扣款序號。

    /**
     * Sent as decimal text; left at 0, it still appears as PointPayment=0.
     */
    private int pointPayment = 0;// 扣除MyCard點數。

    private int bonusPayment = 0;// 扣除MyCard紅利點數。

    private String factoryReturnUrl = "";// returnUrl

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

}
