package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import ect.emessager.serve.utils.AesHelper;
import ect.emessager.serve.utils.EncryptionHelper;
import ect.zalsadex.esecure.statistic.StatisticConfig;

/**
 * Stand-in for the vendor's servers, which cannot be had here: the config server, the crash-log
 * server, the update server, the account (eID, VIP) server and the store/billing server, as one
 * small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver). It speaks the protocol the app
 * builds and parses, with the app's own ciphers, and computes each answer from the request and its
 * tables:
 * <ul>
 * <li>{@link #CONFIG}: getSingleConfigInfoUnionMark answers the module versions; each module action
 * (LU, SU, MB, MD, FI, UC, BU) answers "notNewest" or the module's value, which points the module
 * at this server (MB: the last broadcast, Base64 of its GBK text; "fail" while there is none).</li>
 * <li>{@link #CRASH_LOG}: setErrorLogInfo keeps the report and answers "success".</li>
 * <li>{@link #UPDATE}: getSoftUpdateUrl answers "1|versionName|apkUrl" of the newest version in its
 * table that is newer than the caller's, else the caller's own; GET serves each version's
 * readme.txt and eSecure_&lt;versionName&gt;.apk (the app reads the version from the file name); GET
 * also serves the files a test adds with {@link #addFile} (the recommended apps' apks, whose address
 * the system property esecure.download.url sets).</li>
 * <li>{@link #EID}: reqEid creates an account in memory for a new device (createEid) or finds it
 * (queryEid); "reqResultNotify " confirms it; getIdentityServe answers the identity, "not VIP"
 * unless a test's {@link #setVip} says otherwise; reqVipTypeSwap quotes a swap; reqBuyProduct
 * refuses every activation code; reqProductsPrice, reqProductPacks and reqBuyRecord answer from
 * the product table and the account's orders.</li>
 * <li>{@link #BILLING}: reqNotifyPay records an order, which stays unpaid unless a test calls
 * {@link #setPaid}.</li>
 * </ul>
 * Use from a test: {@code VendorServer server = VendorServer.start();} (a free port), then
 * {@code System.setProperty("esecure.config.url", server.url(VendorServer.CONFIG))} so the app's
 * config fetch reaches it, whose answer points the other modules here; {@code server.stop()} at
 * the end. The start command (src/test/java/ect/zalsadex/esecure/Start.java) does the same.
 */
public final class VendorServer {
    public static final String CONFIG = "/configServer/jsp/configAction!exeAction";
    public static final String CRASH_LOG = "/statisticService/jsp/logInfoAction!doRecLogInfo";
    public static final String STATISTIC = "/statisticprj/jsp/clientAction!execteAction";
    public static final String UPDATE = "/UpdateServer/softUpdate";
    public static final String INVITE = "/download/eMail.apk";
    public static final String EID = "/eidInter/eid/eid_eidInter.action";
    public static final String BILLING = "/billing/thirdalipayAction!addThirdalipayrecord";
    private static final String FILES = "/UpdateServer/Android/";
    private static final String[] MODULES = {"LU", "SU", "MD", "MB", "FI", "UC", "BU"};
    private static final String[] MODULE_ACTIONS = {"getLogUploadURL", "getStatisticUploadURL",
            "getMailAutoDownURL", "getMailBroadcastInfo", "getFriendInviteURL", "getUserCentreURL",
            "getBillingURL"};

    private final HttpServer server;
    private final List<String> broadcasts = new ArrayList<String>();
    private final List<String> crashReports = new ArrayList<String>();
    /** Version code (third part of the name) to version name. */
    private final TreeMap<Integer, String> versions = new TreeMap<Integer, String>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, Account> accountsByDevice = new HashMap<String, Account>();
    private final Map<String, Account> accountsByEid = new HashMap<String, Account>();
    private final Map<String, Order> orders = new HashMap<String, Order>();
    /** Rows {vipType, days, rmb, dollar}; the row's index + 1 is its price id and pack id. */
    private final List<String[]> products = new ArrayList<String[]>();
    private final long started = System.currentTimeMillis();
    private String answerOverride;

    private static final class Account {
        String eid, pwd, vipDate = "";
        int vipType;
    }

    private static final class Order {
        JSONObject info;
        String eid;
        int vipType, days;
    }

