/*
 * Serves HTTP requests on loopback by path. Paths under the data.json bucket name go to oss(),
 * pay/<orderNo> gives the order page, other non-api paths read files under files/, and api/ paths
 * decrypt body fields and are answered by answer(). Requests on port 443 go through
 * handleOutside() to outside(), which picks a reply by host plus path. The seed JSON, the order
 * map and the SMS and WeChat code maps are changed in place while the server runs, so markPaid()
 * and account() see what earlier requests made.
 */
package com.melrivel.pinyin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own server, which can't be had: a small HTTP server on this machine that
 * does that server's work for every endpoint the app calls (accounts, VIP state, goods, ad and
 * app config, switches, policy pages, latest version, VIP card image).
 * Form body values arrive as api.ParamEncryptor makes them (AES/ECB/PKCS5Padding keyed by the
 * UTF-8 bytes of data.json's apiKey, standard Base64); query values are plain. Answers are
 * {code, msg, data, objKey}: data is the JSON text of the payload and objKey the lowercase hex
 * MD5 of data followed by apiKey, as api.SignUtils checks. Settings and seed accounts come from
 * data.json beside this class; changes made while it runs stay in memory. Other GET paths serve
 * files under files/ (policy pages m/..., images img/...).
 * The outside services the app names (NetEase SMS code, WeChat oauth and user info, NetEase one-click
 * check) are answered over HTTPS on port 443 (root only) with the certificate in stubs/server/outside.p12;
 * the test JVM resolves their hosts here (stubs/server/hosts) and trusts that certificate (pom argLine).
 * Start: {@code StandInServer.start(port)} with the port of the app's server_url setting; stop().
 */
public class StandInServer {

    static final File DIR = new File("stubs/server/com/melrivel/pinyin/server");

    private final JSONObject data;
    private final String apiKey;
    private final HttpServer http;
    private HttpsServer https;
    private final Random random = new Random();
    /** SMS codes sent, by mobile; WeChat auth codes and access tokens, each to its user. */
    private final Map<String, String> smsCodes = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, JSONObject> wechatCodes = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, JSONObject> wechatTokens = new java.util.concurrent.ConcurrentHashMap<>();
    /** Fields of the last API request as they arrived (body values still encrypted). */
    public volatile Map<String, String> lastReceived = new LinkedHashMap<>();
    /** VIP orders by orderNo ({orderNo, userId, productKey, payType, paid}); the last one made. */
    private final Map<String, JSONObject> orders = new java.util.concurrent.ConcurrentHashMap<>();
    public volatile JSONObject lastOrder;

    public StandInServer(JSONObject data, int port) throws IOException, JSONException {
        this.data = data;
        apiKey = data.getString("apiKey");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(new File("stubs/server/outside.p12"))) {
                keys.load(in, "standin".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "standin".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", this::handleOutside);
            https.start();
        } catch (IOException | GeneralSecurityException e) {
            System.err.println("StandInServer: no outside services on 443: " + e);
        }
    }

    public static JSONObject loadData() throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(new File(DIR, "data.json").toPath()), StandardCharsets.UTF_8));
    }

    public static StandInServer start(int port) throws IOException, JSONException {
        return new StandInServer(loadData(), port);
    }

    /** Runs until the process ends: {@code StandInServer [port]} (default 18917, as server_url). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18917;
        start(port);
        System.out.println("StandInServer listening on http://127.0.0.1:" + port + "/");
    }

    public void stop() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
        }
    }

    /** The last SMS code sent to a mobile, or null. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** WeChat authorises the app for this user: the auth code it hands back to the app. */
    public String wechatAuthorize(String openid, String nickname) throws JSONException {
        String code = UUID.randomUUID().toString().replace("-", "");
        wechatCodes.put(code, new JSONObject().put("openid", openid).put("nickname", nickname));
        return code;
    }

    private void handleOutside(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        Map<String, String> p = fields(ex.getRequestURI().getRawQuery());
        p.putAll(fields(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        try {
            JSONObject reply = outside(host + ex.getRequestURI().getPath(), p, ex);
            send(ex, reply == null ? 404 : 200, "application/json;charset=utf-8",
                    (reply == null ? "{}" : reply.toString()).getBytes(StandardCharsets.UTF_8));
        } catch (JSONException | GeneralSecurityException | RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject outside(String url, Map<String, String> p, HttpExchange ex) throws JSONException, GeneralSecurityException {
        JSONObject keys = data.getJSONObject("outside");
        switch (url) {
            case "api.netease.im/sms/sendcode.action":
                String nonce = String.valueOf(ex.getRequestHeaders().getFirst("Nonce"));
                String sum = hex("SHA-1", keys.getString("smsAppSecret") + nonce + ex.getRequestHeaders().getFirst("CurTime"));
                if (!keys.getString("smsAppKey").equals(ex.getRequestHeaders().getFirst("AppKey"))
                        || !sum.equals(ex.getRequestHeaders().getFirst("CheckSum"))) {
                    return new JSONObject().put("code", 403).put("msg", "非法操作或没有权限");
                }
                if (empty(p.get("mobile")) || !p.get("mobile").matches("1\\d{10}")) {
                    return new JSONObject().put("code", 414).put("msg", "参数错误").put("desc", "手机号码有误");
                }
                int len = empty(p.get("codeLen")) ? 4 : Integer.parseInt(p.get("codeLen"));
                String code = String.valueOf((long) Math.pow(10, len - 1) + random.nextInt(9 * (int) Math.pow(10, len - 1)));
                smsCodes.put(p.get("mobile"), code);
                return new JSONObject().put("code", 200).put("msg", String.valueOf(random.nextInt(100))).put("obj", code);
            case "api.weixin.qq.com/sns/oauth2/access_token":
                JSONObject user = wechatCodes.remove(String.valueOf(p.get("code")));
                if (!keys.getString("wechatAppId").equals(p.get("appid")) || !keys.getString("wechatSecret").equals(p.get("secret"))) {
                    return new JSONObject().put("errcode", 40125).put("errmsg", "invalid appsecret");
                }
                if (user == null) {
                    return new JSONObject().put("errcode", 40029).put("errmsg", "invalid code");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                wechatTokens.put(token, user);
                // Real WeChat's oauth2 access_token reply also carries a refresh_token, and a
                // unionid where one applies. This stub sends only access_token, expires_in, openid
                // and scope.
                return new JSONObject().put("access_token", token).put("expires_in", 7200).put("openid", user.get("openid"))
                        .put("scope", "snsapi_userinfo");
            case "api.weixin.qq.com/sns/userinfo":
                JSONObject info = wechatTokens.get(String.valueOf(p.get("access_token")));
                // Real WeChat userinfo also returns sex, province, city, country, headimgurl and
                // privilege. Here the reply is a copy of what wechatAuthorize() stored, so it
                // holds only openid and nickname.
                return info != null && info.get("openid").equals(p.get("openid")) ? new JSONObject(info.toString())
                        : new JSONObject().put("errcode", 40001).put("errmsg", "invalid credential");
            case "ye.dun.163.com/v1/oneclick/check":
                // Signed as the one-click check wants: keys sorted, each followed by its value, then the secret key, MD5.
                StringBuilder signed = new StringBuilder();
                new java.util.TreeMap<>(p).forEach((k, v) -> signed.append("signature".equals(k) ? "" : k + v));
                if (!keys.getString("oneClickSecretId").equals(p.get("secretId"))
                        || !hex("MD5", signed + keys.getString("oneClickSecretKey")).equals(p.get("signature"))) {
                    return new JSONObject().put("code", 401).put("msg", "签名校验失败");
                }
                String phone = new String(Base64.getDecoder().decode(String.valueOf(p.get("accessToken"))), StandardCharsets.UTF_8);
                // The real one-click check exchanges the token with the carrier to learn the
                // number. This stub takes the phone number straight from the Base64 text of
                // accessToken, and it checks no other request field beyond secretId and signature.
                return new JSONObject().put("code", 200).put("msg", "ok").put("data", new JSONObject().put("phone", phone).put("resultCode", "0"));
            default:
                return null;
        }
    }

    private static String hex(String algorithm, String text) throws GeneralSecurityException {
        return String.format("%0" + (algorithm.equals("MD5") ? 32 : 40) + "x",
                new BigInteger(1, MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))));
    }

    /** The stored account, or null. */
    public JSONObject account(String username) throws JSONException {
        return data.getJSONObject("accounts").optJSONObject(username);
    }

    /**
     * The pay service's side of a payment, which only a test's own call makes: the order is paid and
     * its buyer gets VIP for the goods' cardDayNum days (from the later of now and the current
     * deadline), or for good (vipType "0") when productKey is "0" or the goods have no day count.
     */
    public void markPaid(String orderNo) throws JSONException {
        JSONObject order = orders.get(orderNo).put("paid", true);
        JSONObject account = byId(order.getString("userId"));
        String key = order.getString("productKey");
        String days = goods(key).optString("cardDayNum");
        if ("0".equals(key) || empty(days)) {
            account.put("vipType", "0").put("vipDeadline", "");
            return;
        }
        long from = System.currentTimeMillis();
        try {
            from = Math.max(from, parse(account.optString("vipDeadline")).getTime());
        } catch (ParseException e) {
            // no deadline yet
        }
        account.put("vipType", key).put("vipDeadline", format(new Date(from + Long.parseLong(days) * 86_400_000L)));
    }

    private JSONObject byId(String userId) throws JSONException {
        JSONObject accounts = data.getJSONObject("accounts");
        for (Iterator<String> it = accounts.keys(); it.hasNext(); ) {
            JSONObject u = accounts.getJSONObject(it.next());
            if (u.getString("id").equals(userId)) {
                return u;
            }
        }
        return null;
    }

    private JSONObject goods(String productKey) throws JSONException {
        org.json.JSONArray goods = data.getJSONArray("goods");
        for (int i = 0; i < goods.length(); i++) {
            if (goods.getJSONObject(i).getString("productKey").equals(productKey)) {
                return goods.getJSONObject(i);
            }
        }
        return null;
    }

    /** The H5 order page: the goods, whether paid, and the link to the pay app of the order's payType. */
    private byte[] payPage(String orderNo) throws JSONException {
        JSONObject order = orders.get(orderNo);
        JSONObject goods = goods(order.getString("productKey"));
        String link = "alipay".equals(order.optString("payType"))
                ? "<a href=\"alipays://platformapi/startapp?appId=20000067&orderNo=" + orderNo + "\">支付宝支付</a>"
                : "<a href=\"weixin://wap/pay?prepayid=" + orderNo + "\">微信支付</a>";
        return ("<html><body><h3>" + goods.getString("productName") + " ¥" + goods.getString("productPrice") + "</h3><p>"
                + (order.getBoolean("paid") ? "已支付" : "待支付") + "</p>" + link + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        try {
            String bucket = data.getJSONObject("oss").getString("bucket") + "/";
            if ((path + "/").startsWith(bucket)) {
                oss(ex, path.length() > bucket.length() ? path.substring(bucket.length()) : "");
                return;
            }
            if (path.startsWith("pay/") && orders.containsKey(path.substring(4))) {
                send(ex, 200, "text/html;charset=utf-8", payPage(path.substring(4)));
                return;
            }
            if (!path.startsWith("api/")) {
                File file = new File(DIR, "files/" + path).getCanonicalFile();
                boolean inside = file.getPath().startsWith(new File(DIR, "files").getCanonicalPath());
                boolean found = file.isFile() && inside;
                send(ex, found ? 200 : 404, path.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream",
                        found ? Files.readAllBytes(file.toPath()) : new byte[0]);
                return;
            }
            Map<String, String> p = fields(ex.getRequestURI().getRawQuery());
            Map<String, String> body = fields(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Map<String, String> received = new LinkedHashMap<>(p);
            received.putAll(body);
            lastReceived = received;
            for (Map.Entry<String, String> e : body.entrySet()) {
                p.put(e.getKey(), decrypt(e.getValue()));
            }
            JSONObject reply = answer(path, p, base);
            send(ex, reply == null ? 404 : 200, "application/json;charset=utf-8",
                    (reply == null ? "{}" : reply.toString()).getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            send(ex, 200, "application/json;charset=utf-8", "{\"code\":0,\"msg\":\"参数错误\"}".getBytes(StandardCharsets.UTF_8));
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String path, Map<String, String> p, String base) throws JSONException {
        JSONObject accounts = data.getJSONObject("accounts");
        JSONObject a = accounts.optJSONObject(String.valueOf(p.get("username")));
        switch (path) {
            case "api/doRegisterOnNew":
            case "api/doRegister":
                if (empty(p.get("username")) || empty(p.get("pwd"))) {
                    return fail(0, "账号或密码不能为空");
                }
                if (a != null) {
                    return fail(1, "账号已存在");
                }
                a = new JSONObject().put("id", UUID.randomUUID().toString().replace("-", ""))
                        .put("username", p.get("username")).put("password", p.get("pwd"))
                        .put("nickName", empty(p.get("nickName")) ? p.get("username") : p.get("nickName"))
                        .put("loginType", empty(p.get("loginType")) ? "1" : p.get("loginType"))
                        .put("appid", p.get("appid")).put("createDate", format(new Date()))
                        .put("vipType", "").put("vipDeadline", "");
                accounts.put(p.get("username"), a);
                return ok(user(a), false);
            case "api/doLoginOnNew":
            case "api/dologin":
                return a != null && a.getString("password").equals(p.get("pwd")) ? ok(user(a), false) : fail(0, "账号或密码错误");
            case "api/updatePswOnNew":
                if (a == null || !a.getString("password").equals(p.get("oldPsw"))) {
                    return fail(0, "原密码错误");
                }
                a.put("password", p.get("newPsw")).put("updateDate", format(new Date()));
                return ok(user(a), false);
            case "api/delAccount":
                if (a == null || !a.getString("password").equals(p.get("password"))) {
                    return fail(0, "账号或密码错误");
                }
                accounts.remove(p.get("username"));
                return ok(new JSONObject(), false);
            case "api/userIsVip":
                for (Iterator<String> it = accounts.keys(); it.hasNext(); ) {
                    JSONObject u = accounts.getJSONObject(it.next());
                    if (u.getString("id").equals(p.get("userId"))) {
                        return ok(user(u), false);
                    }
                }
                return fail(-1, "用户不存在");
            case "api/queryAdIdByPackage":
            case "api/queryConfigByKey":
                JSONObject config = data.getJSONObject("configs").optJSONObject(String.valueOf(
                        path.endsWith("Package") ? p.get("packageName") : p.get("key")));
                if (config == null) {
                    return fail(0, "未找到配置");
                }
                // The config's fields at the top level too (AdConfigModel reads both).
                JSONObject reply = ok(config, false);
                for (Iterator<String> it = config.keys(); it.hasNext(); ) {
                    String k = it.next();
                    if (!reply.has(k)) {
                        reply.put(k, config.get(k));
                    }
                }
                return reply;
            case "api/switch/getSwitchValueByParam":
                JSONObject switches = data.getJSONObject("switches");
                // SwitchSetModel reads data as an object, so it is sent as one.
                return ok(switches.optJSONObject(String.valueOf(p.get("channel"))) != null
                        ? switches.getJSONObject(p.get("channel")) : switches.getJSONObject("default"), true);
            case "api/getPolicyInfo":
                JSONObject policy = data.getJSONObject("policies").optJSONObject(String.valueOf(p.get("umengid")));
                return policy == null ? fail(0, "未找到隐私政策") : ok(policy, false);
            case "api/vip/queryVipCardConfig":
                String image = data.getJSONObject("vipCards").optString(String.valueOf(p.get("key")));
                return empty(image) ? fail(0, "暂无活动") : ok(new JSONObject().put("imageUrl", base + "img/" + image), false);
            case "api/appIsRenew":
                JSONObject latest = new JSONObject(data.getJSONObject("latestVersion").toString());
                if (latest.getInt("versionCode") <= Integer.parseInt(String.valueOf(p.get("versionCode")))) {
                    return fail(0, "已是最新版本");
                }
                return ok(latest.put("apkUrl", base + latest.getString("apkUrl")), false);
            case "api/vip/queryVipGoods":
                return ok(new JSONObject(data.getJSONObject("pay").toString()).put("goods", data.getJSONArray("goods")), false);
            case "api/vip/createOrder":
                // An unpaid order for the user; the fields for WeChat's PayReq, Alipay's order
                // string and the H5 order page come with it.
                JSONObject goods = goods(String.valueOf(p.get("productKey")));
                if (goods == null || byId(p.get("userId")) == null) {
                    return fail(0, "下单失败");
                }
                String no = "VIP" + System.currentTimeMillis() + orders.size();
                JSONObject order = new JSONObject().put("orderNo", no).put("userId", p.get("userId"))
                        .put("productKey", p.get("productKey")).put("payType", p.get("payType")).put("paid", false);
                orders.put(no, order);
                lastOrder = order;
                return ok(new JSONObject().put("orderNo", no).put("orderUrl", base + "pay/" + no)
                        .put("partnerId", "1900000109").put("prepayId", "wx" + no).put("packageValue", "Sign=WXPay")
                        .put("nonceStr", no).put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000))
                        .put("sign", sign(no)).put("orderInfo", "out_trade_no=" + no + "&total_amount="
                                + goods.getString("productPrice") + "&subject=" + goods.getString("productName")), false);
            default:
                return null;
        }
    }

    /**
     * The app's storage bucket by the Aliyun OSS protocol, its objects being the files under files/:
     * ListObjects (GET /bucket/?prefix=folder/: the folder's files as ListBucketResult XML) and
     * GetObject (GET /bucket/key). A request signed with a header or presigned (OSSAccessKeyId,
     * Expires, Signature) must carry the data.json "oss" key's HMAC-SHA1 signature; unsigned
     * GetObject is public read.
     */
    private void oss(HttpExchange ex, String key) throws IOException, JSONException, GeneralSecurityException {
        JSONObject oss = data.getJSONObject("oss");
        Map<String, String> q = fields(ex.getRequestURI().getRawQuery());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String signature = auth != null ? auth.replaceFirst("^OSS [^:]*:", "") : q.get("Signature");
        String id = auth != null ? auth.replaceFirst("^OSS ([^:]*):.*$", "$1") : q.get("OSSAccessKeyId");
        StringBuilder toSign = new StringBuilder("GET\n").append(header(ex, "Content-MD5")).append('\n')
                .append(header(ex, "Content-Type")).append('\n').append(auth != null ? header(ex, "Date") : q.get("Expires")).append('\n');
        ex.getRequestHeaders().keySet().stream().map(h -> h.toLowerCase(Locale.ROOT)).filter(h -> h.startsWith("x-oss-")).sorted()
                .forEach(h -> toSign.append(h).append(':').append(header(ex, h)).append('\n'));
        toSign.append('/').append(oss.getString("bucket")).append('/').append(key);
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(oss.getString("accessKeySecret").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
        boolean expired = auth == null && q.containsKey("Expires") && Long.parseLong(q.get("Expires")) * 1000 < System.currentTimeMillis();
        if ((signature != null || key.isEmpty()) && !(oss.getString("accessKeyId").equals(id) && expected.equals(signature)) || expired) {
            send(ex, 403, "application/xml", "<Error><Code>AccessDenied</Code></Error>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String prefix = key.isEmpty() ? q.getOrDefault("prefix", "") : key;
        File file = new File(DIR, "files/" + prefix).getCanonicalFile();
        // Real OSS ListObjects takes any prefix string and answers 200 with an empty list when no
        // key matches. This stub returns NoSuchKey unless the prefix names an existing folder
        // under files/.
        if (!file.getPath().startsWith(new File(DIR, "files").getCanonicalPath()) || key.isEmpty() != file.isDirectory() || !file.exists()) {
            send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
        } else if (!key.isEmpty()) {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        } else {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult><Name>")
                    .append(oss.getString("bucket")).append("</Name><Prefix>").append(prefix).append("</Prefix><IsTruncated>false</IsTruncated>");
            // Real OSS ListObjects, with no delimiter, lists every key under the prefix,
            // subfolders included. It returns at most max-keys (default 100) per page and sets
            // IsTruncated when more remain. This stub lists only the files directly in the folder,
            // all in one page, with one fixed LastModified and no ETag.
            String[] names = file.list();
            java.util.Arrays.sort(names);
            for (String name : names) {
                if (new File(file, name).isFile()) {
                    xml.append("<Contents><Key>").append(prefix).append(name).append("</Key><LastModified>2024-01-01T00:00:00.000Z</LastModified><Size>")
                            .append(new File(file, name).length()).append("</Size></Contents>");
                }
            }
            send(ex, 200, "application/xml", xml.append("</ListBucketResult>").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String header(HttpExchange ex, String name) {
        String value = ex.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** An account as the app sees it: no password; isVip and vipDay from vipType and vipDeadline. */
    private JSONObject user(JSONObject account) throws JSONException {
        JSONObject u = new JSONObject(account.toString());
        u.remove("password");
        boolean lifelong = "0".equals(account.optString("vipType"));
        long daysLeft = 0;
        try {
            long ms = parse(account.optString("vipDeadline")).getTime() - System.currentTimeMillis();
            daysLeft = ms > 0 ? (ms + 86_399_999L) / 86_400_000L : 0;
        } catch (ParseException e) {
            // no deadline
        }
        return u.put("isVip", lifelong || daysLeft > 0 ? 1 : 0).put("vipDay", daysLeft > 0 && !lifelong ? String.valueOf(daysLeft) : "");
    }

    private JSONObject ok(JSONObject payload, boolean dataAsObject) throws JSONException {
        String text = payload.toString();
        return new JSONObject().put("code", 200).put("msg", "success")
                .put("data", dataAsObject ? payload : text).put("objKey", sign(text));
    }

    private static JSONObject fail(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private String sign(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((text + apiKey).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String value) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(apiKey.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
    }

    private static Map<String, String> fields(String encoded) {
        Map<String, String> out = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    private static Date parse(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
    }
}
