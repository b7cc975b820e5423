/*
 * Holds the fields of a QueryInGame reply, copied once from the reply element and then read-only.
 * Values stay as the server's strings, with nothing parsed or validated.
 */
package com.cyvolio.mycard.axis.client;

import org.apache.axis.message.MessageElement;

/**
 * QueryInGame的结果.
 */
public class QueryInGameResult {
    private final String returnMsgNo; // 回传代码,1为成功
    private final String returnMsg;   // 回传讯息
    private final String cardPoint;   // 卡的点数
    private final String used;        // Y: 已储值 N: 未使用

    /**
     * Each field comes from MyCardCall.text, so any element missing from the reply leaves its
     * field null.
     */
    QueryInGameResult(MessageElement result) {
        returnMsgNo = MyCardCall.text(result, "ReturnMsgNo");
        returnMsg = MyCardCall.text(result, "ReturnMsg");
        cardPoint = MyCardCall.text(result, "CardPoint");
        used = MyCardCall.text(result, "Used");
    }

    public String getReturnMsgNo() {
        return returnMsgNo;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getCardPoint() {
        return cardPoint;
    }

    public String getUsed() {
        return used;
    }

    @Override
    public String toString() {
        // Missing fields print as "null".
        return "ReturnMsgNo = " + returnMsgNo + ", ReturnMsg = " + returnMsg + ", CardPoint = " + cardPoint
                + ", Used = " + used;
    }
}