    private VendorServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        addProduct(1201, 30, "10", "2");
        addProduct(1201, 365, "100", "15");
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static VendorServer start() throws IOException {
        VendorServer vendorServer = new VendorServer();
        vendorServer.server.start();
        return vendorServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address of a path on this server, e.g. {@code url(CONFIG)}. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Test only: a new broadcast message; it raises the MB version. */
    public synchronized void addBroadcast(String text) {
        broadcasts.add(text);
    }

    /** Test only: a version to offer, e.g. "1.0.2.0" (its code is the third part), with its apk. */
    public synchronized void addVersion(String versionName, byte[] apk, String readme) {
        versions.put(Integer.valueOf(versionName.split("\\.")[2]), versionName);
        files.put(FILES + versionName + "/eSecure_" + versionName + ".apk", apk);
        files.put(FILES + versionName + "/readme.txt", readme.getBytes(StandardCharsets.UTF_8));
    }

    /** Test only: a file that GET serves at this path, e.g. a recommended app's apk. */
    public synchronized void addFile(String path, byte[] body) {
        files.put(path, body);
    }

    /** Test only: makes the account a VIP of this type until the date (yyyyMMdd). */
    public synchronized void setVip(String eid, int vipType, String vipDate) {
        Account account = accountsByEid.get(eid);
        account.vipType = vipType;
        account.vipDate = vipDate + "000000";
    }

    /** Test only: the order is paid; its account becomes a VIP of the bought type. */
    public synchronized void setPaid(String orderId) throws Exception {
        Order order = orders.get(orderId);
        order.info.put("state", "buyVipSuccess");
        setVip(order.eid, order.vipType, new SimpleDateFormat("yyyyMMdd")
                .format(new Date(System.currentTimeMillis() + order.days * 86400000L)));
    }

    /** Test only: a product on sale (prices as text, in yuan and dollars). */
    public synchronized void addProduct(int vipType, int days, String rmb, String dollar) {
        products.add(new String[] {String.valueOf(vipType), String.valueOf(days), rmb, dollar});
    }

    /** Test only: every request gets this body (a broken server); null for the normal answers. */
    public synchronized void setAnswerOverride(String body) {
        answerOverride = body;
    }

    /** The crash reports received, each the decoded info and stack text. */
    public synchronized List<String> crashReports() {
        return new ArrayList<String>(crashReports);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        synchronized (this) {
            try {
                Map<String, String> form = readForm(exchange.getRequestBody());
                if (answerOverride != null) {
                    body = answerOverride.getBytes(StandardCharsets.UTF_8);
                } else if ("GET".equals(exchange.getRequestMethod())) {
                    body = files.get(path);
                    if (body == null && path.endsWith("/readme.txt")) {
                        body = new byte[0];
                    } else if (body == null) {
                        status = 404;
                        body = new byte[0];
                    }
                } else if (path.equals(CONFIG)) {
                    body = bytes(config(form));
                } else if (path.equals(CRASH_LOG)) {
                    body = bytes(crashLog(form));
                } else if (path.equals(UPDATE)) {
                    body = bytes(update(form));
                } else if (path.equals(EID)) {
                    body = bytes(account(AesHelper.decrypt(form.get("action")),
                            new JSONObject(AesHelper.decrypt(form.get("param")))));
                } else if (path.equals(BILLING)) {
                    body = bytes("$" + notifyPay(form.get("action"), new JSONObject(form.get("param"))) + "%");
                } else {
                    status = 404;
                    body = new byte[0];
                }
            } catch (Exception e) {
                body = bytes("fail");
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private String config(Map<String, String> form) throws Exception {
        String action = EncryptionHelper.decrypt(form.get("action"));
        JSONObject info = new JSONObject(EncryptionHelper.decrypt(form.get("info")));
        if (action.equals("getSingleConfigInfoUnionMark")) {
            StringBuilder marks = new StringBuilder();
            for (String module : MODULES) {
                marks.append(':').append(module).append('&').append(moduleVersion(module));
            }
            return "$" + EncryptionHelper.encrypt(marks.substring(1)) + "%";
        }
        String module = info.getString("actionMark");
        int index = Arrays.asList(MODULES).indexOf(module);
        String value = moduleValue(module);
        if (index < 0 || !MODULE_ACTIONS[index].equals(action) || value == null) {
            return EncryptionHelper.encrypt("fail");
        }
        if (moduleVersion(module) <= Integer.parseInt(info.optString("actionCurVersion", "0"))) {
            return EncryptionHelper.encrypt("notNewest");
        }
        JSONObject respInfo = new JSONObject().put("respMark", module).put("respValue", value)
                .put("respCurVersion", String.valueOf(moduleVersion(module)));
        return EncryptionHelper.encrypt(new JSONObject().put("respType", "1")
                .put("respInfo", respInfo.toString()).toString());
    }

    private int moduleVersion(String module) {
        return module.equals("MB") ? broadcasts.size() : 1;
    }

    private String moduleValue(String module) {
        if (module.equals("MB")) {
            return broadcasts.isEmpty() ? null : Base64.getEncoder().encodeToString(
                    broadcasts.get(broadcasts.size() - 1).getBytes(Charset.forName("GBK")));
        }
        return url(module.equals("LU") ? CRASH_LOG : module.equals("SU") ? STATISTIC
                : module.equals("MD") ? UPDATE : module.equals("FI") ? INVITE
                : module.equals("UC") ? EID : BILLING);
    }

    private String crashLog(Map<String, String> form) throws Exception {
        JSONArray log = new JSONArray(form.get("errorLogInfo"));
        String info = StatisticConfig.decrypt(log.getJSONObject(0).getString("info"));
        String stack = StatisticConfig.decrypt(log.getJSONObject(1).getString("errorInfo"));
        if (!"setErrorLogInfo".equals(StatisticConfig.decrypt(form.get("action")))
                || info.isEmpty() || stack.isEmpty()) {
            return "fail";
        }
        crashReports.add(info + "\n" + stack);
        return "success";
    }

    private String update(Map<String, String> form) throws Exception {
        if (!"getSoftUpdateUrl".equals(EncryptionHelper.decrypt(form.get("action")))) {
            return "fail";
        }
        JSONObject info = new JSONObject(EncryptionHelper.decrypt(form.get("info")));
        String versionName = info.getString("fromVersionName");
        if (!versions.isEmpty() && versions.lastKey() > info.getInt("fromVerCode")) {
            versionName = versions.lastEntry().getValue();
        }
        return "1|" + versionName + "|" + url(FILES + versionName + "/eSecure_" + versionName + ".apk");
    }

    private String account(String action, JSONObject param) throws Exception {
        JSONObject reply = new JSONObject().put("option", param.optString("option")).put("state", "success");
        // The store's answers are read as plain text, the account's are encrypted.
        boolean plain = action.equals("reqProductsPrice") || action.equals("reqProductPacks")
                || action.equals("reqBuyRecord");
        if (action.equals("reqEid")) {
            String device = param.optString("device") + param.optString("sim");
            Account account = accountsByDevice.get(device);
            reply.put("option", account == null ? "createEid" : "queryEid");
            if (account == null) {
                account = new Account();
                account.eid = String.valueOf(100001 + accountsByEid.size());
                account.pwd = String.valueOf(100000 + new SecureRandom().nextInt(900000));
                accountsByDevice.put(device, account);
                accountsByEid.put(account.eid, account);
            }
            JSONObject bindUid = new JSONObject().put("eid", account.eid).put("pwd", account.pwd);
            reply.put("respBind", new JSONObject().put("bindUid", bindUid).toString());
        } else if (action.equals("reqResultNotify ")) {
            if (!accountsByEid.containsKey(object(param, "bindUid").optString("eid"))) {
                fail(reply, "eidNotExist");
            }
        } else if (action.equals("reqProductsPrice") || action.equals("reqProductPacks")) {
            store(param, reply);
        } else {
            JSONObject uid = object(param, "uid");
            Account account = accountsByEid.get(uid.optString("eid"));
            if (account == null || !account.pwd.equals(uid.optString("pwd"))) {
                fail(reply, "passIsError");
            } else if (action.equals("reqBuyRecord")) {
                buyRecords(account, reply);
            } else if (action.equals("getIdentityServe")) {
                reply.put("respInfo", identity(account));
            } else if (action.equals("reqVipTypeSwap")) {
                long days = account.vipDate.isEmpty() ? 0 : Math.max(0, (new SimpleDateFormat("yyyyMMdd")
                        .parse(account.vipDate.substring(0, 8)).getTime() - System.currentTimeMillis()) / 86400000L);
                JSONObject swap = new JSONObject().put("oldType", account.vipType)
                        .put("newType", new JSONObject(param.getString("userIdentity")).getInt("swapVipType"))
                        .put("oldDate", String.valueOf(days)).put("newDate", String.valueOf(days))
                        .put("swapRate", "1:1");
                reply.put("respInfo", new JSONObject().put("vipTypeSwap", swap.toString()).toString());
            } else if (action.equals("reqBuyProduct")) {
                fail(reply, "activeCodeNotFind");
            } else {
                return "fail";
            }
        }
        return "$" + (plain ? reply.toString() : AesHelper.encrypt(reply.toString())) + "%";
    }

    private String identity(Account account) throws Exception {
        boolean vip = account.vipType != 0;
        JSONObject info = new JSONObject().put("vipType", account.vipType).put("vipState", vip ? 1 : 0)
                .put("vipDate", account.vipDate).put("updateTime", now("yyyyMMddHHmmss"))
                .put("isValid", vip ? "1" : "0").put("validTime", account.vipDate)
                .put("emoney", 0).put("credit", 0).put("level", 0);
        JSONObject shredder = new JSONObject().put("vipType", account.vipType).put("vipServeId", 1027)
                .put("isEnable", vip ? 1 : 0).put("limitCount", 0).put("disposeType", 0)
                .put("controlExt1", "").put("controlExt2", "");
        return new JSONObject().put("userIdentity", info.toString())
                .put("productsAbout", new JSONArray().put(shredder).toString()).toString();
    }

    /** Product prices and packs; "getResultError" when the caller's copy is already current. */
    private void store(JSONObject param, JSONObject reply) throws Exception {
        String option = param.optString("option");
        String tableTime = new SimpleDateFormat("yyyyMMddHHmm")
                .format(new Date(started + products.size() * 60000L));
        if (tableTime.equals(param.optString("updateTime"))) {
            fail(reply, "getResultError");
            return;
        }
        JSONArray rows = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            String[] p = products.get(i);
            JSONObject row = new JSONObject().put("vipDateId", i + 1).put("vipType", Integer.parseInt(p[0]))
                    .put("ext1", "").put("ext2", "").put("ext3", "");
            if (option.equals("queryProductsPrice")) {
                row.put("priceId", i + 1).put("vipDate", Integer.parseInt(p[1])).put("rmb", p[2])
                        .put("dollar", p[3]).put("emoney", "0");
            } else {
                row.put("desc", p[1]).put("showOrder", i + 1).put("isShow", 1);
            }
            rows.put(row);
        }
        String list = option.equals("queryProductsPrice") ? "productsPrice" : "productPacks";
        reply.put("respInfo", new JSONObject().put("updateTime", tableTime).put(list, rows.toString()).toString());
    }

    private void buyRecords(Account account, JSONObject reply) throws Exception {
        JSONArray rows = new JSONArray();
        for (Order order : orders.values()) {
            if (order.eid.equals(account.eid)) {
                rows.put(order.info);
            }
        }
        if (rows.length() == 0) {
            fail(reply, "getResultError");
        } else {
            reply.put("respInfo", new JSONObject().put("updateTime", now("yyyyMMddHHmm"))
                    .put("buyRecords", rows.toString()).toString());
        }
    }

    /** A new order for a known product, unpaid ("waitPay"). */
    private String notifyPay(String action, JSONObject param) throws Exception {
        JSONObject reply = new JSONObject().put("option", param.optString("option")).put("state", "success");
        JSONObject request = object(param, "orderInfo");
        JSONObject uid = object(param, "uid");
        int productIndex = request.getInt("productDataId") - 1;
        if (!action.equals("reqNotifyPay") || !accountsByEid.containsKey(uid.optString("eid"))
                || productIndex < 0 || productIndex >= products.size()
                || !products.get(productIndex)[0].equals(request.optString("productTypeId"))) {
            return fail(reply, "saveOrderBillError").toString();
        }
        String[] product = products.get(productIndex);
        Order order = new Order();
        order.eid = uid.optString("eid");
        order.vipType = Integer.parseInt(product[0]);
        order.days = Integer.parseInt(product[1]);
        order.info = new JSONObject().put("id", "E" + (orders.size() + 1) + now("yyyyMMddHHmmss"))
                .put("time", now("yyyyMMddHHmmss"))
                .put("amount", request.optInt("payType") == 101 ? product[2] : product[3])
                .put("item", request.optString("subject")).put("payPartner", request.optString("payPartnerId"))
                .put("payChannelID", String.valueOf(request.optInt("payType")))
                .put("body", request.optString("body")).put("state", "waitPay")
                .put("ext1", "").put("ext2", "").put("ext3", "");
        orders.put(order.info.getString("id"), order);
        return reply.put("respInfo", new JSONObject().put("payNotifyUrl", url("/billing/payNotify"))
                .put("orderInfo", order.info.toString()).toString()).toString();
    }

    private static JSONObject fail(JSONObject reply, String causeType) throws Exception {
        return reply.put("state", "fail").put("failCause",
                new JSONArray().put(new JSONObject().put("causeType", causeType)).toString());
    }

    /** A field holding an object, or an object written as text. */
    private static JSONObject object(JSONObject json, String key) throws Exception {
        Object value = json.get(key);
        return value instanceof JSONObject ? (JSONObject) value : new JSONObject(value.toString());
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int len;
        while ((len = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, len);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : buffer.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
