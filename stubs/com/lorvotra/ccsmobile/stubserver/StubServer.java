/*
 * Stand-in for the app's back end, which can't be had here: a small working server (JDK HttpServer
 * and Gson) that answers every address the app's code posts to, with the shapes of its model/
 * classes. State lives in memory, seeded from seed.json beside this file. The app reaches it through
 * the OkGo stand-in's setting ccs.server; the original host arrives in the Host header.
 */
package com.lorvotra.ccsmobile.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer {
    /** Constant.k of the app, and the literal salt that LoginActivity.newLogin hashes. */
    private static final String KEY = "ccsapp", LOGIN_SALT = "YOUR_APP_SALT";
    private static final int PAGE_SIZE = 10;
    private static final long CODE_LIFE_MS = 5 * 60 * 1000L;

    private final HttpServer http;
    private final String base;
    private final JsonObject db;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Object[]> codes = new HashMap<>();
    private final Map<String, String> smsLog = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private int seq = 1000;

    /** Starts the server on 127.0.0.1 at the given port (0 for any free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("StubServer listening on port " + server.port());
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        db = (JsonObject) prepare(JsonParser.parseString(readSeed()));
        db.add("feedback", new JsonArray());
        db.add("requests", new JsonArray());
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** What the server holds (accounts, addresses, applications, feedback, requests...), live. */
    public JsonObject state() {
        return db;
    }

    /** The SMS log: the last code texted to a phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsLog.get(phone);
    }

    // ---- routing -------------------------------------------------------------------------

    private interface Handler {
        JsonObject handle(Req r) throws Fail;
    }

    /** kind: 'N' newer envelope (code) signed with KEY, 'L' the same signed with LOGIN_SALT, 'O' older envelope (flag). */
    private static class Route {
        final String name;
        final char kind;
        final Handler handler;

        Route(String name, char kind, Handler handler) {
            this.name = name;
            this.kind = kind;
            this.handler = handler;
        }
    }

    private static class Fail extends Exception {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg);
        }
    }

    private void on(String hostPath, String m, char kind, String name, Handler h) {
        routes.put(hostPath + (m == null ? "" : "#" + m), new Route(name, kind, h));
    }

    private void routes() {
        on("portal.example/mobile-client/loginAppOepas", null, 'L', "LoginActivity.newLogin", this::login);
        on("portal.example/app/con/app", "c2VuZFZlcmlmeUNvZGU=", 'N', "QuickLoginActivity.get_verification", this::sendCode);
        on("mobile-api.example/app/con/app", "c2VuZFZlcmlmeUNvZGU=", 'N', "ForgetPwdActivity.get_verification", this::sendCode);
        on("portal.example/app/con/app", "bG9naW5BcHBCeUNvZGU=", 'N', "QuickLoginActivity.login", this::codeLogin);
        on("mobile-api.example/app/con/app", "dXBkYXRlVXNlclB3ZA==", 'N', "ForgetPwdActivity.confirm_edit", this::resetPassword);
        on("mobile-api.example/app/con/app", "Z2V0UmVjb21tZW5kVXJs", 'N', "ShareActivity.getQrCodeUrl", this::recommendUrl);
        on("app.example/app/con/app", "c2VsZWN0Q2hlY2tVcGRhdGU=", 'N', "AboutActivity.checkUpdate", this::checkUpdate);
        on("mobile-api.example/portal/con/app", "L2FwcEluZm8vZ2V0QXBwSG9tZURhdGE=", 'N', "HomePageFragment.getOwnerShipsBig", this::home);
        on("mobile-api.example/api/con/app", "L2FwcEluZm8vZ2V0VXNlckluZm9EYXRh", 'N', "MyFragment.getData", this::userInfo);
        on("app-server.example/mobile/con/app", "L2FwcEluZm8vZ2V0SW5zcGVjdEFwcERhdGFOZXc=", 'N', "inspectFragment.getAppInfo", this::inspect);
        on("mobile-server.example/server/con/app", "L2FwcEluZm8vZ2V0UHJvZHVjdEFwcERhdGE=", 'N', "ShipProductsActivity.getAppInfo", this::products);
        on("mobile-api.example/app/con/app", "videoInfo", 'N', "QSVideoActivity.getVideoInfo", this::video);
        String s = "mobile.example/ssmisapp/";
        on(s + "app/base/queryActionAppList", null, 'O', "ActionFragment.getAppInfo", this::actionApps);
        on(s + "app/base/queryFindAppList", null, 'O', "DiscoveryFragment.getAppInfo", this::findApps);
        on(s + "rpc/action/queryHomeAppList", null, 'O', "ActionListFragment.queryHomeAppList", this::applications);
        on(s + "rpc/inspectionApply/queryRpt606Data", null, 'O', "ActionListFragment.queryRpt606Data", this::notice);
        on(s + "rpc/inspectionApply/queryRpt608Data", null, 'O', "ShipListActivity.getData", this::ships);
        on(s + "rpc/inspectionApply/queryRpt601Data", null, 'O', "AddressActivity.getData", this::addresses);
        on(s + "rpc/inspectionApply/queryRpt602Data", null, 'O', "CreateAndEditAddressActivity.saveData", this::saveAddress);
        on(s + "rpc/inspectionApply/queryRpt603Data", null, 'O', "AddressActivity.deleteAddress", this::deleteAddress);
        on(s + "rpc/inspectionApply/queryRpt604Data", null, 'O', "ApplyForSurveyTwoActivity.submitApply", this::submitApply);
        on(s + "main/selectStateByName", null, 'O', "SelectCountryActivity.getData", this::countries);
        on(s + "main/selectCityByName", null, 'O', "SelectPortActivity.getData", this::ports);
        on(s + "home/opinion/addOpFeedback", null, 'O', "FeedbackActivity.commit", this::feedback);
        on(s + "rpc/publics/queryRpt214Data", null, 'O', "CCSNewsActivity.getData", this::news);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.contains("_disable") ? 0xBBBBBB : 0x204080 + (path.hashCode() & 0x7F7F7F)));
                return;
            }
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
            Req r = new Req(ex);
            String m = r.params.get("m");
            Route route = routes.get(host + path + (m == null ? "" : "#" + m));
            if (route == null) {
                send(ex, 404, "text/plain", ("no such address: " + host + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject out;
            synchronized (this) {
                db.getAsJsonArray("requests").add(route.name);
                try {
                    if (route.kind != 'O') checkSignature(r, route.kind == 'L' ? LOGIN_SALT : KEY);
                    out = route.handler.handle(r);
                } catch (Fail f) {
                    out = route.kind == 'O' ? old(false, f.getMessage()) : code(0, f.getMessage());
                }
                out = (JsonObject) localize(out, r.en);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** h = MD5(t + s + key); an app whose android id is null hashes the text "null". */
    private void checkSignature(Req r, String key) throws Fail {
        String h = r.params.get("h"), t = r.get("t"), s = r.get("s");
        if (h == null || !(h.equals(md5(t + s + key)) || s.isEmpty() && h.equals(md5(t + "null" + key)))) {
            throw new Fail(r.t("签名校验失败", "Signature check failed"));
        }
    }

    // ---- handlers: logins and account ------------------------------------------------------

    private JsonObject login(Req r) throws Fail {
        JsonObject a = find("accounts", "ACCOUNT", r.get("user"));
        if (a == null || !a.get("pwd").getAsString().equals(r.get("pwd"))) {
            throw new Fail(r.t("用户名或密码错误", "Incorrect user name or password"));
        }
        return loggedIn(r, a);
    }

    private JsonObject loggedIn(Req r, JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.get("ID").getAsString());
        JsonObject user = account.deepCopy();
        user.remove("pwd");
        user.addProperty("token", token);
        return with(code(1, r.t("登录成功", "Logged in")), "data", user);
    }

    private JsonObject sendCode(Req r) throws Fail {
        String phone = r.get("phoneNumber");
        if (find("accounts", "CELL_PHONE_NUMBER", phone) == null) {
            throw new Fail(r.t("该手机号未注册", "This phone number is not registered"));
        }
        String c = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new Object[]{c, System.currentTimeMillis()});
        smsLog.put(phone, c);
        System.out.println("SMS to " + phone + ": " + c);
        return code(1, r.t("验证码已发送", "Verification code sent"));
    }

    /** A code is good once, within five minutes of being sent. */
    private void takeCode(Req r, String phone) throws Fail {
        Object[] c = codes.get(phone);
        if (c == null || !c[0].equals(r.get("phoneCode")) || System.currentTimeMillis() - (Long) c[1] > CODE_LIFE_MS) {
            throw new Fail(r.t("验证码错误或已失效", "Wrong or expired verification code"));
        }
        codes.remove(phone);
    }

    private JsonObject codeLogin(Req r) throws Fail {
        String phone = r.get("phoneNumber");
        JsonObject a = find("accounts", "CELL_PHONE_NUMBER", phone);
        if (a == null) throw new Fail(r.t("该手机号未注册", "This phone number is not registered"));
        takeCode(r, phone);
        return loggedIn(r, a);
    }

    private JsonObject resetPassword(Req r) throws Fail {
        String phone = r.get("phoneNumber"), pwd = r.get("password");
        if (!pwd.equals(r.get("confirmPassword"))) {
            throw new Fail(r.t("两次输入的密码不一致", "The passwords do not match"));
        }
        JsonObject a = find("accounts", "CELL_PHONE_NUMBER", phone);
        if (a == null) throw new Fail(r.t("该手机号未注册", "This phone number is not registered"));
        takeCode(r, phone);
        a.addProperty("pwd", pwd);
        return code(1, r.t("密码修改成功", "Password changed"));
    }

    private JsonObject userInfo(Req r) throws Fail {
        JsonObject a = r.user();
        JsonObject u = new JsonObject();
        for (String k : new String[]{"ID", "ACCOUNT", "NAME", "CELL_PHONE_NUMBER", "COMPANY_ID"}) u.add(k, a.get(k));
        u.add("CLIENT_NAME", db.getAsJsonObject("companies").get(a.get("COMPANY_ID").getAsString()));
        JsonObject data = new JsonObject();
        data.add("topType", db.get("topType"));
        data.add("userInfoUrl", db.get("userInfoUrl"));
        data.add("userInfo", u);
        return with(code(1, ""), "data", data);
    }

    // ---- handlers: app catalogue, home, versions -------------------------------------------

    private JsonObject recommendUrl(Req r) {
        JsonObject data = new JsonObject();
        data.addProperty("Recommend_Url", str(db, "recommendUrl"));
        return with(code(1, ""), "data", data);
    }

    private JsonObject checkUpdate(Req r) throws Fail {
        JsonObject v = find("versions", "PLAT_TYPE", r.get("platType"));
        if (v == null) throw new Fail(r.t("暂无版本信息", "No version information"));
        return with(code(1, ""), "data", v);
    }

    private JsonObject home(Req r) {
        JsonArray appList = upper(apps("home")), all = upper(apps("home")), host = new JsonArray();
        all.addAll(upper(apps("all")));
        for (int i = 0; i < appList.size() && i < 3; i++) host.add(appList.get(i));
        JsonObject data = new JsonObject();
        data.add("loopPic", db.get("loopPic"));
        data.add("hostAppList", host);
        data.add("appList", appList);
        data.add("allAppList", all);
        JsonArray news = db.getAsJsonArray("news");
        data.add("newsMsg", news.size() > 0 ? news.get(0) : null);
        data.add("newsMsgUrl", db.get("newsMsgUrl"));
        return with(code(1, ""), "data", data);
    }

    private JsonObject inspect(Req r) {
        JsonObject data = new JsonObject();
        data.add("imgUrl", db.get("inspectImg"));
        data.add("inspectList", byCategory(apps("inspect"), true));
        return with(code(1, ""), "data", data);
    }

    private JsonObject products(Req r) {
        JsonObject data = new JsonObject();
        data.add("imgUrl", db.get("productsImg"));
        data.add("appList", upper(apps(r.get("appId"))));
        return with(code(1, ""), "data", data);
    }

    private JsonObject video(Req r) throws Fail {
        JsonObject v = find("videos", "ID", r.get("videoId"));
        if (v == null) throw new Fail(r.t("视频不存在", "No such video"));
        return with(code(1, ""), "data", v);
    }

    private JsonObject actionApps(Req r) {
        List<JsonObject> list = apps("action");
        JsonArray data = new JsonArray();
        for (JsonObject a : list) data.add(camel(a));
        return page(data, 1, data.size());
    }

    private JsonObject findApps(Req r) {
        JsonArray data = byCategory(apps("find"), false);
        return page(data, 1, data.size());
    }

    private JsonObject news(Req r) {
        JsonArray news = db.getAsJsonArray("news");
        return page(news, 1, news.size());
    }

    /** The apps whose "on" list names the tag (a screen, or the product app that holds them). */
    private List<JsonObject> apps(String tag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("apps")) {
            if (("," + str(e.getAsJsonObject(), "on") + ",").contains("," + tag + ",")) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonElement categoryName(JsonObject app) {
        JsonObject c = find("categories", "id", str(app, "APP_CATEGORY"));
        return c == null ? new JsonPrimitive("") : c.get("name");
    }

    /** AppList / HostAppList / InspectListEntity.appInfoList shape. */
    private JsonArray upper(List<JsonObject> apps) {
        JsonArray out = new JsonArray();
        for (JsonObject a : apps) {
            JsonObject o = a.deepCopy();
            o.remove("on");
            o.addProperty("ICON", img(str(a, "APP_ID")));
            o.add("APPCATEGORYNAME", categoryName(a));
            out.add(o);
        }
        return out;
    }

    /** AppInfo shape. */
    private JsonObject camel(JsonObject a) {
        JsonObject o = new JsonObject();
        o.add("appId", a.get("APP_ID"));
        o.add("appName", a.get("APP_NAME"));
        o.add("appPath", a.get("APP_PATH"));
        o.addProperty("icon", img(str(a, "APP_ID")));
        o.add("descs", a.get("DESCS"));
        o.add("states", a.get("STATES"));
        o.add("ext1", a.get("EXT_1"));
        return o;
    }

    private JsonArray byCategory(List<JsonObject> apps, boolean upperCase) {
        JsonArray out = new JsonArray();
        for (JsonElement ce : db.getAsJsonArray("categories")) {
            JsonObject c = ce.getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject a : apps) {
                if (str(a, "APP_CATEGORY").equals(str(c, "id"))) {
                    list.add(upperCase ? upper(Arrays.asList(a)).get(0) : camel(a));
                }
            }
            if (list.size() == 0) continue;
            JsonObject o = new JsonObject();
            o.add("appCategoryName", c.get("name"));
            o.add("appInfoList", list);
            out.add(o);
        }
        return out;
    }

    // ---- handlers: ships, applications, address book, feedback -----------------------------

    private JsonObject ships(Req r) throws Fail {
        JsonObject user = r.user();
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("ships")) {
            JsonObject s = e.getAsJsonObject();
            if (!str(s, "company").equals(str(user, "COMPANY_ID"))) continue;
            if (!has(s, r.get("keyword"), "SPNAME", "CSPNAME", "CCSNO", "IMONO")) continue;
            JsonObject o = s.deepCopy();
            o.remove("company");
            list.add(o);
        }
        return page(list, r.num("curpage"), PAGE_SIZE);
    }

    private JsonObject ship(JsonObject user, String ccsno) {
        for (JsonElement e : db.getAsJsonArray("ships")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "CCSNO").equals(ccsno) && str(s, "company").equals(str(user, "COMPANY_ID"))) return s;
        }
        return null;
    }

    /** step: "" all, "x" in progress (1 or 2), else that step; newest first. */
    private JsonObject applications(Req r) throws Fail {
        JsonObject user = r.user();
        String step = r.get("step");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("applications")) all.add(e.getAsJsonObject());
        Collections.sort(all, (x, y) -> Long.compare(Long.parseLong(str(y, "apply_time")), Long.parseLong(str(x, "apply_time"))));
        JsonArray list = new JsonArray();
        for (JsonObject a : all) {
            String st = str(a, "step");
            if (!str(a, "company_id").equals(str(user, "COMPANY_ID"))) continue;
            if (!(step.isEmpty() || step.equals(st) || step.equals("x") && (st.equals("1") || st.equals("2")))) continue;
            JsonObject o = a.deepCopy();
            o.remove("form");
            JsonObject s = ship(user, str(a, "ccs_no"));
            if (s != null) {
                o.add("spname", s.get("SPNAME"));
                o.add("cspname", s.get("CSPNAME"));
                o.add("imono", s.get("IMONO"));
            }
            o.add("pictureUrl", db.get("shipImg"));
            o.addProperty("viewUrl", "https://mobile.example/ssmisapp/SSMISMobile/html/myShip/historyTesting/view.html?applyId=" + str(a, "id"));
            list.add(o);
        }
        return page(list, r.num("currentPage"), PAGE_SIZE);
    }

    private JsonObject notice(Req r) throws Fail {
        JsonObject user = r.user();
        JsonObject a = find("applications", "id", r.get("applyId"));
        if (a == null || !str(a, "company_id").equals(str(user, "COMPANY_ID"))) {
            throw new Fail(r.t("申请不存在", "No such application"));
        }
        JsonObject out = old(true, "");
        out.addProperty("data", str(db, "noticeUrl") + str(a, "id"));
        return out;
    }

    private JsonObject submitApply(Req r) throws Fail {
        JsonObject user = r.user();
        JsonObject s = ship(user, r.get("ccsno"));
        if (s == null) throw new Fail(r.t("船舶不存在", "No such ship"));
        JsonObject a = new JsonObject();
        a.addProperty("id", "AP" + (++seq));
        a.add("company_id", user.get("COMPANY_ID"));
        a.add("ccs_no", s.get("CCSNO"));
        a.addProperty("step", "0");
        a.addProperty("apply_type", "1");
        a.addProperty("apply_time", String.valueOf(System.currentTimeMillis()));
        a.add("form", gson.toJsonTree(r.params));
        db.getAsJsonArray("applications").add(a);
        return old(true, r.t("提交成功", "Submitted"));
    }

    private static final String[] ADDRESS_FIELDS = {"name", "name_en", "contactPerson", "contactPerson_en", "contactPersonPosition",
            "regAddress", "officeAddress", "officeAddress_en", "postCode", "telNumber", "fax", "email", "isDefault", "isValid"};

    /** orgType: 0 applicant, 2 agent, 8 address. */
    private JsonObject addresses(Req r) throws Fail {
        JsonObject user = r.user();
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "companyId").equals(str(user, "COMPANY_ID")) && str(a, "orgType").equals(r.get("orgType"))) list.add(a);
        }
        return page(list, 1, list.size());
    }

    private JsonObject ownAddress(Req r, JsonObject user) throws Fail {
        JsonObject a = find("addresses", "id", r.get("id"));
        if (a == null || !str(a, "companyId").equals(str(user, "COMPANY_ID"))) {
            throw new Fail(r.t("记录不存在", "No such entry"));
        }
        return a;
    }

    private JsonObject saveAddress(Req r) throws Fail {
        JsonObject user = r.user();
        if (r.get("telNumber").isEmpty() || r.get("contactPerson").isEmpty() || r.get("officeAddress").isEmpty()) {
            throw new Fail(r.t("请填写电话、联系人和办公地址", "Telephone, contact and office address are required"));
        }
        JsonObject a;
        if (r.get("id").isEmpty()) {
            a = new JsonObject();
            a.addProperty("id", "AD" + (++seq));
            a.add("companyId", user.get("COMPANY_ID"));
            a.addProperty("orgType", r.get("orgType"));
            db.getAsJsonArray("addresses").add(a);
        } else {
            a = ownAddress(r, user);
        }
        for (String k : ADDRESS_FIELDS) a.addProperty(k, r.get(k));
        return old(true, r.t("保存成功", "Saved"));
    }

    private JsonObject deleteAddress(Req r) throws Fail {
        JsonObject a = ownAddress(r, r.user());
        db.getAsJsonArray("addresses").remove(a);
        return old(true, r.t("删除成功", "Deleted"));
    }

    private JsonObject feedback(Req r) throws Fail {
        JsonObject user = r.user();
        JsonObject f = new JsonObject();
        f.addProperty("id", "FB" + (++seq));
        f.add("userId", user.get("ID"));
        f.addProperty("time", now());
        for (String k : new String[]{"content", "type", "contactWay"}) f.addProperty(k, r.get(k));
        f.add("files", r.files);
        db.getAsJsonArray("feedback").add(f);
        return old(true, r.t("提交成功，感谢您的反馈", "Thank you for your feedback"));
    }

    // ---- handlers: countries and ports -------------------------------------------------------

    private JsonObject countries(Req r) {
        String name = r.get("name");
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            if (has(c, name, "cnName", "enName", "cnBrief", "enBrief")) list.add(c);
        }
        return page(list, 1, list.size());
    }

    /** Ports of the country threeCode (all when none is given); their own threeCode is the port code. */
    private JsonObject ports(Req r) {
        String name = r.get("name"), country = r.get("threeCode");
        JsonArray list = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("ports")) {
            JsonObject p = e.getAsJsonObject();
            if ((country.isEmpty() || str(p, "state").equals(country)) && has(p, name, "cnName", "enName")) list.add(p);
        }
        return page(list, 1, list.size());
    }

    // ---- envelopes and helpers ---------------------------------------------------------------

    private static JsonObject code(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject old(boolean flag, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", flag);
        o.addProperty("msg", msg);
        o.addProperty("total", 0);
        return o;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    /** Older envelope holding page n (from 1) of the list, and the list's total. */
    private static JsonObject page(JsonArray all, int n, int size) {
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, (n - 1) * size); i < all.size() && i < n * size; i++) data.add(all.get(i));
        JsonObject o = with(old(true, ""), "data", data);
        o.addProperty("total", all.size());
        return o;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Whether one of the keys' values contains the part, ignoring case. */
    private static boolean has(JsonObject o, String part, String... keys) {
        for (String k : keys) {
            if (str(o, k).toLowerCase().contains(part.toLowerCase())) return true;
        }
        return false;
    }

    private String img(String name) {
        return base + "/img/" + name + ".png";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Objects {cn, en} become the string of the language; everything else is copied (an answer shares nothing with the state). */
    private static JsonElement localize(JsonElement e, boolean en) {
        if (e == null || e.isJsonNull()) return e;
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(localize(x, en));
            return out;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject();
        if (o.size() == 2 && o.has("cn") && o.has("en")) return o.get(en ? "en" : "cn");
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> x : o.entrySet()) out.add(x.getKey(), localize(x.getValue(), en));
        return out;
    }

    /** Turns {fields, rows} tables into lists of objects and /img/ paths into this server's addresses. */
    private JsonElement prepare(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/img/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(prepare(x));
            return out;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject();
        if (o.has("fields") && o.has("rows")) {
            JsonArray fields = o.getAsJsonArray("fields"), out = new JsonArray();
            for (JsonElement row : o.getAsJsonArray("rows")) {
                JsonObject item = new JsonObject();
                for (int i = 0; i < fields.size(); i++) item.add(fields.get(i).getAsString(), row.getAsJsonArray().get(i));
                out.add(prepare(item));
            }
            return out;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> x : o.entrySet()) out.add(x.getKey(), prepare(x.getValue()));
        return out;
    }

    private static String readSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        if (in == null) throw new IOException("seed.json is not on the class path");
        try {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** An 8x8 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        int w = 8, row = 1 + 3 * w;
        byte[] raw = new byte[w * row];
        for (int i = 0; i < raw.length; i++) {
            int x = i % row;
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(compressed);
        deflater.write(raw);
        deflater.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(OutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }

    // ---- requests ------------------------------------------------------------------------------

    /** A form POST: url-encoded, or multipart with its files kept as name, type, size and bytes. */
    private class Req {
        final Map<String, String> params = new HashMap<>();
        final JsonArray files = new JsonArray();
        final boolean en;

        Req(HttpExchange ex) throws IOException {
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && b.find()) multipart(body, b.group(1));
            else form(new String(body, StandardCharsets.UTF_8));
            en = "en".equals(params.containsKey("l") ? params.get("l") : params.get("language"));
        }

        private void form(String s) throws IOException {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length + 2;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name"), filename = attr(head, "filename");
                if (filename == null) {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                } else {
                    Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                    JsonObject f = new JsonObject();
                    f.addProperty("field", name);
                    f.addProperty("name", filename);
                    f.addProperty("contentType", ct.find() ? ct.group(1) : "");
                    f.addProperty("size", data.length);
                    f.addProperty("base64", Base64.getEncoder().encodeToString(data));
                    files.add(f);
                }
                pos = next;
            }
        }

        private String attr(String head, String key) {
            Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        /** A field's value; missing is "". */
        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int num(String key) {
            try {
                return Math.max(1, Integer.parseInt(get(key).trim()));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        String t(String cn, String english) {
            return en ? english : cn;
        }

        /** The logged-in account of the request's token. */
        JsonObject user() throws Fail {
            String id = tokens.get(get("token"));
            JsonObject a = id == null ? null : find("accounts", "ID", id);
            if (a == null) throw new Fail(t("请先登录", "Please log in first"));
            return a;
        }
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
