/*
 * Holds one reconciliation record parsed by DiffReportInquery, with fields named after the XML
 * child elements they are read from.
 */
package com.cyvolio.mycard.ingame;

/**
 * 对账报表查询结果.
 */
public class DiffReportResult {

 /**
  * Every field starts as an empty string, but the setters store whatever the parser passes,
  * including null when an element was absent.
  */
 private String MyCard_ID = "";
 private String Cust_ID = "";
 private String TRADE_NO = "";
 private String GAME_TNO = "";
 private String tradeok_time = "";
 
 

public String getMyCard_ID() {
	return MyCard_ID;
}

public void setMyCard_ID(String myCard_ID) {
	MyCard_ID = myCard_ID;
}

public String getCust_ID() {
	return Cust_ID;
}

public void setCust_ID(String cust_ID) {
	Cust_ID = cust_ID;
}

public String getTRADE_NO() {
	return TRADE_NO;
}

public void setTRADE_NO(String trade_no) {
	TRADE_NO = trade_no;
}

public String getGAME_TNO() {
	return GAME_TNO;
}

public void setGAME_TNO(String game_tno) {
	GAME_TNO = game_tno;
}

public String getTradeok_time() {
	return tradeok_time;
}

public void setTradeok_time(String tradeok_time) {
	this.tradeok_time = tradeok_time;
}
 
 
	

}
