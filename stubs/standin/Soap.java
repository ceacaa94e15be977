// Stand-in for the app's backend: the wallet web service that utils.ApiClient calls (SOAP 1.1, .NET style, at
// https://pay.lessonhub.example/WebService.asmx): GetBlance, MakeOrder, PayTrade, getTradeInfoList, on the Store's
// users (Balance, PayPassword), orders and trades. Nobody has money unless a test gave it (StandInServer.setBalance).
package standin;

import com.google.gson.JsonObject;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

class Soap {

    static final String ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";
    /** PayTrade's answer when the order was paid; the app treats anything else as a failure. */
    static final String PAID = "3";

    final Store store;

    Soap(Store store) {
        this.store = store;
    }

    static class Answer {
        final int status;
        final String xml;

        Answer(int status, String xml) {
            this.status = status;
            this.xml = xml;
        }
    }

    Answer answer(byte[] request) {
        String method;
        String namespace;
        Map<String, String> args = new HashMap<String, String>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(request)).getDocumentElement();
            Element call = firstChild(firstChild(envelope, "Body"), null);
            method = call.getLocalName();
            namespace = call.getNamespaceURI() == null ? "" : call.getNamespaceURI();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    args.put(n.getLocalName(), n.getTextContent().trim());
                }
            }
        } catch (Exception e) {
            return fault("soap:Client", "bad request: " + e);
        }
        String result;
        synchronized (store) {
            if (method.equals("GetBlance")) {
                result = balance(args);
            } else if (method.equals("MakeOrder")) {
                result = makeOrder(args);
            } else if (method.equals("PayTrade")) {
                result = payTrade(args);
            } else if (method.equals("getTradeInfoList")) {
                result = trades(args);
            } else {
                return fault("soap:Client", "no method " + method);
            }
        }
        if (result == null) {
            return fault("soap:Server", method + " refused");
        }
        return new Answer(200, "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENVELOPE
                + "\"><soap:Body><" + method + "Response xmlns=\"" + escape(namespace) + "\"><" + method + "Result>"
                + result + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>");
    }

    static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("no " + localName);
    }

    static Answer fault(String code, String text) {
        return new Answer(500, "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENVELOPE
                + "\"><soap:Body><soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(text)
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    static String element(String name, String value) {
        return "<" + name + ">" + escape(value) + "</" + name + ">";
    }

    boolean servicePassword(Map<String, String> args) {
        return Store.s(store.db().getAsJsonObject("wallet"), "apiPass").equals(args.get("pass"));
    }

    String balance(Map<String, String> args) {
        JsonObject user = store.user(String.valueOf(args.get("uname")));
        return user != null && servicePassword(args) ? money(Store.d(user, "Balance")) : null;
    }

    /** The user's unpaid order; isEdit=0 means the user has no pay password yet. */
    String makeOrder(Map<String, String> args) {
        JsonObject user = store.user(String.valueOf(args.get("userId")));
        JsonObject order = store.find("orders", "OrderId", String.valueOf(args.get("orderno")));
        if (user == null || order == null || !Store.s(order, "UserId").equals(Store.s(user, "UserCode"))
                || Store.toInt(Store.s(order, "payState")) != 0) {
            return null;
        }
        return element("isEdit", Store.s(user, "PayPassword").length() > 0 ? "1" : "0")
                + element("orderno", Store.s(order, "OrderId")) + element("money", money(Store.d(order, "UnitPrice")));
    }

    /** "3" paid; "1" wrong pay password, "2" not enough money, "4" no such unpaid order/amount, "5" service refused. */
    String payTrade(Map<String, String> args) {
        if (!servicePassword(args)) {
            return "5";
        }
        JsonObject user = store.user(String.valueOf(args.get("user_name")));
        JsonObject order = store.find("orders", "OrderId", String.valueOf(args.get("order_no")));
        if (user == null || order == null || !Store.s(order, "UserId").equals(Store.s(user, "UserCode"))
                || Store.toInt(Store.s(order, "payState")) != 0
                || Math.abs(Store.toDouble(String.valueOf(args.get("order_amount"))) - Store.d(order, "UnitPrice")) > 0.005) {
            return "4";
        }
        if (Store.s(user, "PayPassword").length() == 0 || !Store.s(user, "PayPassword").equals(args.get("paypass"))) {
            return "1";
        }
        double price = Store.d(order, "UnitPrice");
        double balance = Store.d(user, "Balance");
        if (balance < price) {
            return "2";
        }
        user.addProperty("Balance", Math.round((balance - price) * 100) / 100.0);
        order.addProperty("payState", 1);
        JsonObject trade = new JsonObject();
        trade.addProperty("UserCode", Store.s(user, "UserCode"));
        trade.addProperty("OrderId", Store.s(order, "OrderId"));
        trade.addProperty("moneys", "-" + money(price));
        trade.addProperty("createtime", Store.now());
        trade.addProperty("title", Store.s(order, "ProductName"));
        trade.addProperty("tradetype", "消费");
        store.table("trades").add(trade);
        return PAID;
    }

    /** The user's trades between two days (the app appends "1" to the end day, which this comparison absorbs). */
    String trades(Map<String, String> args) {
        JsonObject user = store.user(String.valueOf(args.get("userCode")));
        if (user == null || !Store.loginPassword(user, String.valueOf(args.get("password")))) {
            return null;
        }
        long from = day(String.valueOf(args.get("starttime")));
        long to = day(String.valueOf(args.get("endtime")));
        StringBuilder xml = new StringBuilder();
        for (JsonObject t : Store.newestFirst(store.rows("trades", "UserCode", Store.s(user, "UserCode")))) {
            long when = day(Store.s(t, "createtime"));
            if (when >= from && when <= to) {
                xml.append("<TradeInfo>").append(element("moneys", Store.s(t, "moneys")))
                        .append(element("createtime", Store.s(t, "createtime"))).append(element("title", Store.s(t, "title")))
                        .append(element("tradetype", Store.s(t, "tradetype"))).append("</TradeInfo>");
            }
        }
        return xml.toString();
    }

    /** yyyy, M, d of a date text as one number (yyyyMMdd); a longer day (e.g. "311") only makes it later in its month. */
    static long day(String text) {
        String[] parts = text.trim().split("\\D+");
        if (parts.length < 3) {
            return 0;
        }
        try {
            return Long.parseLong(parts[0]) * 10000 + Long.parseLong(parts[1]) * 100 + Math.min(Long.parseLong(parts[2]), 99);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
