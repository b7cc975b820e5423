/*
 * Implements the top-up service for a fixed endpoint address. The returned port sends MyCardRender
 * and wraps the reply in a ReturnSaveResult.
 */
package com.cyvolio.mycard.axis.client;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class MyCardServiceLocator extends Service implements MyCardService {
    private final String address;

    /**
     * @param address MyCardService的地址
     */
    public MyCardServiceLocator(String address) {
        this.address = address;
    }

    public MyCardServiceSoap getMyCardServiceSoap() throws ServiceException {
        final Call call = (Call) createCall();
        call.setTargetEndpointAddress(address);
        // The lambda parameters map in order to MyCard_ID, MyCard_Pwd, GameFacId, GameUser,
        // Game_No and GameCard_ID, so swapping arguments sends the wrong fields.
        return (myCardId, myCardPwd, gameFacId, gameUser, gameNo, gameCardId) -> new ReturnSaveResult(
                MyCardCall.invoke(call, "MyCardRender", "MyCard_ID", myCardId, "MyCard_Pwd", myCardPwd,
                        "GameFacId", gameFacId, "GameUser", gameUser, "Game_No", gameNo, "GameCard_ID", gameCardId));
    }
}
