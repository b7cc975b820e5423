/*
 * Service interface that hands out the port for the MyCardRender operation.
 */
package com.cyvolio.mycard.axis.client;

import javax.xml.rpc.ServiceException;

/**
 * MyCard的游戏内储值服务(MyCardRender).
 */
public interface MyCardService extends javax.xml.rpc.Service {

    MyCardServiceSoap getMyCardServiceSoap() throws ServiceException;
}
