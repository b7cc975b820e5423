/*
 * The MyCard stand-in (stubs/): a plain stand-in for MyCard's servers, not MyCard itself, so that
 * both parts can be run and tested on this machine. It listens on localhost:18080 and keeps trades,
 * member trades and cards in memory, computing each answer from the request. It answers unpaid:
 * a trade is never paid, a member trade never succeeds and no card exists, unless a test's own
 * Java call (markPaid, markMemberTradePaid, registerCard) says so.
 */
package com.cyvolio.mycard.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MyCardStandIn {
    public static final int PORT = 18080;
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    private static HttpServer server;
    private static final Map<String, Trade> trades = new HashMap<String, Trade>(); // by auth code
    private static final Map<String, MemberTrade> memberTrades = new HashMap<String, MemberTrade>(); // by auth code
    private static final Map<String, Card> cards = new HashMap<String, Card>(); // by card id
    private static final List<String[]> redeems = new ArrayList<String[]>(); // MyCard_ID, Cust_ID, TRADE_NO, GAME_TNO, tradeok_time

    private static class Trade {
        String seq;
        int amount;
        boolean paid;
        boolean confirmed;
    }

    private static class MemberTrade {
        String seq;
        String point;
        String bonus;
        String custId;
    }

    private static class Card {
        int point;
        boolean used;
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        route("/MyCardBilling/Auth", q -> billingAuth(q.get("seq"), q.get("amount")));
        route("/MyCardBilling/Check", q -> billingStatus(q.get("AuthCode")));
        route("/MyCardBilling/Query", q -> billingStatus(q.get("AuthCode")));
        route("/MyCardBilling/Verify", q -> billingVerify(q.get("member"), q.get("AuthCode")));
        route("/MyCardMember/ServiceAuth", MyCardStandIn::memberServiceAuth);
        route("/MyCardMember/TradeQuery", q -> memberTradeQuery(q.get("AuthCode")));
        route("/MyCardInGame/MyCardService.asmx", MyCardStandIn::myCardRender);
        route("/MyCardInGame/MyCardInGameQuery.asmx", q -> queryInGame(q.get("MyCard_ID")));
        route("/MyCardInGame/DiffReport", MyCardStandIn::diffReport);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("MyCard stand-in listening on http://localhost:" + PORT + "/ (Ctrl-C stops it)");
    }

    /** A test's call: the MyCard user paid the billing trade of this auth code. */
    public static synchronized void markPaid(String authCode) {
        trades.get(authCode).paid = true;
    }

    /** A test's call: the member trade of this auth code was paid by this MyCard member. */
    public static synchronized void markMemberTradePaid(String authCode, String myCardCustId) {
        memberTrades.get(authCode).custId = myCardCustId;
    }

    /** A test's call: a valid, unused MyCard card of this face value. */
    public static synchronized void registerCard(String myCardId, int point) {
        Card card = new Card();
        card.point = point;
        cards.put(myCardId, card);
    }

    private interface Answer {
        String answer(Map<String, String> params) throws Exception;
    }

    private static void route(String path, Answer answer) {
        server.createContext(path, new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String xml;
                try {
                    boolean soap = "POST".equals(exchange.getRequestMethod());
                    Map<String, String> params = soap ? soapParams(exchange) : queryParams(exchange);
                    synchronized (MyCardStandIn.class) {
                        xml = answer.answer(params);
                    }
                    if (soap) {
                        xml = "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body><" + params.get("")
                                + "Response xmlns=\"urn:MyCard\">" + xml + "</" + params.get("")
                                + "Response></soap:Body></soap:Envelope>";
                    }
                } catch (Exception e) {
                    exchange.sendResponseHeaders(400, -1);
                    exchange.close();
                    return;
                }
                send(exchange, "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + xml);
            }
        });
    }

    // every character beyond ASCII as a character reference, so the answer reads the same in any charset
    private static void send(HttpExchange exchange, String xml) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (char c : xml.toCharArray()) {
            sb.append(c < 128 ? String.valueOf(c) : "&#" + (int) c + ";");
        }
        byte[] body = sb.toString().getBytes(StandardCharsets.US_ASCII);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> queryParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    // the operation's name under "", its parameters under their names
    private static Map<String, String> soapParams(HttpExchange exchange) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
                .getElementsByTagNameNS(SOAP_NS, "Body").item(0);
        Map<String, String> params = new HashMap<String, String>();
        for (Node op = body.getFirstChild(); op != null; op = op.getNextSibling()) {
            if (op instanceof Element) {
                params.put("", op.getLocalName());
                for (Node p = op.getFirstChild(); p != null; p = p.getNextSibling()) {
                    if (p instanceof Element) {
                        params.put(p.getLocalName(), p.getTextContent());
                    }
                }
                break;
            }
        }
        return params;
    }

    private static String newCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 24; i++) {
            sb.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        return sb.toString();
    }

    private static String elements(String... namesAndValues) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            sb.append('<').append(namesAndValues[i]).append('>').append(escape(namesAndValues[i + 1]))
                    .append("</").append(namesAndValues[i]).append('>');
        }
        return sb.toString();
    }

    private static String escape(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // billing answers: fields joined by '|' in a root element
    private static String billing(String... fields) {
        return "<MyCardBilling>" + escape(String.join("|", fields)) + "</MyCardBilling>";
    }

    private static String billingAuth(String seq, String amount) {
        int paymentAmount;
        try {
            paymentAmount = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            paymentAmount = 0;
        }
        if (paymentAmount <= 0) {
            return billing("-4", "无此产品金额");
        }
        for (Trade trade : trades.values()) {
            if (trade.seq.equals(seq)) {
                return billing("-8", "厂商交易序号重复");
            }
        }
        Trade trade = new Trade();
        trade.seq = seq;
        trade.amount = paymentAmount;
        String authCode = newCode();
        trades.put(authCode, trade);
        return billing("1", "要求成功", seq, authCode);
    }

    private static String billingStatus(String authCode) {
        Trade trade = trades.get(authCode);
        if (trade == null) {
            return billing("-1", "无此交易记录");
        }
        return billing("1", "要求成功", trade.seq, String.valueOf(trade.amount), trade.paid ? "Y" : "N");
    }

    private static String billingVerify(String cpMemberId, String authCode) {
        Trade trade = trades.get(authCode);
        if (trade == null) {
            return billing("-1", "无此笔交易或交易状态不符");
        }
        if (!trade.paid) {
            return billing("-4", "此笔交易状态不符");
        }
        if (trade.confirmed) {
            return billing("-2", "次交易已请款成功");
        }
        trade.confirmed = true;
        return billing("1", "要求成功", trade.seq, String.valueOf(trade.amount), cpMemberId);
    }

    private static String memberServiceAuth(Map<String, String> q) {
        String seq = q.get("FactorySeq");
        for (MemberTrade trade : memberTrades.values()) {
            if (trade.seq.equals(seq)) {
                return "<MemberServiceAuth>" + elements("ReturnMsgNo", "-8", "ReturnTradeSeq", seq, "ReturnAuthCode", "")
                        + "</MemberServiceAuth>";
            }
        }
        MemberTrade trade = new MemberTrade();
        trade.seq = seq;
        trade.point = q.get("PointPayment");
        trade.bonus = q.get("BonusPayment");
        String authCode = newCode();
        memberTrades.put(authCode, trade);
        return "<MemberServiceAuth>" + elements("ReturnMsgNo", "1", "ReturnTradeSeq", seq, "ReturnAuthCode", authCode)
                + "</MemberServiceAuth>";
    }

    private static String memberTradeQuery(String authCode) {
        MemberTrade trade = memberTrades.get(authCode);
        if (trade == null) {
            return "<MemberTradeQuery>" + elements("ReturnMsgNo", "-1") + "</MemberTradeQuery>";
        }
        return "<MemberTradeQuery>" + elements("MyCardCustId", trade.custId, "MyCardPoint", trade.point, "MyCardBonus",
                trade.bonus, "FacTradeSeq", trade.seq, "TradeResult", trade.custId == null ? "1" : "0", "ReturnMsgNo", "1")
                + "</MemberTradeQuery>";
    }

    private static String myCardRender(Map<String, String> q) {
        String myCardId = q.get("MyCard_ID");
        Card card = cards.get(myCardId);
        if (card == null) {
            return elements("ReturnMsgNo", "-1", "ReturnMsg", "无此卡号");
        }
        if (card.used) {
            return elements("ReturnMsgNo", "-2", "ReturnMsg", "此卡已储值");
        }
        card.used = true;
        String tradeNo = newCode();
        redeems.add(new String[] { myCardId, q.get("GameUser"), tradeNo, q.get("Game_No"),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) });
        return elements("ReturnMsgNo", "1", "ReturnMsg", "储值成功", "MyCardTradeNo", tradeNo, "CardPoint",
                String.valueOf(card.point));
    }

    private static String queryInGame(String myCardId) {
        Card card = cards.get(myCardId);
        if (card == null) {
            return elements("ReturnMsgNo", "-1", "ReturnMsg", "无此卡号");
        }
        return elements("ReturnMsgNo", "1", "ReturnMsg", "查询成功", "CardPoint", String.valueOf(card.point), "Used",
                card.used ? "Y" : "N");
    }

    // the redeems of one card (MyCard_ID), or those within StartDate and EndDate (yyyy-MM-dd, both included)
    private static String diffReport(Map<String, String> q) {
        StringBuilder sb = new StringBuilder("<DiffReport>");
        for (String[] r : redeems) {
            String day = r[4].substring(0, 10);
            if (q.containsKey("MyCard_ID") ? r[0].equals(q.get("MyCard_ID"))
                    : day.compareTo(q.get("StartDate")) >= 0 && day.compareTo(q.get("EndDate")) <= 0) {
                sb.append("<Record>").append(elements("MyCard_ID", r[0], "Cust_ID", r[1], "TRADE_NO", r[2], "GAME_TNO",
                        r[3], "tradeok_time", r[4])).append("</Record>");
            }
        }
        return sb.append("</DiffReport>").toString();
    }
}
