/*
 * Carries the six values that getCardRenderResult passes to the MyCard render call. It has a
 * getter and setter per field and a toString that joins the values into one line.
 */
package com.cyvolio.mycard.ingame;

public class MyCardRender_vo {

  /**
   * All fields start empty except gameCard_ID, whose default is the literal mycard_id; that value
   * is sent unchanged unless setGameCard_ID is called.
   */
  private String myCardCardId ="";
  private String myCArdPwd="";
  private String gameFaceId="";
  private String gameUser ="";
  private String game_No ="";
  private String gameCard_ID ="mycard_id";
  public String getMyCardCardId() {
	return myCardCardId;
}
public void setMyCardCardId(String myCardCardId) {
	this.myCardCardId = myCardCardId;
}
public String getMyCArdPwd() {
	return myCArdPwd;
}
public void setMyCArdPwd(String myCArdPwd) {
	this.myCArdPwd = myCArdPwd;
}
public String getGameFaceId() {
	return gameFaceId;
}
public void setGameFaceId(String gameFaceId) {
	this.gameFaceId = gameFaceId;
}
public String getGame_No() {
	return game_No;
}
public void setGame_No(String game_No) {
	this.game_No = game_No;
}
public String getGameCard_ID() {
	return gameCard_ID;
}
public void setGameCard_ID(String gameCard_ID) {
	this.gameCard_ID = gameCard_ID;
}
  
  public String getGameUser() {
	return gameUser;
}
public void setGameUser(String gameUser) {
	this.gameUser = gameUser;
}
@Override
public String toString(){
	  
	 // The output order is card id, password, game number with the game card id written directly
	 // after it, facility id, then game user.
	 return  new StringBuilder("myCardCardId = ")
	 		.append(myCardCardId)
	 		.append(",myCArdPwd = ")
	 		.append(myCArdPwd)
	 		.append(",game_No = ")
	 		.append(game_No)
	 		.append(gameCard_ID)
	 		.append(",gameFaceId = ")
	 		.append(gameFaceId)
	 		.append(", gameUser = ")
	 		.append(gameUser).toString();
	 
  }
	
}
