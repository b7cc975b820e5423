/*
 * Holds one member's outcome from a trade query as six string fields. Each field starts as an
 * empty string, so a getter returns null only after a setter stores null. toString lists every
 * field by reflection.
 */
package com.cyvolio.mycard.member;

import org.apache.commons.lang.builder.ToStringBuilder;

public class MemberTradeQuerySingleResult {
	private String myCardCustId;  //会员代码
	private String myCardPoint;  //交易时间该会员卡点数
	private String myCardBonus;   //交易后该会员卡红利点数
	private String facTradeSeq;   //厂商自订交易序号
	private String tradeResult;   //交易结果: 0: 成功 1: 失败
	private String returnMsgNo;   //回传错误讯息代码
	
	/**
	 * Empty strings rather than nulls let callers compare or concatenate a field before any setter
	 * has run.
	 */
	public MemberTradeQuerySingleResult(){
		this.myCardCustId = "";
		this.myCardPoint = "";
		this.myCardBonus = "";
		this.facTradeSeq = "";
		this.tradeResult = "";
		this.returnMsgNo = "";
	}
	
	
	public String getMyCardCustId(){
		return myCardCustId;
	}
	public void setMyCardCustId(String myCardCustId){
		this.myCardCustId = myCardCustId;
	}
	
	public String getMyCardPoint(){
		return myCardPoint;
	}
	public void setMyCardPoint(String myCardPoint){
		this.myCardPoint = myCardPoint;
	}
	
	public String getMyCardBonus(){
		return myCardBonus;
	}
	public void setMyCardBonus(String myCardBonus){
		this.myCardBonus = myCardBonus;
	}
	
	public String getFacTradeSeq() {
		return facTradeSeq;
	}
	public void setFacTradeSeq(String facTradeSeq) {
		this.facTradeSeq = facTradeSeq;
	}
	
	public String getTradeResult(){
		return tradeResult;
	}
	public void setTradeResult(String tradeResult){
		this.tradeResult = tradeResult;
	}
	
	public String getReturnMsgNo(){
		return returnMsgNo;
	}
	public void setReturnMsgNo(String returnMsgNo){
		this.returnMsgNo = returnMsgNo;
	}
	
	@Override
	public String toString(){
		// reflectionToString reads every declared field, including the member code and point
		// balances, so logging this object prints all of them.
		return ToStringBuilder.reflectionToString(this);
	}
	
}
