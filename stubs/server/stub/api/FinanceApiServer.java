/*
 * Stand-in for the app's finance API server (a server that cannot be had here): a loopback HTTP
 * server that answers every request code the app sends, computing each answer from its in-memory
 * state (State) and its seed data (seed.json beside this file: products, banners, withdrawal fee
 * tiers, the coupons given on registering). Envelope as the app makes it: GET <module>/executeFun
 * with the raw query params=<Base64 of 3DES over {"paramsCode","paramsData"}>, or POST with the form
 * field params; the reply is the same encryption (the app's CryptoUtil) of
 * {"returnCode","returnMsg","returnData"}, returnCode 0 for success. Passwords are kept as the app
 * sends them (EncryptUtils.encrypt). SMS codes are drawn, printed and readable by tests. The test
 * hooks are listed in the README.
 */
package stub.api;

import com.garsara.util.EncryptUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telnovan.financing.ApiUrls;
import com.telnovan.financing.util.CryptoUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class FinanceApiServer {

    /** the path module of each code's letter, A..I, as ApiUrls.PRODUCT_TYPE_MAP names them */
    private static final String[] MODULES = {"user", "invest", "bankInfo", "recharge", "cash", "trade", "security",
            "coupon", "index"};
    private static final String[] SUBJECTS = {"", "线下充值", "网关充值", "投标冻结", "放款", "回收利息", "回收本息", "回收本金",
            "提现冻结", "提现解冻", "提现", "手机充值", "微信充值", "抵扣红包", "现金红包"};
    private static final Path DIR = Paths.get("stubs", "server", "stub", "api");
    private static final Gson GSON = new Gson();

    private static FinanceApiServer instance;

    private final HttpServer http;
    private final Random random = new Random();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, State.User> users = new LinkedHashMap<>();
    private final Map<String, State.Product> products = new LinkedHashMap<>();
    public final List<State.Investment> investments = new ArrayList<>();
    public final List<State.Booking> bookings = new ArrayList<>();
    public final List<State.Coupon> coupons = new ArrayList<>();
    public final List<State.Recharge> recharges = new ArrayList<>();
    public final List<State.Withdrawal> withdrawals = new ArrayList<>();
    public final List<State.Entry> ledger = new ArrayList<>();
    private Map<String, Object> seed;
    private int serial, answered, lastUserId;

    /** Starts the server once (per JVM and sandbox) and points ApiUrls.API_URL at it. */
    public static synchronized FinanceApiServer start() {
        if (instance == null) {
            try {
                instance = new FinanceApiServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        ApiUrls.API_URL = instance.baseUrl() + "/%s/executeFun";
        return instance;
    }

    private FinanceApiServer() throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "finance-api");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        log("listening on " + baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // ---- test hooks -------------------------------------------------------------------------

    /** Back to the seed: no users, codes, orders or records. */
    public synchronized void reset() {
        try {
            seed = GSON.fromJson(new String(Files.readAllBytes(DIR.resolve("seed.json")), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        smsCodes.clear();
        users.clear();
        products.clear();
        investments.clear();
        bookings.clear();
        coupons.clear();
        recharges.clear();
        withdrawals.clear();
        ledger.clear();
        for (Map<String, Object> m : list(seed, "products")) {
            State.Product p = new State.Product();
            p.regular = m.containsKey("productNum");
            p.num = str(m, p.regular ? "productNum" : "productCode");
            p.name = str(m, "productName");
            p.closeMonth = integer(m, "closeMonth");
            p.rateYear = num(m, "rateYear");
            p.floatRate = num(m, "floatRate");
            p.returnProcess = str(m, "returnProcess");
            p.minInvest = num(m, "minInvestAmount");
            p.planRaise = num(m, "planRaiseAmount");
            p.realRaise = num(m, "realRaiseAmount");
            p.applicationRange = str(m, "applicationRange");
            p.releaseTime = parse(str(m, "releaseTime"));
            products.put(p.num, p);
        }
    }

    /** How many requests it has answered so far. */
    public synchronized int answered() {
        return answered;
    }

    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /**
     * A user as registering makes it (with the register coupons); the password is plain. A user
     * already registered with that phone is dropped first.
     */
    public synchronized State.User register(String mobile, String password) {
        users.values().removeIf(u -> u.mobile.equals(mobile));
        return newUser(mobile, EncryptUtils.encrypt(password));
    }

    /** Registered, real-name certified, trade password set, card bound: ready to pay and invest. */
    public synchronized State.User readyUser(String mobile, String password, String tradePassword) {
        State.User u = register(mobile, password);
        u.realName = "张三";
        u.cardNum = "110101199001011234";
        u.tradePwd = EncryptUtils.encrypt(tradePassword);
        u.card = new State.Card();
        u.card.bankNum = "102";
        u.card.bankName = "中国工商银行股份有限公司";
        u.card.realName = u.realName;
        u.card.accountNum = "6222020200001234567";
        u.card.province = "11";
        u.card.provinceName = "北京";
        u.card.city = "1100";
        u.card.cityName = "北京";
        u.card.bankInfo = "北京分行营业部";
        u.card.cardStatus = "3";
        return u;
    }

    public synchronized State.User user(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    public synchronized State.User user(int lenderLoginId) {
        return users.get(lenderLoginId);
    }

    public synchronized void setBalance(String mobile, double available) {
        user(mobile).available = available;
    }

    public synchronized State.Product product(String numOrCode) {
        return products.get(numOrCode);
    }

    /** The bank turns the user's bound card down (status "4") with the reason. */
    public synchronized void failCard(String mobile, String reason) {
        State.Card card = user(mobile).card;
        card.cardStatus = "4";
        card.failReason = reason;
    }

    /** The product is lent out (its frozen investments start) and paid back with interest. */
    public synchronized void settleProduct(String productNum) {
        fund(products.get(productNum));
        for (State.Investment i : investments) {
            if (i.productNum.equals(productNum) && "2".equals(i.status)) {
                State.User u = users.get(i.lenderLoginId);
                i.status = "3";
                u.collectPrincipal = round(u.collectPrincipal - i.amount);
                u.collectInterest = round(u.collectInterest - i.interest);
                u.available = round(u.available + i.amount + i.interest);
                entry(u, "A", 6, i.amount + i.interest, products.get(productNum).name);
            }
        }
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        String type = "text/plain; charset=utf-8";
        if (path.startsWith("/img/")) {
            body = Files.readAllBytes(DIR.resolve(Paths.get(path).getFileName()));
            type = "image/png";
        } else {
            String params = null;
            if ("POST".equals(exchange.getRequestMethod())) {
                params = formField(readAll(exchange.getRequestBody()));
            } else {
                String query = exchange.getRequestURI().getRawQuery();
                params = query != null && query.startsWith("params=") ? query.substring(7) : null;
            }
            if (params != null && params.contains("%")) {
                params = URLDecoder.decode(params, "UTF-8");
            }
            String reply = answer(path, params);
            if (reply == null) {
                status = 404;
                reply = "no such function";
            }
            body = reply.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The params field of a urlencoded or multipart form. */
    private static String formField(String form) {
        int at = form.indexOf("name=\"params\"");
        if (at >= 0) {
            int start = form.indexOf("\r\n\r\n", at) + 4;
            return form.substring(start, form.indexOf("\r\n", start));
        }
        for (String pair : form.split("&")) {
            if (pair.startsWith("params=")) {
                return pair.substring(7);
            }
        }
        return null;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** The encrypted reply, or null when the path is not the code's module. */
    private synchronized String answer(String path, String params) {
        String plain = params == null ? null : CryptoUtil.decryptDefault(params);
        Map<String, Object> request = plain == null ? new HashMap<>()
                : GSON.<Map<String, Object>>fromJson(plain, new TypeToken<Map<String, Object>>() { }.getType());
        String code = str(request, "paramsCode");
        Object data = request.get("paramsData");
        Map<String, Object> p = data instanceof Map ? cast(data)
                : GSON.<Map<String, Object>>fromJson(data instanceof String && !"".equals(data) ? (String) data : "{}",
                        new TypeToken<Map<String, Object>>() { }.getType());
        Map<String, Object> reply = new LinkedHashMap<>();
        if (!code.matches("[A-I]\\d{5}") || !path.endsWith("/" + MODULES[code.charAt(0) - 'A'] + "/executeFun")) {
            if (plain == null) {
                reply.put("returnCode", -1);
                reply.put("returnMsg", "参数错误");
                reply.put("returnData", new HashMap<>());
                return CryptoUtil.encryptDefault(GSON.toJson(reply));
            }
            log(code + " at " + path + ": no such function");
            return null;
        }
        try {
            reply.put("returnCode", 0);
            reply.put("returnMsg", "成功");
            reply.put("returnData", dispatch(code, p));
        } catch (Fail f) {
            reply.put("returnCode", f.code);
            reply.put("returnMsg", f.getMessage());
            reply.put("returnData", new HashMap<>());
        }
        answered++;
        log(code + " " + GSON.toJson(p) + " -> " + reply.get("returnCode") + " " + reply.get("returnMsg"));
        return CryptoUtil.encryptDefault(GSON.toJson(reply));
    }

    // ---- the functions ----------------------------------------------------------------------

    private Map<String, Object> dispatch(String code, Map<String, Object> p) {
        State.User u;
        State.Product pr;
        String mobile;
        switch (code) {
        case "A01001": // register SMS code
            mobile = mobile(p);
            if (user(mobile) != null) {
                throw new Fail(1, "该手机号已注册");
            }
            sms(mobile);
            return map();
        case "A01002": // register
            mobile = mobile(p);
            if (user(mobile) != null) {
                throw new Fail(1, "该手机号已注册");
            }
            checkSms(mobile, str(p, "verificationCode"));
            if (str(p, "loginPwd").isEmpty() || !str(p, "loginPwd").equals(str(p, "confirmLoginPwd"))) {
                throw new Fail(3, "两次输入的密码不一致");
            }
            if (integer(p, "isAgree") != 1) {
                throw new Fail(4, "请阅读并同意用户协议");
            }
            smsCodes.remove(mobile);
            return userJson(newUser(mobile, str(p, "loginPwd")));
        case "A01003": // login
            u = user(str(p, "mobile"));
            if (u == null) {
                throw new Fail(3, "该手机号未注册");
            }
            if (!u.loginPwd.equals(str(p, "loginPwd"))) {
                throw new Fail(4, "登录密码错误");
            }
            u.lastLogin = System.currentTimeMillis();
            return userJson(u);
        case "A01004": // change the login password
            u = user(p);
            if (!u.loginPwd.equals(str(p, "oldPwd"))) {
                throw new Fail(1, "原密码错误");
            }
            if (u.loginPwd.equals(str(p, "newPwd"))) {
                throw new Fail(2, "原密码和新密码不能相同");
            }
            u.loginPwd = str(p, "newPwd");
            return map();
        case "A01005": // reset the login password with an SMS code
            mobile = mobile(p);
            u = registered(mobile);
            checkSms(mobile, str(p, "verificationCode"));
            smsCodes.remove(mobile);
            u.loginPwd = str(p, "loginPwd");
            return map();
        case "A01006": // SMS code for resetting the login password
        case "G08004": // SMS code for resetting the trade password
            mobile = mobile(p);
            registered(mobile);
            sms(mobile);
            return map();
        case "A01007": // real-name certification
            u = user(p);
            if (u.certified()) {
                throw new Fail(2, "您已完成实名认证");
            }
            if (str(p, "realName").isEmpty() || !str(p, "cardCode").matches("\\d{17}[\\dXx]")) {
                throw new Fail(1, "姓名或身份证号码不正确");
            }
            if (users.values().stream().anyMatch(o -> str(p, "cardCode").equalsIgnoreCase(o.cardNum))) {
                throw new Fail(3, "该身份证号码已被认证");
            }
            u.realName = str(p, "realName");
            u.cardNum = str(p, "cardCode");
            return map();
        case "G08001": // change the trade password
            u = user(p);
            if (u.tradePwd == null) {
                throw new Fail(1, "您尚未设置交易密码");
            }
            if (!u.tradePwd.equals(str(p, "oldTradePwd"))) {
                throw new Fail(2, "原交易密码错误");
            }
            u.tradePwd = str(p, "newTradePwd");
            return map();
        case "G08002": // check the login password
            u = user(p);
            if (!u.loginPwd.equals(str(p, "loginPwd"))) {
                throw new Fail(1, "登录密码错误");
            }
            return map();
        case "G08003": // set the trade password
            u = user(p);
            if (u.tradePwd != null) {
                throw new Fail(1, "您已设置交易密码");
            }
            u.tradePwd = str(p, "tradePwd");
            return map();
        case "G08005": // reset the trade password with an SMS code
            u = user(p);
            checkSms(u.mobile, str(p, "verificationCode"));
            smsCodes.remove(u.mobile);
            u.tradePwd = str(p, "tradePwd");
            return map();
        case "B02001": // regular products
            return page(filter(products.values(), x -> x.regular), p, this::regularJson);
        case "B02002": // products taken by booking
            return page(filter(products.values(), x -> !x.regular), p, x -> map("productCode", x.num, "productName",
                    x.name, "closeMonth", x.closeMonth, "rateYear", x.rateYear, "investmentAmount", x.minInvest,
                    "returnProcess", x.returnProcess));
        case "B02003": // the home screen's product: the first one still raising
            pr = filter(products.values(), x -> x.regular).stream().filter(x -> "2".equals(x.status())).findFirst()
                    .orElseThrow(() -> new Fail(1, "暂无可投资产品"));
            return map("productNum", pr.num, "productName", pr.name, "closeMonth", pr.closeMonth, "rateYear",
                    pr.rateYear, "floatRate", pr.floatRate, "minInvestAmount", pr.minInvest, "returnProcess",
                    pr.returnProcess);
        case "B02004": // a product, to invest in
            State.Product open = regular(str(p, "productNum"));
            Map<String, Object> info = regularJson(open);
            info.put("surplusAmount", open.remaining());
            info.put("releaseTime", open.releaseTime);
            info.put("joinCount", filter(investments, i -> i.productNum.equals(open.num)).size());
            return info;
        case "B02005": // invest
            return invest(user(p), p);
        case "B02006": // a product's investors
            List<State.Investment> records = filter(investments, i -> i.productNum.equals(str(p, "productNum")));
            Collections.reverse(records);
            return page(records, p, i -> {
                String m = users.get(i.lenderLoginId).mobile;
                return map("mobile", m.substring(0, 3) + "****" + m.substring(7), "investAmount", i.amount,
                        "investTime", time(i.time));
            });
        case "B02007": // a booking product's join count
            State.Product booked = booking(str(p, "productCode"));
            return map("productCode", booked.num, "productName", booked.name, "closeMonth", booked.closeMonth,
                    "rateYear", booked.rateYear, "returnProcess", booked.returnProcess, "minInvestAmount",
                    booked.minInvest, "joinCount", filter(bookings, b -> b.productCode.equals(booked.num)).size());
        case "B02008": // book a product
            return book(user(p), p);
        case "B02009": // the asset overview
            u = user(p);
            return map("mobile", u.mobile, "totalAmount",
                    round(u.available + u.freeze + u.collectPrincipal + u.collectInterest), "availableBalance",
                    u.available, "collectPrincipal", u.collectPrincipal, "collectInterest", u.collectInterest,
                    "freezeAmount", u.freeze);
        case "B02010": // one investment
            State.Investment inv = investments.stream().filter(i -> i.investId == integer(p, "investId")).findFirst()
                    .orElseThrow(() -> new Fail(1, "投资记录不存在"));
            return investDetail(inv);
        case "B02011": // my investments
            u = user(p);
            int id = u.lenderLoginId;
            List<State.Investment> mine = filter(investments, i -> i.lenderLoginId == id);
            Collections.reverse(mine);
            Map<String, Object> result = page(mine, p, this::investJson);
            for (Object row : (List<?>) result.get("list")) {
                this.<Map<String, Object>>cast(row).put("totalCount", mine.size());
            }
            return result;
        case "C03001": // the bound card
            u = user(p);
            if (u.card == null) {
                throw new Fail(1, "未绑定银行卡");
            }
            return map("bankNum", u.card.bankNum, "cardType", u.card.cardType, "realName", u.card.realName,
                    "accountNum", u.card.accountNum, "provinceName", u.card.provinceName, "cityName",
                    u.card.cityName, "bankInfo", u.card.bankInfo, "failReason", u.card.failReason, "cardStatus",
                    u.card.cardStatus);
        case "C03002": // bind or change the card
            return bindCard(user(p), p);
        case "D04001": // a recharge order
            return rechargeOrder(user(p), p);
        case "D04002": // the payment's outcome, as the app reports it
            return rechargeStatus(user(p), p);
        case "E05001": // withdrawal page
            u = user(p);
            State.Card card = u.card;
            return map("realName", u.realName, "accountNum", card == null ? null : card.accountNum, "bankName",
                    card == null ? null : card.bankName, "bankNum", card == null ? null : card.bankNum,
                    "availableBalance", u.available, "minHandingCharge", num(seed, "minHandingCharge"),
                    "bindBankCardStatus", card != null && "3".equals(card.cardStatus) ? "1" : "0",
                    "handlingChargeConfig", seed.get("handlingChargeConfig"));
        case "E05002": // withdraw
            return withdraw(user(p), p);
        case "F06001": // my recharges
            u = user(p);
            return page(mineNewest(recharges, u, r -> r.lenderLoginId), p, r -> map("rechargeTime", time(r.time),
                    "rechargeAmount", r.amount, "rechargeStatus", r.status, "rechargeStatusName",
                    new String[] {"未支付", "充值中", "支付成功", "支付失败"}[Integer.parseInt(r.status)]));
        case "F06002": // my withdrawals
            u = user(p);
            return page(mineNewest(withdrawals, u, w -> w.lenderLoginId), p, w -> map("cashTime", time(w.time),
                    "realCashAmount", w.real, "handlingCharge", w.fee, "cashStatus", w.status, "cashStatusName",
                    new String[] {"", "", "处理中", "提现成功", "提现失败"}[Integer.parseInt(w.status)]));
        case "F06003": // my ledger, by trade type ("Z" all)
            u = user(p);
            String tradeType = str(p, "tradeType");
            List<State.Entry> entries = mineNewest(ledger, u, e -> e.lenderLoginId);
            entries.removeIf(e -> !"Z".equals(tradeType) && !e.tradeType.equals(tradeType));
            return page(entries, p, e -> map("tradeTime", time(e.time), "tradeMoney", e.money, "tradeType", e.tradeType,
                    "tradeTypeName", "A".equals(e.tradeType) ? "收入" : "B".equals(e.tradeType) ? "支出" : "冻结",
                    "tradeSubject", String.valueOf(e.tradeSubject), "tradeSubjectName", SUBJECTS[e.tradeSubject],
                    "remark", e.remark, "serlNum", e.serlNum));
        case "H09001": // my coupons, by status
            u = user(p);
            return page(filter(mineNewest(coupons, u, c -> c.lenderLoginId),
                    c -> c.useStatus().equals(str(p, "useStatus"))), p, this::couponJson);
        case "H09002": // coupons usable for an investment
            u = user(p);
            List<State.Coupon> usable = filter(mineNewest(coupons, u, c -> c.lenderLoginId),
                    c -> !"2".equals(c.type) && usable(c, str(p, "applicationRange"), num(p, "investAmount")));
            return map("list", usable.stream().map(this::couponJson).collect(Collectors.toList()), "totalCount",
                    usable.size());
        case "H09003": // cash a cash coupon
            return redeem(user(p), str(p, "couponNum"));
        case "I10001": // banners
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> b : list(seed, "banners")) {
                banners.add(map("title", b.get("title"), "imgUrl", baseUrl() + b.get("imgUrl"), "skipUrl",
                        b.get("skipUrl")));
            }
            return map("list", banners);
        default:
            throw new Fail(-1, "未知的功能代码");
        }
    }

    private Map<String, Object> invest(State.User u, Map<String, Object> p) {
        State.Product pr = regular(str(p, "productNum"));
        double amount = num(p, "investAmount");
        if (!"2".equals(pr.status())) {
            throw new Fail(6, "该产品已售罄");
        }
        if (amount < pr.minInvest) {
            throw new Fail(6, "投资金额不能低于起投金额");
        }
        if (amount > pr.remaining()) {
            throw new Fail(6, "投资金额超过剩余可投金额");
        }
        if (u.tradePwd == null) {
            throw new Fail(6, "请先设置交易密码");
        }
        if (!u.tradePwd.equals(str(p, "tradePwd"))) {
            throw new Fail(2, "交易密码错误");
        }
        State.Coupon c = null;
        if (!str(p, "couponNum").isEmpty()) {
            c = coupon(u, str(p, "couponNum"));
            if (c == null || "2".equals(c.type) || !usable(c, pr.applicationRange, amount)) {
                throw new Fail(6, "该优惠券不可用");
            }
        }
        double deduction = c != null && "1".equals(c.type) ? c.limit : 0;
        if (u.available + deduction < amount) {
            throw new Fail(1, "账户余额不足，请先充值");
        }
        if (c != null) {
            c.status = "2";
        }
        if (deduction > 0) {
            u.available = round(u.available + deduction);
            entry(u, "A", 13, deduction, c.name);
        }
        u.available = round(u.available - amount);
        u.freeze = round(u.freeze + amount);
        entry(u, "C", 3, amount, pr.name);
        State.Investment i = new State.Investment();
        i.investId = investments.size() + 1;
        i.lenderLoginId = u.lenderLoginId;
        i.productNum = pr.num;
        i.couponNum = c == null ? "" : c.num;
        i.contractNum = "HT" + serial();
        i.amount = amount;
        double rate = pr.rateYear + pr.floatRate + (c != null && "3".equals(c.type) ? c.ratio : 0);
        i.interest = round(amount * rate * pr.closeMonth / 12);
        i.time = System.currentTimeMillis();
        investments.add(i);
        pr.realRaise = round(pr.realRaise + amount);
        if (pr.remaining() <= 0) {
            fund(pr);
        }
        return map("investId", i.investId);
    }

    /** A raised product is lent out: its frozen investments start earning. */
    private void fund(State.Product pr) {
        for (State.Investment i : investments) {
            if (i.productNum.equals(pr.num) && "1".equals(i.status)) {
                State.User u = users.get(i.lenderLoginId);
                i.status = "2";
                u.freeze = round(u.freeze - i.amount);
                u.collectPrincipal = round(u.collectPrincipal + i.amount);
                u.collectInterest = round(u.collectInterest + i.interest);
                entry(u, "B", 4, i.amount, pr.name);
            }
        }
    }

    private Map<String, Object> investDetail(State.Investment i) {
        State.Product pr = products.get(i.productNum);
        State.User u = users.get(i.lenderLoginId);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(i.time);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String accrual = time(calendar.getTimeInMillis()).substring(0, 10);
        calendar.add(Calendar.MONTH, pr.closeMonth);
        Map<String, Object> detail = investJson(i);
        detail.putAll(map("closeMonth", pr.closeMonth, "rateYear", pr.rateYear, "interestAccrualDate",
                accrual, "dueDate", time(calendar.getTimeInMillis()).substring(0, 10), "contractNum", i.contractNum,
                "returnProcess", pr.returnProcess, "waitBenefit", "3".equals(i.status) ? 0.0 : i.interest,
                "realName", u.realName, "cardNum", u.cardNum, "investRange", pr.applicationRange, "nickName",
                u.mobile));
        return detail;
    }

    private Map<String, Object> book(State.User u, Map<String, Object> p) {
        State.Product pr = booking(str(p, "productCode"));
        if (integer(p, "applyAmount") < 1 || integer(p, "applyAmount") > 3) {
            throw new Fail(2, "请选择预约金额");
        }
        if (bookings.stream().anyMatch(b -> b.lenderLoginId == u.lenderLoginId && b.productCode.equals(pr.num))) {
            throw new Fail(3, "您已预约过该产品");
        }
        State.Booking b = new State.Booking();
        b.lenderLoginId = u.lenderLoginId;
        b.productCode = pr.num;
        b.realName = str(p, "realName");
        b.mobile = str(p, "mobile");
        b.applyAmount = integer(p, "applyAmount");
        b.time = System.currentTimeMillis();
        bookings.add(b);
        return map();
    }

    private Map<String, Object> bindCard(State.User u, Map<String, Object> p) {
        if (!u.certified()) {
            throw new Fail(1, "您尚未做实名认证,不能进行绑卡操作");
        }
        if (!u.realName.equals(str(p, "realName"))) {
            throw new Fail(3, "开户名与实名认证姓名不一致");
        }
        if (!str(p, "accountNum").matches("\\d{12,19}") || str(p, "bankNum").isEmpty()) {
            throw new Fail(4, "银行卡信息不正确");
        }
        State.Card card = new State.Card();
        card.bankNum = str(p, "bankNum");
        card.bankName = str(p, "bankNumText");
        card.realName = u.realName;
        card.accountNum = str(p, "accountNum");
        card.province = str(p, "province");
        card.provinceName = str(p, "provinceName");
        card.city = str(p, "city");
        card.cityName = str(p, "cityName");
        card.bankInfo = str(p, "bankInfo");
        card.cardStatus = "3";
        u.card = card;
        return map();
    }

    private Map<String, Object> rechargeOrder(State.User u, Map<String, Object> p) {
        double amount = round(num(p, "rechargeAmount"));
        if (amount <= 0) {
            throw new Fail(1, "充值金额不能为空");
        }
        if (u.card == null || !"3".equals(u.card.cardStatus)) {
            throw new Fail(2, "请先绑定银行卡");
        }
        if (!u.certified()) {
            throw new Fail(3, "请先完成实名认证");
        }
        State.Recharge r = new State.Recharge();
        r.lenderLoginId = u.lenderLoginId;
        r.orderNum = "CZ" + serial();
        r.amount = amount;
        r.time = System.currentTimeMillis();
        recharges.add(r);
        return map("orderNum", r.orderNum, "mid", str(seed, "merchantId"), "cardNo", u.card.accountNum, "cardType",
                u.card.cardType, "realName", u.realName, "operateCode", "1");
    }

    private Map<String, Object> rechargeStatus(State.User u, Map<String, Object> p) {
        State.Recharge r = recharges.stream()
                .filter(x -> x.orderNum.equals(str(p, "orderNum")) && x.lenderLoginId == u.lenderLoginId).findFirst()
                .orElseThrow(() -> new Fail(1, "订单不存在"));
        String status = str(p, "rechargeStatus");
        if (!status.matches("[0-3]")) {
            throw new Fail(2, "充值状态不正确");
        }
        if (!"2".equals(r.status)) {
            r.status = status;
            r.info = str(p, "rechargeStatusInfo");
            if ("2".equals(status)) {
                u.available = round(u.available + r.amount);
                entry(u, "A", 11, r.amount, r.orderNum);
            }
        }
        return map();
    }

    private Map<String, Object> withdraw(State.User u, Map<String, Object> p) {
        double amount = round(num(p, "applyCashAmount"));
        if (u.card == null || !"3".equals(u.card.cardStatus)) {
            throw new Fail(1, "请先绑定银行卡");
        }
        if (u.tradePwd == null) {
            throw new Fail(4, "请先设置交易密码");
        }
        if (!u.tradePwd.equals(str(p, "tradePwd"))) {
            throw new Fail(3, "交易密码错误");
        }
        if (amount < num(seed, "minHandingCharge") || amount > 1000000) {
            throw new Fail(5, "提现金额不正确");
        }
        if (amount > u.available) {
            throw new Fail(2, "账户可用余额不足");
        }
        double fee = 0;
        for (Map<String, Object> tier : list(seed, "handlingChargeConfig")) {
            if (amount > num(tier, "lowerLimit") && amount <= num(tier, "upperLimit")) {
                fee = round("1".equals(str(tier, "cashType")) ? num(tier, "handingCharge")
                        : amount * num(tier, "handingChargeRate"));
                break;
            }
        }
        State.Withdrawal w = new State.Withdrawal();
        w.lenderLoginId = u.lenderLoginId;
        w.amount = amount;
        w.fee = fee;
        w.real = round(Math.max(0, amount - fee));
        w.time = System.currentTimeMillis();
        withdrawals.add(w);
        u.available = round(u.available - amount);
        u.freeze = round(u.freeze + amount);
        entry(u, "C", 8, amount, null);
        return map();
    }

    private Map<String, Object> redeem(State.User u, String couponNum) {
        State.Coupon c = coupons.stream().filter(x -> x.num.equals(couponNum)).findFirst()
                .orElseThrow(() -> new Fail(-1, "优惠券不存在"));
        if (c.lenderLoginId != u.lenderLoginId) {
            throw new Fail(4, "不是本人的优惠券");
        }
        if (!"2".equals(c.type)) {
            throw new Fail(1, "不是现金红包");
        }
        if ("2".equals(c.useStatus())) {
            throw new Fail(2, "红包已使用");
        }
        if ("3".equals(c.useStatus())) {
            throw new Fail(3, "红包已过期");
        }
        if (!u.certified()) {
            throw new Fail(5, "请完成实名认证");
        }
        c.status = "2";
        u.available = round(u.available + c.limit);
        entry(u, "A", 14, c.limit, c.name);
        return map();
    }

    // ---- helpers ----------------------------------------------------------------------------

    private State.User newUser(String mobile, String loginPwd) {
        State.User u = new State.User();
        u.lenderLoginId = ++lastUserId;
        u.mobile = mobile;
        u.loginPwd = loginPwd;
        users.put(u.lenderLoginId, u);
        for (Map<String, Object> m : list(seed, "registerCoupons")) {
            State.Coupon c = new State.Coupon();
            c.lenderLoginId = u.lenderLoginId;
            c.num = "YHQ" + serial();
            c.name = str(m, "couponName");
            c.type = str(m, "couponType");
            c.applicationRange = str(m, "applicationRange");
            c.limit = num(m, "couponLimit");
            c.useLineLimit = num(m, "useLineLimit");
            c.ratio = num(m, "ratio");
            c.validEnd = System.currentTimeMillis() + integer(m, "validDays") * 86400000L;
            coupons.add(c);
        }
        return u;
    }

    private Map<String, Object> userJson(State.User u) {
        return map("lenderLoginId", u.lenderLoginId, "mobile", u.mobile, "realName", u.realName, "cardNum", u.cardNum,
                "isSetTradePwd", u.tradePwd == null ? "0" : "1", "certificationStatus", u.certified() ? "2" : "1");
    }

    private Map<String, Object> regularJson(State.Product x) {
        return map("productNum", x.num, "productName", x.name, "closeMonth", x.closeMonth, "rateYear", x.rateYear,
                "floatRate", x.floatRate, "returnProcess", x.returnProcess, "productStatus", x.status(),
                "planRaiseAmount", x.planRaise, "minInvestAmount", x.minInvest, "realRaiseAmount", x.realRaise);
    }

    private Map<String, Object> investJson(State.Investment i) {
        State.Product pr = products.get(i.productNum);
        return map("investId", i.investId, "productName", pr.name, "productNum", pr.num, "investAmount", i.amount,
                "investTime", time(i.time), "investStatus", i.status, "investStatusName",
                new String[] {"", "冻结中", "投资中", "已结清"}[Integer.parseInt(i.status)]);
    }

    private Map<String, Object> couponJson(State.Coupon c) {
        return map("couponName", c.name, "couponNum", c.num, "couponType", c.type, "useLineLimit", c.useLineLimit,
                "applicationRange", c.applicationRange, "couponLimit", c.limit, "ratio", c.ratio, "validEndDate",
                time(c.validEnd).substring(0, 10), "useStatus", c.useStatus());
    }

    /** Unused, unexpired, for this product range, and the amount reaches its threshold. */
    private static boolean usable(State.Coupon c, String range, double amount) {
        return "1".equals(c.useStatus()) && c.applicationRange != null
                && java.util.Arrays.asList(c.applicationRange.split(",")).contains(range) && amount >= c.useLineLimit;
    }

    private State.Coupon coupon(State.User u, String num) {
        return coupons.stream().filter(c -> c.num.equals(num) && c.lenderLoginId == u.lenderLoginId).findFirst()
                .orElse(null);
    }

    private State.User user(Map<String, Object> p) {
        State.User u = users.get(integer(p, "lenderLoginId"));
        if (u == null) {
            throw new Fail(-1, "用户不存在");
        }
        return u;
    }

    private State.User registered(String mobile) {
        State.User u = user(mobile);
        if (u == null) {
            throw new Fail(1, "该手机号未注册");
        }
        return u;
    }

    private State.Product regular(String num) {
        State.Product pr = products.get(num);
        if (pr == null || !pr.regular) {
            throw new Fail(1, "产品不存在");
        }
        return pr;
    }

    private State.Product booking(String code) {
        State.Product pr = products.get(code);
        if (pr == null || pr.regular) {
            throw new Fail(1, "产品不存在");
        }
        return pr;
    }

    private static String mobile(Map<String, Object> p) {
        String mobile = str(p, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(2, "手机号码格式不正确");
        }
        return mobile;
    }

    private void sms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        log("SMS to " + mobile + ": " + code);
    }

    private void checkSms(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw new Fail(2, "短信验证码不正确");
        }
    }

    private void entry(State.User u, String type, int subject, double money, String remark) {
        State.Entry e = new State.Entry();
        e.lenderLoginId = u.lenderLoginId;
        e.tradeType = type;
        e.tradeSubject = subject;
        e.money = round(money);
        e.remark = remark;
        e.serlNum = "LS" + serial();
        e.time = System.currentTimeMillis();
        ledger.add(e);
    }

    private String serial() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++serial);
    }

    private static <T> List<T> filter(java.util.Collection<T> all, Predicate<T> keep) {
        return all.stream().filter(keep).collect(Collectors.toList());
    }

    private static <T> List<T> mineNewest(List<T> all, State.User u, Function<T, Integer> owner) {
        List<T> mine = filter(all, x -> owner.apply(x) == u.lenderLoginId);
        Collections.reverse(mine);
        return mine;
    }

    /** One page (page from 1, size default 10) of the list, with totalCount. */
    private static <T> Map<String, Object> page(List<T> all, Map<String, Object> p, Function<T, Map<String, Object>> json) {
        int size = p.containsKey("size") ? integer(p, "size") : all.size();
        int from = p.containsKey("page") ? (Math.max(1, integer(p, "page")) - 1) * size : 0;
        List<Map<String, Object>> rows = all.stream().skip(from).limit(Math.max(size, 0)).map(json)
                .collect(Collectors.toList());
        return map("list", rows, "totalCount", all.size());
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private <T> T cast(Object o) {
        return (T) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        return (List<Map<String, Object>>) m.get(key);
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : v.toString();
    }

    private static double num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        try {
            return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(v.toString());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int integer(Map<String, Object> m, String key) {
        return (int) num(m, key);
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static void log(String line) {
        System.out.println("[finance-api] " + line);
    }

    /** A refusal: the returnCode and message the app's callbacks branch on. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
