/*
 * Port interface for querying a card without charging it, implemented by MyCardInGameQueryLocator.
 */
package com.cyvolio.mycard.axis.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface MyCardInGameQuerySoap extends Remote {

    /**
     * 查询MyCard卡号的点数和是否已使用
     */
    QueryInGameResult queryInGame(String myCardId, String gameFacId) throws RemoteException;
}
