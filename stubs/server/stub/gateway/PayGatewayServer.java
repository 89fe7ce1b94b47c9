/*
 * Stand-in for the payment SDK's card-payment gateway (a billing service that cannot be had here): a small
 * HTTP server on loopback that answers each endpoint the SDK (com.welmebex.mp) posts to, in the formats
 * its parsers read, computed from the request: orders by id and amount, the card route from the card
 * number, SMS codes, and keyed MD5 (HMAC-MD5) MACs checked on requests and put on replies.
 * It answers UNPAID unless code among the tests calls setPaid(true). The tests read the SMS code it drew
 * (lastSmsCode) and an order's state (order).
 */
package stub.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telnovan.financing.AppConfig;
import com.welmebex.mp.lib.utils.Constant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class PayGatewayServer {

    private static final String BANKS = "中国工商银行,中国农业银行,中国银行,中国建设银行,招商银行";

    /** The gateway's RSA private key (PKCS#8): the pair of the SDK's asset payease_rsa.cer. */
    private static final String RSA_KEY = "MIIEvAIBADANBgkqhkiG9w0BAQEFAASCBKYwggSiAgEAAoIBAQClXplQXGLNRXdaw5LgDNYp+seyXGrYXoyRvAkWuIZHIRZb"
            + "gDg762heWFX/q6Anlg0K/fMJbe7x+xos5fxY1BbJB4YbPvUETazPLrx20SPIqBqJv7PrN6tb2cHjtiv7ibKbIkEHJtzgSP2p"
            + "vg4z7QYyiFSmbNZF1abgc/tiOkqrVtXyC1b50amFjyX/ElrBZiD74Udu4kuSO/1dy17sg5zAUdqpKLeSyFo2883LFAavduTN"
            + "YhSPYJ4CQTmkOZgaSl22NWylMHRQcETkUESGULYdfMQklAM/INmud9ds0kgfORS7YYTDl6HDMUZpCtBYNLcJmtT37RMVwo67"
            + "dMf3Ei+bAgMBAAECggEACQadxZYVSnDlL84G4TWyJr5qUeDbcA3RDE9AC75sjctPhhT8fMC/hI67uuWqKx70fUoZDsWySgDT"
            + "j+nJmSuSRsyjVC9efiqjKPe7D50gn94U/Lm63za9opjDDWOvCN6eIft/ox1K5u708WPPMKRaNz3bqO290Df2EMAj01utIabY"
            + "CtR4XzLFwcmsrPMeuDC3EeRk/TcLqPZvUe6Qj8t45JJDaT3TKiNG9s7ODJA90n8/v/3POHCfsbJg1380MFkcodsOAkq8Ek48"
            + "Nw9qg/863X8PgC6gKP0myJ8lL7MIQ1UM2tf8JcGKkp3Gxq2nhxXZYf+4Dm4nT5AJT7nlNEgXsQKBgQDoyRlrrKcJTZdZbfOd"
            + "tRbJNYXHP3qBN+gdUCCEE/ZSRmJE2awMsLrOP2NtupD6yxaN8d32JR+jPoxHAtYx/H+JTLfDhcOhLUUwOSmqlMbQaEgGgaab"
            + "42dxBV9XaH8DZ6R7sXVkUyBkpKYB7FgKyYdSzcMUyS3lySmkBv+1BbB6kwKBgQC13GbY7p1IE/At/5COSq+6EPhQw2gDm2Bh"
            + "Iu5znl1KeSMv7r7W1CMU3whVhIDfLjrR3cQoRg0nixdQ0sRlgRuPbClKjl/YSZQbFqw/89jY2Fn03q2KT62wGhtyt1+nBqQd"
            + "YFEcPD4/LvrQg4m/kHCGYfs+ohmWGHiBX4/9GhUz2QKBgFrn1YaH+P8YDue8mWtYAZr3zNNfhb6aj4mK9fe+N+4vUEbk3lxi"
            + "U8EhXfnG5sEZuCgccPqjyrQcQ/mjMPR6T2/VxtmTDi+OFzvaxtu3l+BhKOdpkB/GcWngmDfxNdClk8U+KsLP95F1/uI3YrZr"
            + "tu3uLqWaXtMieKF2njsaCq4DAoGACEOFoOHm37mYNl7gkLawGYJf5jua5F8RGBjgQPy3PIUYpjrxDQ4CshYYaNpmiL2vCo5L"
            + "NZFJU7ysSI3rQrmFKRU/IxYpIMjnI/v5w8Yu2luqasgblqdcOx5UlPfkLtDMcFFKHkBWi8R0vTjc74l+s3yMUCJJi1p9T1Oq"
            + "VVP0FrECgYA2m2Ea3RopxjXum/Uqj1UMr1ytuXE9uO5QOITIuMDV/93LqXMdhHC/PF8kg1cP6Eqe9YOnU5/C6MuIgzmdFi3v"
            + "jpwWHzUUyDoQ89VACSlK+WPY0u7qFnmuRoX1B54by5mgwgcv7kAfwHfMUJZdwivJ98L3WRn7wkiCaeRshs52hQ==";

    private static PayGatewayServer server;
    private static volatile boolean paid;

    private final HttpServer http;
    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private final Set<String> openedCards = Collections.synchronizedSet(new HashSet<String>());
    private final SecureRandom random = new SecureRandom();
    private volatile String lastSmsCode;

    private PayGatewayServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts the gateway once per JVM and points the SDK's host fields at it. */
    public static synchronized PayGatewayServer start() {
        try {
            if (server == null) {
                server = new PayGatewayServer();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String url = "http://127.0.0.1:" + server.http.getAddress().getPort();
        Constant.IP = url;
        Constant.ip = url;
        Constant.ipOrder = url;
        return server;
    }

    /** Test hook: whether pay requests settle (paid) or not (unpaid, the default). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** The SMS code drawn on the last send. */
    public String lastSmsCode() {
        return lastSmsCode;
    }

    /** The createOrder fields of an order plus its "pstatus" ("0" unpaid, "1" paid), or null. */
    public Map<String, String> order(String oid) {
        Map<String, String> order = orders.get(oid);
        return order == null ? null : new HashMap<>(order);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = form(ex.getRequestBody());
        String path = ex.getRequestURI().getPath();
        String reply;
        if (path.equals(Constant.urlCreateOrder)) {
            reply = createOrder(q);
        } else if (path.equals(Constant.testurlFsMessage)) {
            reply = fraudService(q);
        } else if (path.equals(Constant.urlOrderDetail)) {
            reply = orderDetail(q);
        } else if (path.equals(Constant.urlCardInfo)) {
            reply = cardQuery(q);
        } else if (path.equals(Constant.urlQuickPaySms) || path.equals(Constant.urlQuickKCSms)
                || path.equals(Constant.urlUpmpVerifySms)) {
            reply = sendSms(q);
        } else if (path.equals(Constant.urlQuickKCSign)) {
            reply = quickSign(q);
        } else if (path.equals(Constant.urlQuickPay)) {
            Map<String, String> o = checked(q, "v_cardno", "v_enctype", "v_paydata", "v_smscode");
            reply = pay(o != null && bySmsPhone(o, payload(q, "v_paydata")) ? o : null, q);
        } else if (path.equals(Constant.urlUpmpSignPay)) {
            Map<String, String> o = checked(q, "v_cardno", "v_enctype", "v_smscode");
            reply = pay(o, q);
            if (paid && o != null && smsOk(o, q)) {
                openedCards.add(q.get("v_cardno"));
            }
        } else if (path.equals(Constant.urlWildPay)) {
            reply = wildPay(q);
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] body = reply.getBytes("GBK");
        String type = path.equals(Constant.urlWildPay) ? "text/plain" : "text/xml";
        ex.getResponseHeaders().set("Content-Type", type + "; charset=GBK");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // stores the order when the merchant MAC over its fields holds
    private String createOrder(Map<String, String> q) {
        String oid = q.get("v_oid");
        String status = "0";
        String desc = "OK";
        if (!merchantMacOk(q) || oid == null) {
            status = "1";
            desc = "merchant MAC error";
        } else {
            Map<String, String> order = new HashMap<>(q);
            order.put("pstatus", "0");
            order.put("clientkey", hex(bytes(16)));
            orders.put(oid, order);
        }
        return xml("ordermessage", "status", status, "statusdesc", desc, "mid", q.get("v_mid"), "oid", oid,
                "sign", mac(q.get("v_md5info"), status + q.get("v_mid") + oid));
    }

    // the client key and the merchant's risk settings, for a known order and its merchant MAC
    private String fraudService(Map<String, String> q) {
        Map<String, String> o = orders.get(String.valueOf(q.get("v_oid")));
        if (o == null || !o.get("v_md5info").equals(q.get("v_mac"))) {
            return xml("fsmessage", "status", "1", "statusdesc", "unknown order", "mid", q.get("v_mid"),
                    "oid", q.get("v_oid"));
        }
        return xml("fsmessage", "status", "0", "statusdesc", "OK", "mid", q.get("v_mid"), "oid", q.get("v_oid"),
                "clientkey", o.get("clientkey"), "datamodel", "1", "upmpbank", BANKS, "cbpservice", "0",
                "serviceoption", "UMS");
    }

    // the order as stored, with its pay state
    private String orderDetail(Map<String, String> q) {
        Map<String, String> o = checked(q);
        if (o == null) {
            return xml("orderdetail", "status", "1", "statusdesc", "MAC error", "mid", q.get("v_mid"),
                    "oid", q.get("v_oid"), "pstring", "MAC error");
        }
        String key = o.get("clientkey");
        String pstatus = o.get("pstatus");
        String mid = q.get("v_mid");
        String oid = q.get("v_oid");
        return xml("orderdetail", "status", "0", "statusdesc", "OK", "mid", mid, "oid", oid,
                "pstatus", pstatus, "pstring", "1".equals(pstatus) ? "paid" : "unpaid",
                "amount", o.get("v_amount"), "moneytype", o.get("v_moneytype"), "merdate", o.get("v_ymd"),
                "servicetype", "9", "isshowmername", "1", "mername", "Merchant " + mid,
                "ordername", o.get("v_ordername"), "orderstatus", o.get("v_orderstatus"),
                "cskrcvname", o.get("v_rcvname"), "rcvaddr", o.get("v_rcvaddr"), "rcvpost", o.get("v_rcvpost"),
                "rcvtel", o.get("v_rcvtel"), "userref", o.get("v_userref"), "producttype", o.get("v_producttype"),
                "idtype", o.get("v_idtype"), "idnumber", o.get("v_idnumber"), "idname", o.get("v_idname"),
                "idcountry", o.get("v_idcountry"), "idaddress", o.get("v_idaddress"),
                "merdata1", o.get("v_merdata1"), "merdata5", o.get("v_merdata5"), "merdata8", o.get("v_merdata8"),
                "productitemcount", o.get("v_itemquantity"), "productitemprice", o.get("v_itemunitprice"),
                "gotourl", o.get("v_url"), "sign", mac(key, "0" + mid + oid + pstatus));
    }

    // the card's type and the service that takes it, from its number
    private String cardQuery(Map<String, String> q) {
        Map<String, String> o = checked(q, "v_cardno", "v_enctype");
        String no = String.valueOf(q.get("v_cardno"));
        String issuer;
        String cardtype;
        String service;
        String data = "";
        if (o == null || !luhn(no)) {
            return xml("cardmessage", "status", "1", "statusdesc", o == null ? "MAC error" : "invalid card number",
                    "mid", q.get("v_mid"), "oid", q.get("v_oid"));
        } else if (no.startsWith("4") || no.startsWith("5")) {
            issuer = no.startsWith("4") ? "VISA" : "MasterCard";
            cardtype = "31";
            service = "1";
        } else if (no.startsWith("62") && no.length() == 19) {
            issuer = "UnionPay debit";
            cardtype = "14";
            service = "7";
            data = "KT=" + (openedCards.contains(no) ? "1" : "0") + "|KC=CH,ID,IN,MN,MP|ZF=MN,MP";
        } else if (no.startsWith("62") && no.length() == 16) {
            issuer = "UnionPay credit";
            cardtype = "21";
            service = "6";
            data = "KT=" + (openedCards.contains(no) ? "1" : "0") + "|KC=CN,CE,CV,MN|ZF=MN,MP";
        } else {
            return xml("cardmessage", "status", "1", "statusdesc", "card not supported", "mid", q.get("v_mid"),
                    "oid", q.get("v_oid"));
        }
        String head = "0" + q.get("v_mid") + q.get("v_oid") + no + q.get("v_enctype") + service;
        return xml("cardmessage", "status", "0", "statusdesc", "OK", "mid", q.get("v_mid"), "oid", q.get("v_oid"),
                "cardno", no, "enctype", q.get("v_enctype"), "cardtype", cardtype, "issuer", issuer,
                "servicetype", service, "servicedata", data, "pmode", issuer, "sign",
                mac(o.get("clientkey"), head));
    }

    // draws a code for the order and "sends" it to a mainland mobile number
    private String sendSms(Map<String, String> q) {
        Map<String, String> o = checked(q, "v_phone");
        String phone = q.get("v_phone");
        String status = o == null ? "1" : "0";
        String sent = o != null && phone != null && phone.matches("1\\d{10}") ? "0" : "1";
        if ("0".equals(sent)) {
            String code = String.valueOf(100000 + random.nextInt(900000));
            o.put("smscode", code);
            o.put("phone", phone);
            lastSmsCode = code;
        }
        String key = o == null ? null : o.get("clientkey");
        return xml("sendmessage", "status", status, "statusdesc", o == null ? "MAC error" : "OK",
                "mid", q.get("v_mid"), "oid", q.get("v_oid"), "phone", phone, "sendstatus", sent,
                "sign", mac(key, status + q.get("v_mid") + q.get("v_oid") + phone + sent));
    }

    // opens quick pay for the card when the SMS code holds
    private String quickSign(Map<String, String> q) throws IOException {
        Map<String, String> o = checked(q, "v_cardno", "v_enctype", "v_signdata", "v_smscode");
        if (o == null) {
            return xml("signmessage", "status", "1", "statusdesc", "MAC error");
        }
        String data = payload(q, "v_signdata");
        String signstatus = smsOk(o, q) && data != null && bySmsPhone(o, URLDecoder.decode(data, "UTF-8")) ? "1" : "3";
        if ("1".equals(signstatus)) {
            openedCards.add(q.get("v_cardno"));
        }
        String token = hex(bytes(8));
        return xml("signmessage", "status", "0", "statusdesc", "OK", "mid", q.get("v_mid"), "oid", q.get("v_oid"),
                "cardno", q.get("v_cardno"), "enctype", q.get("v_enctype"), "signstatus", signstatus,
                "signdata", "", "tokenid", token, "sign", mac(o.get("clientkey"), "0" + q.get("v_mid")
                        + q.get("v_oid") + q.get("v_cardno") + q.get("v_enctype") + signstatus + token));
    }

    // settles the order only when paid is set
    private String pay(Map<String, String> o, Map<String, String> q) {
        if (o == null || !smsOk(o, q)) {
            return xml("paymessage", "status", "1", "statusdesc", o == null ? "check failed" : "SMS code error",
                    "mid", q.get("v_mid"), "oid", q.get("v_oid"));
        }
        String pstatus = settle(o);
        return xml("paymessage", "status", "0", "statusdesc", "OK", "mid", q.get("v_mid"), "oid", q.get("v_oid"),
                "pstatus", pstatus, "pstring", "20".equals(pstatus) ? "paid" : "unpaid",
                "sign", mac(o.get("clientkey"), "0" + q.get("v_mid") + q.get("v_oid") + pstatus));
    }

    // card-not-present pay of the order's amount, checked by the order's merchant MAC
    private String wildPay(Map<String, String> q) {
        Map<String, String> o = orders.get(String.valueOf(q.get("v_oid")));
        if (o == null || !o.get("v_md5info").equals(q.get("v_md5info")) || !o.get("v_amount").equals(q.get("v_amount"))
                || !luhn(String.valueOf(q.get("v_cardno")))) {
            return "v_status=1\nv_statusdesc=order check failed\nv_oid=" + q.get("v_oid") + "\n";
        }
        String pstatus = settle(o);
        String text = q.get("v_oid") + pstatus + q.get("v_amount") + q.get("v_moneytype");
        return "v_status=0\nv_statusdesc=OK\nv_oid=" + q.get("v_oid") + "\nv_pmode=" + q.get("v_pmode")
                + "\nv_pstatus=" + pstatus + "\nv_pstring=" + ("20".equals(pstatus) ? "paid" : "unpaid")
                + "\nv_amount=" + q.get("v_amount") + "\nv_moneytype=" + q.get("v_moneytype")
                + "\nv_sign=" + mac(o.get("clientkey"), text) + "\n";
    }

    private static String settle(Map<String, String> o) {
        if (paid) {
            o.put("pstatus", "1");
            return "20";
        }
        return "30";
    }

    private static boolean smsOk(Map<String, String> o, Map<String, String> q) {
        return o.get("smscode") != null && o.get("smscode").equals(q.get("v_smscode"));
    }

    /** Whether the "CODE=value|..." data names the mobile number the SMS code went to. */
    private static boolean bySmsPhone(Map<String, String> o, String data) {
        return data != null && ("|" + data + "|").contains("|MN=" + o.get("phone") + "|");
    }

    /** A request's card data field, RSA-decrypted when v_infoenctype is "1"; null when it does not decrypt. */
    private static String payload(Map<String, String> q, String field) {
        String data = q.get(field);
        if (!"1".equals(q.get("v_infoenctype")) || data == null) {
            return data;
        }
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(RSA_KEY))));
            return new String(rsa.doFinal(Base64.getMimeDecoder().decode(data)), "GBK");
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean merchantMacOk(Map<String, String> q) {
        String md5info = q.get("v_md5info");
        String text = q.get("v_moneytype") + q.get("v_ymd") + q.get("v_amount") + q.get("v_rcvname")
                + q.get("v_oid") + q.get("v_mid") + q.get("v_url");
        // the merchant's key is the one the app is configured with at the time
        return mac(AppConfig.APP_KEY, text).equalsIgnoreCase(String.valueOf(md5info));
    }

    /** The order of a request whose v_mac (client key) over mid+oid and the named fields holds, else null. */
    private Map<String, String> checked(Map<String, String> q, String... fields) {
        Map<String, String> o = orders.get(String.valueOf(q.get("v_oid")));
        if (o == null) {
            return null;
        }
        StringBuilder text = new StringBuilder().append(q.get("v_mid")).append(q.get("v_oid"));
        for (String f : fields) {
            text.append(q.get(f));
        }
        return mac(o.get("clientkey"), text.toString()).equalsIgnoreCase(String.valueOf(q.get("v_mac"))) ? o : null;
    }

    /** Lowercase hex HMAC-MD5 of the GBK text; plain MD5 when there is no key. */
    static String mac(String key, String text) {
        try {
            byte[] data = text.getBytes("GBK");
            if (key == null) {
                return hex(MessageDigest.getInstance("MD5").digest(data));
            }
            Mac hmac = Mac.getInstance("HmacMD5");
            hmac.init(new SecretKeySpec(key.getBytes("GBK"), "HmacMD5"));
            return hex(hmac.doFinal(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean luhn(String no) {
        if (!no.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String xml(String root, String... pairs) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"GBK\"?><").append(root).append('>');
        for (int i = 0; i < pairs.length; i += 2) {
            String v = pairs[i + 1] == null ? "" : pairs[i + 1];
            sb.append('<').append(pairs[i]).append('>').append(v).append("</").append(pairs[i]).append('>');
        }
        return sb.append("</").append(root).append('>').toString();
    }

    /** A GBK form body; a bare name (a null value) stays null. */
    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        Map<String, String> q = new HashMap<>();
        for (String pair : buf.toString("ISO-8859-1").split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "GBK");
                q.put(name, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), "GBK"));
            }
        }
        return q;
    }
}
