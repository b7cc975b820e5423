/*
 * Carries the six strings that MyCardIngameUtil.getCardRenderResult passes, in its argument order,
 * to the remote myCardRender call. Every field starts as an empty string except gameCard_ID. That
 * field defaults to mycard_id, the fixed value the setter's comment names for stored-value goods,
 * so callers need not set it in that case.
 */
package com.cyvolio.mycard.ingame;

public class MyCardRender_vo {

    private String myCardCardId = ""; // 完整的卡号
    private String myCArdPwd = ""; // 密码

    private String gameFaceId = ""; // 面额

    private String gameUser = ""; //用户id
    
    private String game_No = "";// paycenter表的id
    /**
     * This default covers the stored-value case described at setGameCard_ID; other product types
     * must overwrite it.
     */
    private String gameCard_ID = "mycard_id";

    public String getMyCardCardId() {
        return myCardCardId;
    }

    /**
     * 客户跟mycard系统交易用的自定卡号 若是儲值型商品需要传回给线上确认这笔交易订单是否已经完成或是反交易时需要自行记录对帐(一般来说是该笔交易的编号)
     * 该卡帐号12码(00~11)+系统依 11 码的帐号字串 +11码帐号字串 的认证码 截取+帐号12码(12~23)
     * 
     * @param myCardCardId
     */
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

    /**客戶扣值交易時所產生的交易序號*/
    public void setGame_No(String game_No) {
        this.game_No = game_No;
    }

    public String getGameCard_ID() {
        return gameCard_ID;
    }

    /**若是儲值型商品,GameCard_ID 參數固定帶入 mycard_id*/
    public void setGameCard_ID(String gameCard_ID) {
        this.gameCard_ID = gameCard_ID;
    }

    public String getGameUser() {
        return gameUser;
    }

    /**游戏用户id*/
    public void setGameUser(String gameUser) {
        this.gameUser = gameUser;
    }

    @Override
    public String toString() {
        return "myCardCardId = " + this.myCardCardId + ",myCArdPwd = " + this.myCArdPwd + ",game_No = " + this.game_No
                + "" + this.gameCard_ID + ",gameFaceId = " + this.gameFaceId + ", gameUser = " + gameUser;
    }
}
