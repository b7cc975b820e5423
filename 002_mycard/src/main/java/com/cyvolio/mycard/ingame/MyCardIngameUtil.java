/*
 * Wraps two MyCard SOAP clients. One submits a card id and password with game details through
 * myCardRender. The other queries a card with queryInGame. Endpoint URLs and the game facility id
 * are read from a classpath properties file in the static initialiser, so they are set before any
 * method here runs. DiffReportInquery takes diffreport_url from the same load.
 */
package com.cyvolio.mycard.ingame;

import com.cyvolio.mycard.axis.client.MyCardInGameQuery;
import com.cyvolio.mycard.axis.client.MyCardInGameQueryLocator;
import com.cyvolio.mycard.axis.client.MyCardInGameQuerySoap;
import com.cyvolio.mycard.axis.client.MyCardService;
import com.cyvolio.mycard.axis.client.MyCardServiceLocator;
import com.cyvolio.mycard.axis.client.MyCardServiceSoap;
import com.cyvolio.mycard.axis.client.QueryInGameResult;
import com.cyvolio.mycard.axis.client.ReturnSaveResult;

import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.Properties;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public class MyCardIngameUtil {

	private static Logger logger = Logger.getLogger(MyCardIngameUtil.class);
	
	/**
	 * These are public mutable statics filled by init(), so changing one at runtime redirects
	 * every later call that reads it.
	 */
	public static String service_url;
	
	public static String ingamequery_url;
	
	public static String ingame_gamefacid;
	
	public static String diffreport_url;
	
	static{
		init();
	}
	
	/**
	 * service_url and ingamequery_url are read with get(...).toString(), so a missing key throws
	 * during class loading. ingame_gamefacid and diffreport_url simply become null when absent.
	 */
	private static void init(){
			
		InputStream inputStream = MyCardIngameUtil.class
		.getResourceAsStream("/com/cyvolio/mycard/res/mycard_ingame_member.properties");
				
		Properties properties = new Properties();
		try {
			properties.load(inputStream);
		} catch (IOException e) {
			logger.error("load mycard.properties error : "+e.getMessage());
			e.printStackTrace();
		}
		service_url = properties.get("service_url").toString();
		ingamequery_url = properties.get("ingamequery_url").toString();
		ingame_gamefacid = properties.getProperty("ingame_gamefacid");
		diffreport_url = properties.getProperty("diffreport_url");
		
	}
	
	/**
	 * <p>免付费直接加点卡号</p>
	 * @param render
	 * @return
	 */
	public static ReturnSaveResult getCardRenderResult(MyCardRender_vo render) {
		
		// A new locator and stub aimed at service_url are built on every call.
		MyCardService service = new MyCardServiceLocator(service_url);
		MyCardServiceSoap soap = null;
		
		try {
			soap = service.getMyCardServiceSoap();
		} catch (ServiceException e) {
			logger.error("getCardRenderResult catch ServiceException : "+e.getMessage());
			e.printStackTrace();
		} 
		ReturnSaveResult result = null;
		try {
			
		    // Arguments go in this order: card id, password, facility id, game user, game number,
		    // game card id. A RemoteException is logged and leaves result null.
		    result = soap.myCardRender(
					render.getMyCardCardId(),
					render.getMyCArdPwd(),
					render.getGameFaceId(),
					render.getGameUser(),
					render.getGame_No(),
					render.getGameCard_ID());
			
			
		} catch (RemoteException e) {
			logger.error(e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

	/* 
	 * <p>直接加点卡点数，只查询不扣款，可用於登入遊戲加點</p>
	 * @param myCardCardId
	 * @return
	 */
	public static QueryInGameResult  getQueryIngameResult(String myCardCardId) {
		
		QueryInGameResult result = null;
		// The facility id comes from the properties file, not from the caller. Either a
		// ServiceException or a RemoteException is logged, and null is returned.
		MyCardInGameQuery query = new MyCardInGameQueryLocator(ingamequery_url);
		try{
		MyCardInGameQuerySoap soap = query.getMyCardInGameQuerySoap();
		result = soap.queryInGame(myCardCardId, ingame_gamefacid);
		}catch (ServiceException e) {
			logger.error(e.getMessage());
		} catch (RemoteException e) {
			logger.error(e.getMessage());
		}
		return result;
		
		
	}
}
