/*
 * Service interface that hands out the port for the QueryInGame operation.
 */
package com.cyvolio.mycard.axis.client;

import javax.xml.rpc.ServiceException;

/**
 * MyCard的卡号查询服务(QueryInGame),只查询不扣款.
 */
public interface MyCardInGameQuery extends javax.xml.rpc.Service {

    MyCardInGameQuerySoap getMyCardInGameQuerySoap() throws ServiceException;
}
