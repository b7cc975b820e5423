/*
 * Holds the fields of a MyCardRender reply, read once from the reply element and never changed
 * afterwards. Success must be judged from returnMsgNo by the caller, because the constructor
 * accepts any values.
 */
package com.cyvolio.mycard.axis.client;

import org.apache.axis.message.MessageElement;

/**
 * MyCardRender的结果.
 */
public class ReturnSaveResult {
    private final String returnMsgNo;   // 回传代码,1为成功
    private final String returnMsg;     // 回传讯息
    private final String myCardTradeNo; // MyCard的交易序号
    private final String cardPoint;     // 储值的点数

    /**
     * Each field becomes null when its element is absent, for example when the reply carries a
     * fault body.
     */
    ReturnSaveResult(MessageElement result) {
        returnMsgNo = MyCardCall.text(result, "ReturnMsgNo");
        returnMsg = MyCardCall.text(result, "ReturnMsg");
        myCardTradeNo = MyCardCall.text(result, "MyCardTradeNo");
        cardPoint = MyCardCall.text(result, "CardPoint");
    }

    public String getReturnMsgNo() {
        return returnMsgNo;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getMyCardTradeNo() {
        return myCardTradeNo;
    }

    public String getCardPoint() {
        return cardPoint;
    }

    @Override
    public String toString() {
        // Fields are printed in the same order as they are read, with null for any missing value.
        return "ReturnMsgNo = " + returnMsgNo + ", ReturnMsg = " + returnMsg + ", MyCardTradeNo = " + myCardTradeNo
                + ", CardPoint = " + cardPoint;
    }
}
