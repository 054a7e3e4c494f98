// Stand-in for the app's server (the bike-rental API under /service): a plain in-memory HTTP server on 127.0.0.1; it drives no real locks and takes no real payments.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class BackendServer {
    static final String PREFIX = "/service";
    static final String[] H5_KEYS = {"reportParkedH5", "useHelperH5", "contanctUsH5", "agreeMentH5", "downgradeDescH5",
            "upgradeDescH5", "couponHelpH5", "aboutBikeH5", "aboutUsH5", "openAreaH5", "depositNoteH5", "qibeiScoreHelpH5",
            "creditScoreRuleH5", "findCarFaultH5", "problemH5", "unLockFailedH5", "noFindCarH5", "unLockGuideH5",
            "tariffPackagesH5", "rechargeExpH5", "carReturnH5", "feeInterpretationH5"};
    static final long SMS_VALID_MS = 5 * 60 * 1000;
    static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class User {
        String id, phone, password, name, inviteCode, deviceId, invitedBy, realName = "", identityCard = "";
        String zhima = "0"; // zhimaAuthStatus: 0 not called, 1 fail, 2 pass, 3 in progress
        int zhimaScore, creditScore;
        boolean idVerified;
        long balance, deposit, registered;
        final Map<String, List<Map<String, Object>>> records = new HashMap<>(); // wallet, deposit, credit, invite; newest first
        final List<Coupon> coupons = new ArrayList<>();
        final List<String> pushes = new ArrayList<>();
        final Set<String> benefitUsed = new HashSet<>();
    }

    static class Coupon {
        String id, value, type, expireDate, source;
        transient boolean used;
    }

    static class Bike {
        String bikeId, bikeType, password;
        double lat, lng;
        boolean inUse, fault;
    }

    static class Trip {
        String id, bikeId, bikeType, payType = "", commentIds, commentLevel, mark, couponChoice = "";
        User user;
        int status;
        long start, end, oriPay, realPay;
        double startLat, startLng, endLat, endLng;
        int couponFree;
        String couponDiscount = "";
        boolean evaluated, parkPhoto;
    }

    static class Order {
        String id, kind, payWay, tripId, couponId;
        User user;
        long amount;
        boolean paid;
    }

    static class Quote {
        Coupon coupon;
        long ori, real;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>(); // by phone
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>(); // phone -> {code, expiry}
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Bike> bikes = new LinkedHashMap<>();
    private final Map<String, Trip> trips = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String[]> benefitCodes = new HashMap<>(); // code -> {type, value, validDays}
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final Map<String, Object> constConfig = new LinkedHashMap<>();
    private final List<Map<String, Object>> activities = new ArrayList<>();
    private final Map<String, String> hotfix = new LinkedHashMap<>();
    private final Map<String, String> version = new LinkedHashMap<>();
    private HttpServer server;
    private long clockOffset;
    private int seq = 100000;
    private String lastOrderId, message;
    private byte[] patch;

    public BackendServer() {
        constConfig.put("userRegisterTime", "");
        constConfig.put("isActivityShow", "0");
        constConfig.put("defaultPayType", "100");
        constConfig.put("countDown", "30");
        constConfig.put("rentBikeTips1", "请核对车牌号后开锁");
        constConfig.put("rentBikeTips2", "用车结束请关锁并停在路边");
        List<Map<String, Object>> faults = new ArrayList<>();
        String[] faultNames = {"车铃坏了", "刹车失灵", "链条掉了", "车胎没气", "车座损坏", "车锁故障", "其他"};
        for (int i = 0; i < faultNames.length; i++) faults.add(m("id", String.valueOf(i + 1), "content", faultNames[i]));
        constConfig.put("faultListBeforeRide", faults);
        constConfig.put("activityMd5", "");
        constConfig.put("imgGuide", "");
        constConfig.put("activities", activities);
        constConfig.put("userGuides", new ArrayList<String>());
        constConfig.put("bikeShowLimit", "1000");
        // Server-side rules (the app ignores these keys; they are part of the config and of its md5).
        constConfig.put("pricePerUnit", "1");
        constConfig.put("priceUnitMinutes", "30");
        constConfig.put("freeRideMinutes", "2");
        constConfig.put("nearbyRadius", "2000");
        constConfig.put("depositMax", "299");
        constConfig.put("depositMiddle", "99");
        constConfig.put("zhimaReduceScore", "600");
        constConfig.put("zhimaFreeScore", "700");
        constConfig.put("authCreditScore", "100");
        constConfig.put("tripCreditScore", "1");
        constConfig.put("levelUpTrips", "5"); // finished rides per ride level; the levels are those of levelEquity
        constConfig.put("inviteRewardMinutes", "30");
        constConfig.put("inviteValidDays", "30");
        constConfig.put("carbonPerKm", "0.275");
        constConfig.put("caloriePerKm", "30");
        constConfig.put("rechargeRulesList", Arrays.asList("10", "30", "50", "100"));
        constConfig.put("depositTips", Arrays.asList("押金可随时申请退还", "退还押金后将无法用车"));
        constConfig.put("inviteTitle", "邀请好友，双方各得骑行券");
        constConfig.put("inviteTips", Arrays.asList("好友输入您的邀请码后，双方各得一张骑行券", "骑行券有效期内可抵扣骑行时长"));
        List<Map<String, Object>> comments = new ArrayList<>();
        String[] commentNames = {"车况良好", "骑行轻快", "车辆脏污", "座椅不适", "刹车不灵"};
        for (int i = 0; i < commentNames.length; i++) comments.add(m("commentId", String.valueOf(i + 1), "content", commentNames[i]));
        constConfig.put("commentOptions", comments);
        constConfig.put("freeActivities", Arrays.asList(
                m("id", "2", "title", "兑换骑行券", "desc", "输入兑换码领取骑行券", "tips", "每个兑换码限用一次"),
                m("id", "3", "title", "邀请好友", "desc", "分享邀请码给好友", "tips", "好友注册并填写邀请码后双方得券")));
        constConfig.put("levelEquity", Arrays.asList(
                m("level", "1", "equity", Arrays.asList("基础用车")),
                m("level", "2", "equity", Arrays.asList("基础用车", "押金减免"))));
        hotfix.put("url", "");
        hotfix.put("md5", "");
        loadBikes(new File(System.getProperty("backend.bikes", "stubs/backend/bikes.json")));
    }

    // ---------------------------------------------------------------- lifecycle

    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return port();
    }

    /** Stops outside the lock: stopping waits for the dispatcher, which may be waiting for the lock in handle. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** What APIConstant.BASE_URL should be set to. */
    public String baseUrl() {
        return root() + PREFIX;
    }

    private String root() {
        return "http://127.0.0.1:" + (server == null ? 0 : port());
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer();
        int port = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on http://127.0.0.1:" + port);
    }

    // ---------------------------------------------------------------- test API

    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** Creates a user (password as the app sends it) and returns a fresh token for it. */
    public synchronized String addUser(String phone, String password) {
        User u = users.get(phone);
        if (u == null) u = newUser(phone, password);
        return issueToken(u);
    }

    public synchronized void addBike(String bikeId, double lat, double lng, String bikeType, String password) {
        Bike b = new Bike();
        b.bikeId = bikeId;
        b.lat = lat;
        b.lng = lng;
        b.bikeType = bikeType;
        b.password = password == null ? "" : password;
        bikes.put(bikeId, b);
    }

    /** A faulty lock does not open: the next status poll answers 400. */
    public synchronized void setLockFault(String bikeId, boolean fault) {
        bikes.get(bikeId).fault = fault;
    }

    /** A ride in progress on that bike for that user, as after its lock opened; returns the trip id. */
    public synchronized String startRide(String phone, String bikeId) {
        return openTrip(users.get(phone), bikes.get(bikeId), 100).id;
    }

    /** The push registration id the app last submitted for this user. */
    public synchronized String deviceId(String phone) {
        return users.get(phone).deviceId;
    }

    /** The lock is closed at the given place: the trip ends and awaits payment. */
    public synchronized void endTrip(String tripId, double lat, double lng) {
        finishRide(trips.get(tripId), lat, lng);
    }

    public synchronized String lastTripId(String phone) {
        Trip t = latestTrip(users.get(phone), 0, 100, 200, 201, 300, 400);
        return t == null ? null : t.id;
    }

    public synchronized String lastOrderId() {
        return lastOrderId;
    }

    /** The payment provider's confirmation of a WeChat/Alipay order. */
    public synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) return false;
        o.paid = true;
        if ("recharge".equals(o.kind)) {
            o.user.balance += o.amount;
            record(o.user, "wallet", 1, money(o.amount), "充值", payWayName(o.payWay));
        } else if ("deposit".equals(o.kind)) {
            o.user.deposit += o.amount;
            record(o.user, "deposit", 1, money(o.amount), "缴纳押金", payWayName(o.payWay));
        } else {
            Trip t = trips.get(o.tripId);
            settle(t, o.payWay, quote(t, o.couponId));
        }
        return true;
    }

    /** Zhima credit's answer for this user: passed with the given score. */
    public synchronized void authoriseCredit(String phone, int zhimaScore) {
        User u = users.get(phone);
        u.zhima = "2";
        u.zhimaScore = zhimaScore;
        record(u, "credit", 1, conf("authCreditScore"), "芝麻信用认证", "认证奖励");
        u.creditScore += Integer.parseInt(conf("authCreditScore"));
    }

    /** Zhima credit's answer for this user: not passed. */
    public synchronized void failCredit(String phone) {
        users.get(phone).zhima = "1";
    }

    public synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    public synchronized void addBenefitCode(String code, String type, String value, int validDays) {
        benefitCodes.put(code, new String[]{type, value, String.valueOf(validDays)});
    }

    /** A promotion in /getConfig (url may be a lorlerex://<activity> route). */
    public synchronized void addActivity(String id, String imgUrl, String url) {
        activities.add(m("id", id, "imgUrl", imgUrl, "url", url, "isShareSupport", "0"));
    }

    /** A promotion that may be shared (isShareSupport 1) with this title, linking to its url. */
    public synchronized void addSharedActivity(String id, String imgUrl, String url, String shareTitle) {
        activities.add(m("id", id, "imgUrl", imgUrl, "url", url, "isShareSupport", "1",
                "shareInfo", m("shareTitle", shareTitle, "shareContent", "", "shareLink", url)));
    }

    public synchronized void setConfig(String key, Object value) {
        constConfig.put(key, value);
    }

    public synchronized void setVersion(String ver, String desc, boolean forced, String updateUrl) {
        version.put("version", ver);
        version.put("desc", desc);
        version.put("isForcibly", forced ? "1" : "0");
        version.put("updateUrl", updateUrl);
    }

    /** A hot-fix patch in /getConfig: served at /patch/<md5>.jar, announced with the given md5. */
    public synchronized void setHotfix(byte[] data, String md5) {
        patch = data;
        hotfix.put("url", root() + "/patch/" + md5 + ".jar");
        hotfix.put("md5", md5);
    }

    /** Push payloads ({"code":..,"message":{..}}) sent to this user, oldest first. */
    public synchronized List<String> pushes(String phone) {
        return new ArrayList<>(users.get(phone).pushes);
    }

    /** Reports, feedback and photos received, oldest first; each has kind, phone, params, files. */
    public synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        List<Map<String, Object>> files = new ArrayList<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p, files);
        } else if (raw.length > 0) {
            parseForm(new String(raw, StandardCharsets.UTF_8), p);
        }
        String token = first(ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("user_token"),
                p.get("token"), p.get("user_token"));
        int status = 200;
        String out, contentType = "application/json;charset=utf-8";
        byte[] raw0 = null;
        if (path.startsWith("/patch/") && patch != null) {
            raw0 = patch;
            out = "";
            contentType = "application/java-archive";
        } else if (path.startsWith("/h5/") || path.startsWith("/zhima/")) {
            out = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body>" + path + "</body></html>";
            contentType = "text/html;charset=utf-8";
        } else {
            synchronized (this) {
                message = "success";
                try {
                    if (!path.startsWith(PREFIX + "/")) throw new Fail(404, "not found");
                    Object body = dispatch(path.substring(PREFIX.length()), p, files, token);
                    out = gson.toJson(m("meta", m("code", 200, "message", message), "body", body));
                } catch (Fail f) {
                    if (f.code == 404) status = 404;
                    out = gson.toJson(m("meta", m("code", f.code, "message", f.getMessage()), "body", m()));
                }
            }
        }
        byte[] bytes = raw0 != null ? raw0 : out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object dispatch(String path, Map<String, String> p, List<Map<String, Object>> files, String token) {
        User u = token == null ? null : tokens.get(token);
        switch (path) {
            case "/getConfig": return config(p);
            case "/getVersionInfo": return new LinkedHashMap<>(version);
            case "/v2/sendSms": return sendSms(p);
            case "/v2/login": return login(p);
            case "/register": return register(p);
            case "/resetPwd": return resetPwd(p);
            case "/getBikesNearBy": return nearby(p);
            case "/logout": need(u); tokens.remove(token); return m();
            case "/v2/getUserInfo": case "/service/user": return userInfo(need(u));
            case "/submitDeviceId": need(u).deviceId = p.get("deviceId"); return m();
            case "/modifyPwd": return modifyPwd(need(u), p);
            case "/modifyPhone": return modifyPhone(need(u), p);
            case "/modifyUserName": return modifyUserName(need(u), p);
            case "/rentBikeByCode": return rent(need(u), p);
            case "/updateRentBikeStatus": return rentStatus(need(u), p);
            case "/v2/getUnfinishTrip": return unfinished(need(u));
            case "/returnBike": return returnBike(need(u), p);
            case "/confirmTripComplete": return confirmTrip(need(u), p);
            case "/getTripPayInfo": return payInfo(need(u), p);
            case "/tripPay": return tripPay(need(u), p);
            case "/getTripResultById": case "/getTripDetailById": return tripDetail(ownTrip(need(u), p));
            case "/getTripConsumeById": return tripConsume(ownTrip(need(u), p));
            case "/addTripComment": return comment(need(u), p);
            case "/getTripList": return tripList(need(u), p);
            case "/submitBikeParkPhoto": return parkPhoto(need(u), p, files);
            case "/v2/troubleReport": case "/troubleReport": case "/submitReportParkPhoto": case "/suggestFeedback":
            case "/submitIdentityCardPhoto":
                return report(need(u), path, p, files);
            case "/getAccountInfo": return balanceMode(need(u));
            case "/accountRecharge": return recharge(need(u), p);
            case "/getWalletDetailList": return page(records(need(u), "wallet"), p);
            case "/getDepositInfo": return depositInfo(need(u));
            case "/depositRefund": return depositRefund(need(u));
            case "/getDepositList": return page(records(need(u), "deposit"), p);
            case "/service/bills": return bills(need(u), p);
            case "/getAccountStatus": return accountStatus(need(u), p);
            case "/submitZhimaAuth": return zhimaAuth(need(u), p);
            case "/getAuthResult": return authResult(need(u));
            case "/submitIdCardAuth": return idCardAuth(need(u), p);
            case "/getCreditList": return page(records(need(u), "credit"), p);
            case "/getCouponList": return page(validCoupons(need(u)), p);
            case "/addBenefitCode": return benefitCode(need(u), p);
            case "/getBenefitCodeStatus": return m("status", need(u).benefitUsed.isEmpty() ? "0" : "1");
            case "/getCouponInfo":
                return m("title", conf("inviteTitle"), "invideCode", need(u).inviteCode, "tips", constConfig.get("inviteTips"));
            case "/getInviteDetail":
                return m("shareInfo", shareInfo(need(u)), "tips", String.join("\n", (List<String>) constConfig.get("inviteTips")));
            case "/getInviteInfo": return inviteInfo(need(u));
            case "/getInviteRewardList": return page(records(need(u), "invite"), p);
            case "/getFreeActivityInfo": return freeActivities(need(u));
            case "/levelEquity": need(u); return m("list", constConfig.get("levelEquity"));
            default: throw new Fail(404, "not found");
        }
    }

    private static User need(User u) {
        if (u == null) throw new Fail(401, "请重新登录");
        return u;
    }

    // ---------------------------------------------------------------- config and account

    private Map<String, Object> config(Map<String, String> p) {
        constConfig.put("isActivityShow", activities.isEmpty() ? "0" : "1");
        constConfig.put("activityMd5", activities.isEmpty() ? "" : md5(gson.toJson(activities)));
        Map<String, Object> h5 = new LinkedHashMap<>();
        for (String k : H5_KEYS) h5.put(k, root() + "/h5/" + k);
        Map<String, Object> body = m("constConfig", constConfig, "h5Pages", h5, "hotfix", hotfix);
        body.put("md5", md5(gson.toJson(body)));
        String ver = version.get("version");
        body.put("needUpdate", ver != null && !ver.equals(p.get("version")) ? "1" : "0");
        return body;
    }

    private Object sendSms(Map<String, String> p) {
        String phone = phone(p.get("phoneNumber")), type = str(p, "type");
        boolean known = users.containsKey(phone);
        if (!Arrays.asList("1", "2", "3", "4").contains(type)) throw new Fail(1000, "短信类型错误");
        if (("1".equals(type) || "3".equals(type)) && known) throw new Fail(1000, "该手机号已注册");
        if ("4".equals(type) && !known) throw new Fail(1000, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, new String[]{code, String.valueOf(now() + SMS_VALID_MS)});
        lastSms.put(phone, code);
        // The code is only stored and printed to standard output; no text message reaches the
        // phone, which differs from a real SMS service.
        System.out.println("SMS to " + phone + ": " + code);
        return m();
    }

    private void checkSms(String phone, String code) {
        String[] s = sms.get(phone);
        if (s == null || !s[0].equals(code) || now() > Long.parseLong(s[1])) throw new Fail(1000, "验证码错误或已过期");
        sms.remove(phone);
    }

    private Object login(Map<String, String> p) {
        String account = str(p, "account");
        User u;
        if ("1".equals(p.get("loginType"))) {
            checkSms(phone(account), p.get("code"));
            u = users.get(account);
            if (u == null) u = newUser(account, "");
        } else if ("2".equals(p.get("loginType"))) {
            u = users.get(account);
            for (User x : users.values()) if (u == null && account.equals(x.name)) u = x;
            if (u == null || u.password.isEmpty() || !u.password.equalsIgnoreCase(str(p, "password"))) {
                throw new Fail(1000, "账号或密码错误");
            }
        } else {
            throw new Fail(1000, "登录方式错误");
        }
        return m("token", issueToken(u), "userInfo", userInfo(u));
    }

    private Object register(Map<String, String> p) {
        String phone = phone(p.get("phoneNumber"));
        if (users.containsKey(phone)) throw new Fail(1000, "该手机号已注册");
        if (str(p, "password").isEmpty()) throw new Fail(1000, "请输入密码");
        checkSms(phone, p.get("code"));
        return m("token", issueToken(newUser(phone, p.get("password"))));
    }

    private Object resetPwd(Map<String, String> p) {
        User u = users.get(phone(p.get("phoneNumber")));
        if (u == null) throw new Fail(1000, "该手机号未注册");
        if (str(p, "password").isEmpty()) throw new Fail(1000, "请输入密码");
        checkSms(u.phone, p.get("code"));
        u.password = p.get("password");
        return m("token", issueToken(u), "userInfo", userInfo(u));
    }

    private Object modifyPwd(User u, Map<String, String> p) {
        if (!u.password.equalsIgnoreCase(str(p, "oldPassword"))) throw new Fail(1000, "原密码错误");
        if (str(p, "newPassword").isEmpty()) throw new Fail(1000, "请输入新密码");
        u.password = p.get("newPassword");
        return m();
    }

    private Object modifyPhone(User u, Map<String, String> p) {
        String phone = phone(p.get("phoneNumber"));
        if (users.containsKey(phone)) throw new Fail(1000, "该手机号已注册");
        checkSms(phone, p.get("code"));
        users.remove(u.phone);
        u.phone = phone;
        users.put(phone, u);
        return m();
    }

    private Object modifyUserName(User u, Map<String, String> p) {
        String name = str(p, "newUserName");
        if (name.isEmpty() || name.length() > 16) throw new Fail(1000, "昵称长度为1-16个字符");
        for (User x : users.values()) if (x != u && name.equals(x.name)) throw new Fail(1000, "该昵称已被使用");
        u.name = name;
        return m();
    }

    private User newUser(String phone, String password) {
        User u = new User();
        u.id = String.valueOf(++seq);
        u.phone = phone;
        u.password = password == null ? "" : password;
        u.name = phone.substring(0, 3) + "****" + phone.substring(7);
        u.registered = now();
        do {
            u.inviteCode = Long.toString(Math.abs(random.nextLong()) % 60466176L + 60466176L, 36).toUpperCase();
        } while (byInviteCode(u.inviteCode) != null);
        users.put(phone, u);
        return u;
    }

    private String issueToken(User u) {
        String token = md5(u.id + ":" + random.nextLong() + ":" + now());
        tokens.put(token, u);
        return token;
    }

    private Map<String, Object> userInfo(User u) {
        Map<String, Object> info = m("phoneNumber", u.phone, "userName", u.name,
                "creditAuthInfo", m("status", status(u), "identityCard", u.identityCard, "realName", u.realName),
                "creditScore", String.valueOf(u.creditScore), "couponCount", String.valueOf(validCoupons(u).size()),
                "balanceMode", balanceMode(u), "levelInfo", levelInfo(u));
        info.put("md5", md5(gson.toJson(info)));
        return info;
    }

    private Map<String, Object> levelInfo(User u) {
        int per = Integer.parseInt(conf("levelUpTrips")), max = ((List<?>) constConfig.get("levelEquity")).size(), done = 0;
        for (Trip t : trips.values()) if (t.user == u && t.status >= 200 && t.status != 400) done++;
        int level = Math.min(max, 1 + done / per);
        boolean top = level == max;
        return m("level", String.valueOf(level), "nextLevel", String.valueOf(top ? level : level + 1),
                "levelDesc", top ? "已达最高等级" : "再骑行" + (per - done % per) + "次升级",
                "upgradeInfo", new String[]{"每完成" + per + "次骑行升一级"}, "isMax", top ? "1" : "0",
                "upgradePer", String.valueOf(top ? 100 : done % per * 100 / per));
    }

    private Map<String, Object> balanceMode(User u) {
        return m("balance", money(u.balance), "rechargeRulesList", constConfig.get("rechargeRulesList"));
    }

    // ---------------------------------------------------------------- credit and deposit

    private long depositNeed(User u) {
        if ("2".equals(u.zhima)) {
            if (u.zhimaScore >= Integer.parseInt(conf("zhimaFreeScore"))) return 0;
            if (u.zhimaScore >= Integer.parseInt(conf("zhimaReduceScore"))) return cents(conf("depositMiddle"));
        }
        return cents(conf("depositMax"));
    }

    /** Account status: 1 wait auth, 2 Zhima passed + deposit unpaid, 3 not passed + deposit unpaid, 4 opened, 5 opened without auth. */
    private String status(User u) {
        boolean paid = u.deposit >= depositNeed(u);
        if ("2".equals(u.zhima)) return paid ? "4" : "2";
        if (u.idVerified || "1".equals(u.zhima)) return paid ? "4" : "3";
        return paid ? "5" : "1";
    }

    private Object accountStatus(User u, Map<String, String> p) {
        if ("1".equals(p.get("isReset")) && "3".equals(status(u))) {
            u.zhima = "0";
            u.idVerified = false;
        }
        String status = status(u);
        String money = money(Math.max(0, depositNeed(u) - u.deposit));
        String tips = "2".equals(status) ? "芝麻信用认证通过，需缴纳押金" + money + "元"
                : "3".equals(status) ? "需缴纳足额押金" + money + "元" : "";
        return m("status", status, "tips", tips, "money", money, "bottomTips", "");
    }

    private Object zhimaAuth(User u, Map<String, String> p) {
        if ("2".equals(u.zhima)) throw new Fail(40216, "您已通过芝麻信用认证");
        identity(u, p);
        u.zhima = "3";
        return m("zhimaAuthUrl", root() + "/zhima/" + u.id);
    }

    private Object authResult(User u) {
        long need = depositNeed(u);
        return m("zhimaAuthStatus", u.zhima, "zhimaScore", String.valueOf(u.zhimaScore), "realName", u.realName,
                "identityCard", u.identityCard, "hasPayDeposit", u.deposit > 0 ? "1" : "0", "depositNeed", money(need),
                "depositReduce", !"2".equals(u.zhima) ? "0" : need == 0 ? "-1" : money(cents(conf("depositMax")) - need));
    }

    private Object idCardAuth(User u, Map<String, String> p) {
        if (u.idVerified) throw new Fail(1000, "您已完成实名认证");
        identity(u, p);
        u.idVerified = true;
        u.creditScore += Integer.parseInt(conf("authCreditScore"));
        record(u, "credit", 1, conf("authCreditScore"), "实名认证", "认证奖励");
        return m();
    }

    private void identity(User u, Map<String, String> p) {
        String name = str(p, "realName"), id = str(p, "identityCard").toUpperCase();
        if (name.isEmpty()) throw new Fail(1000, "请输入真实姓名");
        int sum = 0;
        boolean valid = id.matches("\\d{17}[\\dX]");
        for (int i = 0; valid && i < 17; i++) sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        if (!valid || "10X98765432".charAt(sum % 11) != id.charAt(17)) throw new Fail(1000, "身份证号码有误");
        u.realName = name;
        u.identityCard = id;
    }

    private Object depositInfo(User u) {
        long need = depositNeed(u), max = cents(conf("depositMax"));
        return m("depositBalance", money(u.deposit), "depositNeed", money(need), "depositMax", money(max),
                "depositMiddle", conf("depositMiddle"), "depositReduce", need == 0 ? "-1" : money(max - need),
                "isIdentityAuth", u.idVerified || "2".equals(u.zhima) ? "1" : "0", "tips", constConfig.get("depositTips"));
    }

    private Object depositRefund(User u) {
        if (u.deposit <= 0) throw new Fail(1000, "没有可退还的押金");
        if (latestTrip(u, 0, 100, 200, 201) != null) throw new Fail(1000, "您有未完成的行程");
        record(u, "deposit", -1, money(u.deposit), "退还押金", "押金退款");
        u.deposit = 0;
        return m();
    }

    private Object recharge(User u, Map<String, String> p) {
        long amount = cents(str(p, "amount"));
        String kind = "1".equals(p.get("payType")) ? "recharge" : "2".equals(p.get("payType")) ? "deposit" : null;
        if (kind == null) throw new Fail(1000, "充值类型错误");
        if (amount <= 0) throw new Fail(1000, "金额错误");
        String way = str(p, "payWay");
        if ("deposit".equals(kind) && "300".equals(way)) {
            if (u.balance < amount) throw new Fail(1000, "余额不足");
            u.balance -= amount;
            u.deposit += amount;
            record(u, "wallet", -1, money(amount), "缴纳押金", "余额支付");
            record(u, "deposit", 1, money(amount), "缴纳押金", "余额支付");
            return m("isNeedThirdPay", "0");
        }
        return paymentResult(order(u, kind, way, amount, null, null));
    }

    // ---------------------------------------------------------------- bikes and trips

    private Object nearby(Map<String, String> p) {
        double lat, lng;
        try {
            lat = Double.parseDouble(str(p, "latitude"));
            lng = Double.parseDouble(str(p, "longitude"));
        } catch (NumberFormatException e) {
            throw new Fail(1000, "位置无效");
        }
        double radius = Double.parseDouble(conf("nearbyRadius"));
        List<Object[]> found = new ArrayList<>();
        for (Bike b : bikes.values()) {
            double d = distance(lat, lng, b.lat, b.lng);
            if (!b.inUse && d <= radius) found.add(new Object[]{d, b});
        }
        found.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] f : found) {
            Bike b = (Bike) f[1];
            list.add(m("bikeId", b.bikeId, "latitude", String.valueOf(b.lat), "longitude", String.valueOf(b.lng),
                    "imageDesc", "", "imageUrl", "", "thumbImageUrl", ""));
        }
        return m("list", list, "tips", list.isEmpty() ? "附近暂无可用车辆" : "附近有" + list.size() + "辆可用车辆");
    }

    private Object rent(User u, Map<String, String> p) {
        String status = status(u);
        if ("1".equals(status)) throw new Fail(311, "请先完成身份认证");
        if ("2".equals(status) || "3".equals(status)) throw new Fail(314, "请先缴纳押金");
        if (latestTrip(u, 200, 201) != null) throw new Fail(313, "您有未支付的行程");
        if (latestTrip(u, 0, 100) != null) throw new Fail(1000, "您有进行中的行程");
        Bike b = bikes.get(str(p, "qrCode"));
        if (b == null) throw new Fail(1000, "车辆编号不存在");
        if (b.inUse) throw new Fail(1000, "该车辆正在使用中");
        boolean smart = "2".equals(b.bikeType);
        Trip t = openTrip(u, b, smart ? 0 : 100); // a smart lock opens on command; a mechanical one by its password
        return m("tripId", t.id, "bikeType", b.bikeType, "password", smart ? "" : b.password);
    }

    private Trip openTrip(User u, Bike b, int status) {
        Trip t = new Trip();
        t.id = String.valueOf(++seq);
        t.user = u;
        t.bikeId = b.bikeId;
        t.bikeType = b.bikeType;
        t.start = now();
        t.startLat = t.endLat = b.lat;
        t.startLng = t.endLng = b.lng;
        t.status = status;
        b.inUse = true;
        trips.put(t.id, t);
        return t;
    }

    private Object rentStatus(User u, Map<String, String> p) {
        Trip t = ownTrip(u, p);
        if (t.status == 0) {
            Bike b = bikes.get(t.bikeId);
            if (b.fault) {
                t.status = 400;
                b.inUse = false;
                message = "开锁失败，请换一辆车";
            } else {
                t.status = 100;
                t.start = now();
                push(u, 200, m("meta", m("code", 200, "message", "开锁成功"), "body", m("status", 100, "tripId", t.id)));
            }
        }
        return m("status", t.status, "tripId", t.id, "bikeId", t.bikeId);
    }

    private Object returnBike(User u, Map<String, String> p) {
        Trip t = ownTrip(u, p);
        if (t.status != 100) throw new Fail(1000, "行程不在骑行中");
        Bike b = bikes.get(t.bikeId);
        String lat = str(p, "latitude"), lng = str(p, "longitude");
        finishRide(t, lat.isEmpty() ? b.lat : Double.parseDouble(lat), lng.isEmpty() ? b.lng : Double.parseDouble(lng));
        return m();
    }

    private void finishRide(Trip t, double lat, double lng) {
        if (t.status != 100) throw new IllegalStateException("trip " + t.id + " is not riding");
        t.end = now();
        t.endLat = lat;
        t.endLng = lng;
        t.status = minutes(t) <= Integer.parseInt(conf("freeRideMinutes")) ? 201 : 200;
        t.oriPay = t.status == 201 ? 0 : fee(minutes(t));
        Bike b = bikes.get(t.bikeId);
        b.lat = lat;
        b.lng = lng;
        b.inUse = false;
        push(t.user, 300, m("meta", m("code", 200, "message", "还车成功"), "body", unfinishData(t)));
    }

    private Object unfinished(User u) {
        Trip t = latestTrip(u, 0, 100, 200, 201);
        return t == null ? m() : unfinishData(t);
    }

    private Map<String, Object> unfinishData(Trip t) {
        long fee = t.status == 100 ? fee(minutes(t)) : t.oriPay;
        long min = minutes(t);
        return m("tripId", t.id, "bikeId", t.bikeId, "bikeType", t.bikeType, "status", String.valueOf(t.status),
                "actualFee", money(fee), "balance", money(t.user.balance), "hireTime", String.valueOf(t.start),
                "standardMoney", priceRule(), "totalTime", (min >= 60 ? min / 60 + "小时" : "") + min % 60 + "分钟");
    }

    private Object confirmTrip(User u, Map<String, String> p) {
        Trip t = ownTrip(u, p);
        if (t.status != 201) throw new Fail(1000, "行程需支付");
        settle(t, "0", quote(t, "-1"));
        return m();
    }

    private Object payInfo(User u, Map<String, String> p) {
        Trip t = ownTrip(u, p);
        if (t.status == 300) throw new Fail(40313, "账户中存在重复支付订单");
        if (t.status != 200 && t.status != 201) throw new Fail(1000, "行程尚未结束");
        Quote q = quote(t, str(p, "couponId"));
        t.couponChoice = str(p, "couponId"); // the app pays the price it was last shown
        List<Object> discounts = new ArrayList<>();
        if (q.coupon != null) {
            discounts.add(m("type", "2", "title", couponTitle(q.coupon), "value", "-¥" + money(q.ori - q.real)));
        } else if (!validCoupons(u).isEmpty()) {
            discounts.add(m("type", "3", "title", "选择优惠券", "value", ""));
        }
        String first = conf("defaultPayType");
        List<Object> payTypes = new ArrayList<>();
        List<String> ways = new ArrayList<>(Arrays.asList("100", "200", "300"));
        ways.remove(first);
        ways.add(0, first);
        for (String w : ways) {
            payTypes.add(m("type", w, "title", payWayName(w), "isEnable", !"300".equals(w) || u.balance >= q.real ? "1" : "0",
                    "isSelect", w.equals(first) ? "1" : "0"));
        }
        long min = minutes(t);
        return m("tripId", t.id, "bikeId", t.bikeId, "hireTime", String.valueOf(t.start),
                "totalTime", (min >= 60 ? min / 60 + "小时" : "") + min % 60 + "分钟", "standardMoney", priceRule(),
                "oriPay", money(q.ori), "realPay", money(q.real), "payTypeList", payTypes, "discountList", discounts);
    }

    private Object tripPay(User u, Map<String, String> p) {
        Trip t = ownTrip(u, p);
        if (t.status == 300) throw new Fail(40313, "账户中存在重复支付订单");
        if (t.status != 200 && t.status != 201) throw new Fail(1000, "行程尚未结束");
        String couponId = p.containsKey("couponId") ? str(p, "couponId") : t.couponChoice, way = str(p, "payType");
        Quote q = quote(t, couponId);
        if (q.real == 0) {
            settle(t, "0", q);
            return m("isNeedThirdPay", "0");
        }
        if ("300".equals(way)) {
            if (u.balance < q.real) throw new Fail(1000, "余额不足");
            u.balance -= q.real;
            record(u, "wallet", -1, money(q.real), "骑行消费", "行程" + t.id);
            settle(t, "300", q);
            return m("isNeedThirdPay", "0");
        }
        return paymentResult(order(u, "trip", way, q.real, t.id, couponId));
    }

    private void settle(Trip t, String payType, Quote q) {
        t.status = 300;
        t.payType = payType;
        t.oriPay = q.ori;
        t.realPay = q.real;
        if (q.coupon != null) {
            q.coupon.used = true;
            if ("1".equals(q.coupon.type)) t.couponFree = Integer.parseInt(q.coupon.value);
            else t.couponDiscount = q.coupon.value;
        }
        t.user.creditScore += Integer.parseInt(conf("tripCreditScore"));
        record(t.user, "credit", 1, conf("tripCreditScore"), "完成骑行", "行程" + t.id);
    }

    /** couponId: "" = the best usable coupon, "-1" = none, else that coupon. */
    private Quote quote(Trip t, String couponId) {
        Quote q = new Quote();
        long min = minutes(t);
        q.ori = q.real = t.status == 201 ? 0 : fee(min);
        if ("-1".equals(couponId) || q.ori == 0) return q;
        for (Coupon c : validCoupons(t.user)) {
            if (!couponId.isEmpty() && !couponId.equals(c.id)) continue;
            long price = "1".equals(c.type) ? fee(Math.max(0, min - Long.parseLong(c.value)))
                    : new BigDecimal(q.ori).multiply(new BigDecimal(c.value)).divide(BigDecimal.TEN, 0, RoundingMode.HALF_UP).longValue();
            if (q.coupon == null || price < q.real) {
                q.coupon = c;
                q.real = price;
            }
        }
        if (!couponId.isEmpty() && q.coupon == null) throw new Fail(1000, "优惠券不可用");
        return q;
    }

    private Object tripDetail(Trip t) {
        double km = distance(t.startLat, t.startLng, t.endLat, t.endLng) / 1000;
        long secs = Math.max(1, ((t.end == 0 ? now() : t.end) - t.start) / 1000);
        return m("bikeId", t.bikeId, "evaluated", t.evaluated ? "1" : "0", "isShowPhotoUpload", t.parkPhoto ? "0" : "1",
                "totalDistance", String.format(Locale.ROOT, "%.2f", km), "totalTime", String.valueOf(minutes(t)),
                "totalTimeStr", secs / 60 + "分" + secs % 60 + "秒", "speed", String.format(Locale.ROOT, "%.1f", km * 3600 / secs),
                "carbonEmission", String.format(Locale.ROOT, "%.2f", km * Double.parseDouble(conf("carbonPerKm"))),
                "calorie", String.format(Locale.ROOT, "%.1f", km * Double.parseDouble(conf("caloriePerKm"))), "traceImageUrl", "",
                "commentList", constConfig.get("commentOptions"), "tripId", t.id, "hireTime", String.valueOf(t.start),
                "status", String.valueOf(t.status), "actualFee", actualFee(t),
                "freeTime", String.valueOf(t.couponFree), "firstTripTime", conf("inviteRewardMinutes"), "shareInfo", shareInfo(t.user));
    }

    /** What the trip costs: the price paid once settled, the running fee while riding, else the fee due. */
    private String actualFee(Trip t) {
        return money(t.status == 300 ? t.realPay : t.status == 100 ? fee(minutes(t)) : t.oriPay);
    }

        private Object tripConsume(Trip t) {
        long secs = ((t.end == 0 ? now() : t.end) - t.start) / 1000;
        return m("realPay", money(t.realPay), "oriPay", money(t.oriPay), "standardMoney", priceRule(),
                "totalTimeStr", secs / 60 + "分" + secs % 60 + "秒", "couponFreeTime", t.couponFree > 0 ? String.valueOf(t.couponFree) : "",
                "curDiscount", "", "couponDiscount", t.couponDiscount, "payType", t.payType);
    }

    private Object comment(User u, Map<String, String> p) {
        Trip t = ownTrip(u, p);
        if (t.status != 300) throw new Fail(1000, "行程未完成");
        if (t.evaluated) throw new Fail(1000, "该行程已评价");
        t.commentIds = str(p, "commentIds");
        t.commentLevel = str(p, "commentLevel");
        t.mark = str(p, "mark");
        t.evaluated = true;
        return m();
    }

    private Object tripList(User u, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Trip t : trips.values()) {
            if (t.user != u || t.status < 100 || t.status == 400) continue;
            long min = minutes(t);
            list.add(0, m("tripId", t.id, "bikeId", t.bikeId, "status", String.valueOf(t.status), "hireTime", String.valueOf(t.start),
                    "totalTime", String.valueOf(min), "totalTimeStr", (min >= 60 ? min / 60 + "h" : "") + min % 60 + "min",
                    "actualFee", actualFee(t),
                    "freeTime", String.valueOf(t.couponFree)));
        }
        return page(list, p);
    }

    private Object parkPhoto(User u, Map<String, String> p, List<Map<String, Object>> files) {
        String bikeId = str(p, "bikeId");
        Trip t = null;
        for (Trip x : trips.values()) if (x.user == u && x.bikeId.equals(bikeId) && x.status >= 200) t = x;
        if (t == null) throw new Fail(1000, "没有该车辆的行程");
        if (files.isEmpty()) throw new Fail(1000, "请上传照片");
        t.parkPhoto = true;
        return report(u, "/submitBikeParkPhoto", p, files);
    }

    private Object report(User u, String kind, Map<String, String> p, List<Map<String, Object>> files) {
        if ("/suggestFeedback".equals(kind) && str(p, "content").trim().isEmpty()) throw new Fail(1000, "请输入反馈内容");
        if ("/v2/troubleReport".equals(kind) && str(p, "contentId").isEmpty()) throw new Fail(1000, "请选择故障类型");
        if ("/troubleReport".equals(kind) && (str(p, "content").isEmpty() || str(p, "bikeId").isEmpty())) {
            throw new Fail(1000, "请填写车辆编号和故障类型");
        }
        if (("/submitReportParkPhoto".equals(kind) || "/submitIdentityCardPhoto".equals(kind)) && files.isEmpty()) {
            throw new Fail(1000, "请上传照片");
        }
        reports.add(m("kind", kind, "phone", u.phone, "params", new LinkedHashMap<>(p), "files", files, "time", now()));
        return m();
    }

    // ---------------------------------------------------------------- coupons and invites

    private Object benefitCode(User u, Map<String, String> p) {
        String code = str(p, "code").trim();
        String[] rule = benefitCodes.get(code);
        User inviter = byInviteCode(code.toUpperCase());
        if (rule != null) {
            if (!u.benefitUsed.add(code)) throw new Fail(1000, "该兑换码已使用");
            addCoupon(u, rule[0], rule[1], Integer.parseInt(rule[2]), "兑换码");
        } else if (inviter != null && inviter != u) {
            if (u.invitedBy != null) throw new Fail(1000, "您已填写过邀请码");
            u.invitedBy = inviter.id;
            u.benefitUsed.add(code);
            String minutes = conf("inviteRewardMinutes");
            int days = Integer.parseInt(conf("inviteValidDays"));
            addCoupon(u, "1", minutes, days, "好友邀请");
            addCoupon(inviter, "1", minutes, days, "邀请好友");
            record(inviter, "invite", 1, minutes, "邀请好友", u.name);
            record(u, "invite", 1, minutes, "填写邀请码", inviter.name);
        } else {
            throw new Fail(1000, "兑换码无效");
        }
        return m();
    }

    private void addCoupon(User u, String type, String value, int days, String source) {
        Coupon c = new Coupon();
        c.id = String.valueOf(++seq);
        c.type = type;
        c.value = value;
        c.expireDate = String.valueOf(now() + days * 86400000L);
        c.source = source;
        u.coupons.add(c);
    }

    private List<Coupon> validCoupons(User u) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : u.coupons) if (!c.used && Long.parseLong(c.expireDate) > now()) list.add(c);
        return list;
    }

    private static String couponTitle(Coupon c) {
        return "1".equals(c.type) ? c.value + "分钟骑行券" : c.value + "折骑行券";
    }

    private Map<String, Object> shareInfo(User u) {
        return m("inviteCode", u.inviteCode, "shareTitle", conf("inviteTitle"), "shareContent", "我的邀请码：" + u.inviteCode,
                "shareLink", root() + "/h5/invite?code=" + u.inviteCode, "portraitThum", "", "shareImgUrl", "");
    }

    private Object inviteInfo(User u) {
        long total = 0, expired = 0, expire = 0;
        for (Coupon c : u.coupons) {
            if (!"1".equals(c.type) || !c.source.contains("邀请")) continue;
            total += Long.parseLong(c.value);
            if (Long.parseLong(c.expireDate) <= now()) expired += Long.parseLong(c.value);
            else if (!c.used && (expire == 0 || Long.parseLong(c.expireDate) < expire)) expire = Long.parseLong(c.expireDate);
        }
        Trip first = null;
        for (Trip t : trips.values()) if (first == null && t.user == u && t.status >= 100 && t.status != 400) first = t;
        return m("expireDate", expire == 0 ? "" : String.valueOf(expire), "expireTotalTime", String.valueOf(expired),
                "firstTripTime", first == null ? "" : String.valueOf(first.start), "totalTime", String.valueOf(total),
                "userRegisterTime", String.valueOf(u.registered), "shareInfo", shareInfo(u));
    }

    private Object freeActivities(User u) {
        List<Object> list = new ArrayList<>();
        for (Object o : (List<?>) constConfig.get("freeActivities")) {
            Map<String, Object> a = new LinkedHashMap<>((Map<String, Object>) o);
            a.put("shareInfo", shareInfo(u));
            // isGet "1": this user has already had the reward (a code redeemed / a friend invited), as the app reads it.
            a.put("isGet", ("2".equals(a.get("id")) ? !u.benefitUsed.isEmpty() : !records(u, "invite").isEmpty()) ? "1" : "0");
            list.add(a);
        }
        return m("list", list);
    }

    // ---------------------------------------------------------------- records and payments

    private void record(User u, String cat, int sign, String amount, String typeName, String typeDesc) {
        String time = String.valueOf(now());
        Map<String, Object> r = "credit".equals(cat)
                ? m("score", amount, "type", String.valueOf(sign), "typeDesc", typeName, "createTime", time)
                : "invite".equals(cat)
                ? m("createTime", time, "totalTime", amount, "type", String.valueOf(sign), "typeName", typeName + " " + typeDesc)
                : m("createTime", time, "money", amount, "type", String.valueOf(sign), "typeDesc", typeDesc, "typeName", typeName);
        records(u, cat).add(0, r);
    }

    private List<Map<String, Object>> records(User u, String cat) {
        return u.records.computeIfAbsent(cat, k -> new ArrayList<>());
    }

    private Object bills(User u, Map<String, String> p) {
        List<Map<String, Object>> all = new ArrayList<>(records(u, "wallet"));
        all.addAll(records(u, "deposit"));
        all.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("createTime")), Long.parseLong((String) a.get("createTime"))));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : all) {
            String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new java.util.Date(Long.parseLong((String) r.get("createTime"))));
            list.add(m("dateTime", time, "type", r.get("typeName"), "body", r.get("typeDesc"),
                    "actualFee", r.get("money"), "status", "1"));
        }
        return page(list, p);
    }

    private Order order(User u, String kind, String payWay, long amount, String tripId, String couponId) {
        if (!"100".equals(payWay) && !"200".equals(payWay)) throw new Fail(1000, "请选择支付方式");
        Order o = new Order();
        o.id = "P" + (++seq);
        o.user = u;
        o.kind = kind;
        o.payWay = payWay;
        o.amount = amount;
        o.tripId = tripId;
        o.couponId = couponId;
        orders.put(o.id, o);
        lastOrderId = o.id;
        return o;
    }

    private Object paymentResult(Order o) {
        Map<String, Object> r = m("isNeedThirdPay", "1", "outTradNo", o.id);
        if ("100".equals(o.payWay)) {
            String nonce = md5(o.id + random.nextLong()).substring(0, 16), time = String.valueOf(now() / 1000);
            r.put("wechatDto", m("nonceStr", nonce, "orderId", o.id, "packageStr", "Sign=WXPay", "paymentId", o.id,
                    "prepayId", "wx" + o.id, "signType", "MD5", "timeStamp", time,
                    "paySign", md5("noncestr=" + nonce + "&prepayid=wx" + o.id + "&timestamp=" + time).toUpperCase()));
        }
        return r;
    }

    private static String payWayName(String way) {
        return "100".equals(way) ? "微信支付" : "200".equals(way) ? "支付宝支付" : "300".equals(way) ? "钱包支付" : "";
    }

    private void push(User u, int code, Map<String, Object> messageObject) {
        String payload = gson.toJson(m("code", code, "message", messageObject));
        u.pushes.add(payload);
        System.out.println("PUSH to " + u.phone + ": " + payload);
    }

    // ---------------------------------------------------------------- helpers

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private String conf(String key) {
        return String.valueOf(constConfig.get(key));
    }

    private long minutes(Trip t) {
        return (long) Math.ceil(((t.end == 0 ? now() : t.end) - t.start) / 60000.0);
    }

    private long fee(long minutes) {
        long units = (minutes + Long.parseLong(conf("priceUnitMinutes")) - 1) / Long.parseLong(conf("priceUnitMinutes"));
        return units * cents(conf("pricePerUnit"));
    }

    private String priceRule() {
        return conf("pricePerUnit") + "元/" + conf("priceUnitMinutes") + "分钟";
    }

    private Trip latestTrip(User u, int... statuses) {
        Trip found = null;
        for (Trip t : trips.values()) {
            if (t.user != u) continue;
            for (int s : statuses) if (t.status == s) found = t;
        }
        return found;
    }

    private Trip ownTrip(User u, Map<String, String> p) {
        Trip t = trips.get(str(p, "tripId"));
        if (t == null || t.user != u) throw new Fail(1000, "行程不存在");
        return t;
    }

    private User byInviteCode(String code) {
        for (User u : users.values()) if (code.equals(u.inviteCode)) return u;
        return null;
    }

    private static String phone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(1000, "手机号码格式错误");
        return phone;
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return null;
    }

    private static long cents(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).stripTrailingZeros().toPlainString();
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371008.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> page(List<?> all, Map<String, String> p) {
        long size = Math.max(1, Long.parseLong(first(p.get("pageSize"), "10")));
        long from = (Math.max(1, Long.parseLong(first(p.get("pageNum"), "1"))) - 1) * size;
        List<Object> list = new ArrayList<>();
        for (long i = from; i < all.size() && i < from + size; i++) list.add(all.get((int) i));
        return m("total", String.valueOf(all.size()), "list", list);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private void loadBikes(File file) {
        if (!file.isFile()) return;
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            List<Map<String, Object>> list = gson.fromJson(r, new TypeToken<List<Map<String, Object>>>() {}.getType());
            for (Map<String, Object> b : list) {
                addBike(String.valueOf(b.get("bikeId")), ((Number) b.get("latitude")).doubleValue(),
                        ((Number) b.get("longitude")).doubleValue(), String.valueOf(b.get("bikeType")), (String) b.get("password"));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s; // not valid percent-encoding: kept as sent
        }
    }

    /** Text parts go into p; file parts are kept as name, file name and size only. */
    private static void parseMultipart(byte[] raw, String boundary, Map<String, String> p, List<Map<String, Object>> files) {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (name == null) continue;
            if (fileName != null) {
                files.add(m("name", name, "fileName", fileName, "size", content.length()));
            } else {
                p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return matcher.find() ? matcher.group(1) : null;
    }
}
