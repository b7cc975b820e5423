/*
 * Port interface for a top-up; the locator implements it as a lambda that sends six string fields.
 */
package com.cyvolio.mycard.axis.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface MyCardServiceSoap extends Remote {

    /**
     * 以MyCard卡号和密码在游戏内储值
     */
    ReturnSaveResult myCardRender(String myCardId, String myCardPwd, String gameFacId, String gameUser,
            String gameNo, String gameCardId) throws RemoteException;
}
