/*
 * Reads two SOAP endpoint addresses and a game facility id from mycard.properties once, in the
 * static initializer, into public static fields. getCardRenderResult sends a MyCardRender_vo's six
 * values to the service at service_url. getQueryIngameResult asks the endpoint at ingamequery_url
 * about one card id, using the configured facility id. Each call builds a fresh Axis locator and
 * stub, so calls share no connection state; a failed remote call is logged and yields null.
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
    public static String service_url;
    public static String ingamequery_url;
    
    public static String ingame_gamefacid;

    static {
        init();
    }

    private static void init() {
        // The leading slash makes the file resolve from the classpath root, not from this package.
        InputStream in = MyCardIngameUtil.class.getResourceAsStream("/mycard.properties");
        Properties pro = new Properties();
        try {
            pro.load(in);

        } catch (IOException e) {
            logger.error("load mycard.properties error : " + e.getMessage());
            e.printStackTrace();
        }

        // get(...).toString() needs both URL keys to be present, since a missing one throws
        // NullPointerException while the class initializes. getProperty on the facility key
        // instead just leaves ingame_gamefacid null.
        service_url = pro.get("service_url").toString();
        ingamequery_url =pro.get("ingamequery_url").toString();
        ingame_gamefacid = pro.getProperty("ingame_gamefacid");
    }

    public static ReturnSaveResult getCardRenderResult(MyCardRender_vo renderVO) {
        MyCardService service = new MyCardServiceLocator(service_url);

        MyCardServiceSoap soap = null;
        try {
            soap = service.getMyCardServiceSoap();
        } catch (ServiceException e1) {
            logger.error("getCardRenderResult catch ServiceException : " + e1.getMessage());
            e1.printStackTrace();
        }

        ReturnSaveResult resultObj = null;

        try {
            // Arguments go in this order: card id, password, face value, game user, Game_No,
            // GameCard_ID. On RemoteException the result stays null after logging.
            resultObj = soap.myCardRender(renderVO.getMyCardCardId(), renderVO.getMyCArdPwd(), renderVO.getGameFaceId(),
                    renderVO.getGameUser(), renderVO.getGame_No(), renderVO.getGameCard_ID());
        } catch (RemoteException e) {
            logger.error(e.getMessage());
            e.printStackTrace();
        }

        return resultObj;
    }

    public static QueryInGameResult getQueryIngameResult(String myCardCardId) {
        QueryInGameResult result = null;

        MyCardInGameQuery query = new MyCardInGameQueryLocator(ingamequery_url);

        try {
            MyCardInGameQuerySoap soap = query.getMyCardInGameQuerySoap();
            // The facility id comes only from configuration, so a caller supplies just the card
            // id.
            result = soap.queryInGame(myCardCardId, ingame_gamefacid);
        } catch (ServiceException e) {
            logger.error(e.getMessage());
        } catch (RemoteException e) {
            logger.error(e.getMessage());
        }

        return result;
    }

    public static void main(String[] args) {
        // The static initializer has already run init, so this rereads the file and overwrites the
        // three fields.
        init();

    }

}
