/*
 * Implements the query service for a fixed endpoint address. The returned port sends QueryInGame
 * with the card ID and game facility ID, and it wraps the reply in a QueryInGameResult.
 */
package com.cyvolio.mycard.axis.client;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class MyCardInGameQueryLocator extends Service implements MyCardInGameQuery {
    private final String address;

    /**
     * @param address MyCardInGameQuery的地址
     */
    public MyCardInGameQueryLocator(String address) {
        this.address = address;
    }

    public MyCardInGameQuerySoap getMyCardInGameQuerySoap() throws ServiceException {
        // Each getter call creates a new Call, and the returned port reuses that one Call for all
        // of its queries.
        final Call call = (Call) createCall();
        call.setTargetEndpointAddress(address);
        return (myCardId, gameFacId) -> new QueryInGameResult(
                MyCardCall.invoke(call, "QueryInGame", "MyCard_ID", myCardId, "GameFacId", gameFacId));
    }
}
