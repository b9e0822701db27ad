// Stands in for the app's company server (the one request/NetApi.java talks to): a plain JDK HTTP
// server on 127.0.0.1 that answers every NetApi path from a seed and the state its requests make.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obtavex.yundilibrary.utils.event.YDNET_STATUS;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Start it with {@code new CompanyServer().start(0)} (a free port) or {@code main}; point the app at
 * {@link #getBaseUrl()} (UrlConfig.setDefaultHttpURL) and give ApiHelper {@link #getPublicKeyBase64()}.
 * Wire format: POST bodies are JSON, plain or the app's {"key": RSA(aesKey), "data": AES(json)}
 * envelope; answers are {"data": {"code", "msg", "data"}}, code 0 (YDNET_STATUS.OK) on success.
 * The back office (company audit, owners' answers, top-ups) is offered as Java methods.
 */
public class CompanyServer {

    /** Receives what the server would push to a user through JPush (extras JSON {"code","data"} and the alert). */
    public interface PushListener {
        void onPush(String userId, String extrasJson, String alert);
    }

    private interface Api {
        Object call(Req r) throws Exception;
    }

    /** One call: its params, the logged-in user (or null), and the host the app used. */
    private static class Req {
        JSONObject p, user;
        String host, msg = "成功";
    }

    private static class Route {
        final char mode;    // 'P' plain JSON, 'E' encrypted with the server key, 'L' encrypted + signed (logged in)
        final boolean user; // needs a valid token
        final Api api;

        Route(char mode, boolean user, Api api) {
            this.mode = mode;
            this.user = user;
            this.api = api;
        }
    }

    private final Store store;
    private final Crypto crypto = new Crypto();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private volatile HttpHandler fallback;

    public CompanyServer() {
        this(null);
    }

    /** seed: the seed file; null takes stubs/stubserver/seed.json under the working directory. */
    public CompanyServer(File seed) {
        try {
            File f = seed != null ? seed : new File("stubs/stubserver/seed.json");
            store = new Store(JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        routes();
    }

    // ---------------------------------------------------------------- life cycle

    /** Starts on 127.0.0.1:port (0 = a free one); getPort() tells which. */
    public synchronized void start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        System.out.println("[company-server] " + getBaseUrl());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** What the app takes as its host (C.NET.HOST): http://127.0.0.1:port */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The server's RSA public key (Base64 X.509): for ApiHelper (NEEDLOGIN requests); login hands it out too. */
    public String getPublicKeyBase64() {
        return crypto.publicKeyBase64();
    }

    /** Gets every request this server does not answer itself (/app/, /h5/, /images/, /download/): the photo store's uploads. */
    public void setFallback(HttpHandler handler) {
        fallback = handler;
    }

    /** The keys upload tokens are signed with (getQiNiuToken), for the photo store stand-in. */
    public String getUploadAccessKey() {
        return store.seed.getJSONObject("qiniu").getString("accessKey");
    }

    public String getUploadSecretKey() {
        return store.seed.getJSONObject("qiniu").getString("secretKey");
    }

    public void setPushListener(PushListener listener) {
        synchronized (store) {
            store.push = listener;
        }
    }

    // ---------------------------------------------------------------- back office

    /** The last verification code sent to phone for smsType (1 register, 2 forget, 3 login), or null. */
    public String lastCode(String phone, int smsType) {
        synchronized (store) {
            JSONObject c = store.codes.get(phone + "#" + smsType);
            return c == null ? null : c.getString("code");
        }
    }

    /** Approves the company of this account (in review → 2) and pushes 20001/1. */
    public void approveCompany(String telephone) {
        audit(telephone, 2, 2000101, "您的企业认证已通过");
    }

    /** Rejects the company of this account (in review → 3) and pushes 20001/2. */
    public void rejectCompany(String telephone) {
        audit(telephone, 3, 2000102, "您的企业认证未通过，请重新提交");
    }

    private void audit(String telephone, int state, int pushCode, String alert) {
        synchronized (store) {
            JSONObject u = store.users.get(telephone);
            if (u == null || u.getIntValue("auditState") != 1) throw new IllegalStateException("no company in review for " + telephone);
            u.put("auditState", state);
            store.push(u, pushCode, alert);
        }
    }

    /** The car owner's answer to a waiting order: agree → payable (11), else refused (12); pushes 1002. */
    public void ownerReply(long carOrderId, boolean agree) {
        synchronized (store) {
            store.sweep();
            store.ownerReply(carOrderId, agree);
        }
    }

    /** Ends a paid rental now (→ 16, completed). */
    public void finishOrder(long carOrderId) {
        synchronized (store) {
            JSONObject o = store.orders.get(carOrderId);
            if (o == null || !Store.in(o.getIntValue("category"), Store.RENTING)) throw new IllegalStateException("order not renting: " + carOrderId);
            store.setCategory(o, 16);
        }
    }

    /** The ids of this account's orders, oldest first. */
    public List<Long> orderIds(String telephone) {
        synchronized (store) {
            List<Long> ids = new ArrayList<>();
            for (JSONObject o : store.ordersOf(store.users.get(telephone))) ids.add(o.getLong("carOrderId"));
            return ids;
        }
    }

    /** The order's category (10..18), or -1 when there is none. */
    public int orderCategory(long carOrderId) {
        synchronized (store) {
            store.sweep();
            JSONObject o = store.orders.get(carOrderId);
            return o == null ? -1 : o.getIntValue("category");
        }
    }

    /** The account's balance. */
    public BigDecimal balance(String telephone) {
        synchronized (store) {
            return Store.balance(store.users.get(telephone));
        }
    }

    /** A top-up arriving from the bank (rechargeType 1 WeChat, 2 Alipay, 3 bank card): balance and charge record. */
    public void recharge(String telephone, String amount, int rechargeType) {
        synchronized (store) {
            JSONObject u = store.users.get(telephone);
            JSONObject c = new JSONObject();
            c.put("rechargeAmount", Store.money(amount).toPlainString());
            c.put("rechargeTime", Store.time(Store.now()));
            c.put("rechargeType", rechargeType);
            c.put("state", 1);
            u.getJSONArray("charges").add(c);
            u.put("balance", Store.balance(u).add(Store.money(amount)));
        }
    }

    /** Ends every session of this account: its next call answers TOKEN_OVERDUE. */
    public void expireSessions(String telephone) {
        synchronized (store) {
            for (JSONObject s : store.sessions.values()) {
                if (s.getString("telephone").equals(telephone)) s.put("expires", 0L);
            }
        }
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/app/")) {
                send(ex, 200, "application/json;charset=utf-8", api(path, ex).getBytes(StandardCharsets.UTF_8));
            } else if (path.toLowerCase().startsWith("/h5/") && path.endsWith(".html")) {
                String page = page(path.substring(4, path.length() - 5));
                if (page == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/images/")) {
                send(ex, 200, "image/png", image(path.substring(8)));
            } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else if (fallback != null) {
                fallback.handle(ex);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** Decodes, checks and runs one /app call; returns the answer body. */
    private String api(String path, HttpExchange ex) throws IOException {
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        JSONObject info = new JSONObject(true);
        try {
            Route route = routes.get(path);
            if (route == null) throw new Store.ApiError(YDNET_STATUS.SERVER_ERROR.getValue(), "接口不存在");
            JSONObject raw = body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
            JSONObject p = raw;
            if (route.mode != 'P') {
                if (raw.getString("key") == null || raw.getString("data") == null) throw new Store.ApiError(YDNET_STATUS.TOKEN_VERIFY_FAILED.getValue(), "请求未加密");
                try {
                    p = JSON.parseObject(crypto.open(raw.getString("key"), raw.getString("data")));
                } catch (Exception e) {
                    throw new Store.ApiError(YDNET_STATUS.TOKEN_VERIFY_FAILED.getValue(), "请求解密失败");
                }
            }
            String token = ex.getRequestHeaders().getFirst("token");
            Req r = new Req();
            r.p = p;
            r.host = ex.getRequestHeaders().getFirst("Host");
            Object data;
            synchronized (store) {
                store.sweep();
                JSONObject session = null;
                if (route.user) session = store.session(token);
                else if (token != null && store.sessions.containsKey(token)) {
                    try {
                        session = store.session(token);
                    } catch (Store.ApiError ignored) {
                        // an expired token on a call that needs none: answered as a guest
                    }
                }
                if (route.mode == 'L') {
                    String sign = (String) p.remove("sign");
                    Map<String, String> params = new HashMap<>();
                    for (String k : p.keySet()) params.put(k, p.getString(k));
                    if (sign == null || !sign.equals(Crypto.sign(params, session.getString("md5Key"), token))) {
                        throw new Store.ApiError(YDNET_STATUS.TOKEN_VERIFY_FAILED.getValue(), "签名校验失败");
                    }
                }
                r.user = session == null ? null : store.users.get(session.getString("telephone"));
                data = route.api.call(r);
            }
            info.put("code", YDNET_STATUS.OK.getValue());
            info.put("msg", r.msg);
            info.put("data", data);
        } catch (Store.ApiError e) {
            info.put("code", e.code);
            info.put("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            info.put("code", YDNET_STATUS.SERVER_ERROR.getValue());
            info.put("msg", "服务器异常");
        }
        System.out.println("[company-server] " + path + " -> " + info.getIntValue("code") + " " + info.getString("msg"));
        JSONObject answer = new JSONObject();
        answer.put("data", info);
        return answer.toJSONString();
    }

    private static String url(Req r, String key) {
        return "http://" + r.host + "/images/" + key;
    }

    // ---------------------------------------------------------------- the calls

    private void routes() {
        // accounts
        routes.put("/app/getVecode", new Route('E', false, r -> {
            String phone = Store.need(r.p, "telephone");
            int type = Store.needInt(r.p, "smsType");
            store.makeCode(phone, type);
            r.msg = "验证码已发送";
            return new JSONObject(); // the register screen says the code is sent only for an answer with data
        }));
        routes.put("/app/verifycode", new Route('P', false, r -> {
            store.checkCode(Store.need(r.p, "telephone"), Store.needInt(r.p, "smsType"), Store.need(r.p, "code"), false);
            return null;
        }));
        routes.put("/app/enterprise/register", new Route('E', false, r -> {
            String phone = Store.need(r.p, "telephone");
            Store.checkPassword(Store.need(r.p, "password"));
            store.checkCode(phone, 1, Store.need(r.p, "vecode"), true);
            store.register(phone, r.p.getString("password"));
            r.msg = "注册成功";
            return null;
        }));
        routes.put("/app/enterprise/login", new Route('E', false, r -> {
            JSONObject u = store.users.get(Store.need(r.p, "telephone"));
            if (u == null || !u.getString("password").equals(Store.need(r.p, "password"))) throw new Store.ApiError(Store.FAIL, "账号或密码错误");
            r.msg = "登录成功";
            return store.login(u, getPublicKeyBase64());
        }));
        routes.put("/app/enterprise/vcodeLogin", new Route('E', false, r -> {
            String phone = Store.need(r.p, "telephone");
            store.checkCode(phone, 3, Store.need(r.p, "vecode"), true);
            r.msg = "登录成功";
            return store.login(store.users.get(phone), getPublicKeyBase64());
        }));
        routes.put("/app/forgetPassword", new Route('E', false, r -> {
            String phone = Store.need(r.p, "telephone");
            Store.checkPassword(Store.need(r.p, "newPassword"));
            store.checkCode(phone, 2, Store.need(r.p, "vecode"), true);
            store.users.get(phone).put("password", r.p.getString("newPassword"));
            r.msg = "密码已重置";
            return null;
        }));
        routes.put("/app/enterprise/updatePassword", new Route('E', true, r -> {
            if (!r.user.getString("password").equals(Store.need(r.p, "password"))) throw new Store.ApiError(Store.FAIL, "原密码错误");
            String pwd = Store.need(r.p, "newPassword");
            if (!pwd.equals(r.p.getString("newPasswordConfirm"))) throw new Store.ApiError(Store.FAIL, "两次输入的密码不一致");
            Store.checkPassword(pwd);
            r.user.put("password", pwd);
            r.msg = "密码修改成功";
            return null;
        }));
        routes.put("/app/enterprise/setPayPassword", new Route('E', true, r -> {
            String pwd = Store.need(r.p, "payPassword");
            if (!pwd.equals(r.p.getString("payPasswordConfirm"))) throw new Store.ApiError(Store.FAIL, "两次输入的密码不一致");
            if (!pwd.matches("\\d{6}")) throw new Store.ApiError(Store.FAIL, "支付密码须为6位数字");
            r.user.put("payPassword", pwd);
            r.msg = "支付密码设置成功";
            return null;
        }));

        // company
        routes.put("/app/enterprise/Authenticate", new Route('P', true, r -> {
            int state = r.user.getIntValue("auditState");
            if (state == 1) throw new Store.ApiError(Store.FAIL, "资料审核中，请耐心等待");
            if (state == 2) throw new Store.ApiError(Store.FAIL, "企业已通过认证");
            JSONObject c = r.user.getJSONObject("company");
            c.put("accountName", r.p.getString("account"));
            c.put("companyName", Store.need(r.p, "companyName"));
            c.put("organizationCode", Store.need(r.p, "orgCode"));
            c.put("officePhone", r.p.getString("officePhone"));
            c.put("address", r.p.getString("address"));
            c.put("creater", Store.need(r.p, "creater"));
            c.put("createrPhone", Store.need(r.p, "createrPhone"));
            c.put("email", r.p.getString("email"));
            c.put("busPhoto", Store.need(r.p, "licenseImgurl"));
            c.put("codePhoto", r.p.getString("orgImgurl"));
            r.user.put("auditState", 1);
            r.msg = "提交成功，请等待审核";
            return null;
        }));
        routes.put("/app/enterprise/getAuthenticateStatus", new Route('P', true, r -> {
            JSONObject d = new JSONObject();
            d.put("auditState", r.user.getIntValue("auditState"));
            return d;
        }));
        routes.put("/app/enterprise/getBasicInfo", new Route('P', true, r -> r.user.getJSONObject("company")));
        routes.put("/app/enterprise/getBalance", new Route('P', true, r -> {
            BigDecimal frozen = Store.money(0);
            // money paid for rentals that have not ended yet
            for (JSONObject o : store.ordersOf(r.user)) {
                if (Store.in(o.getIntValue("category"), Store.RENTING)) frozen = frozen.add(o.getBigDecimal("totalMoney"));
            }
            JSONObject d = new JSONObject();
            d.put("balance", Store.balance(r.user));
            d.put("freezeBalance", frozen);
            return d;
        }));
        routes.put("/app/enterprise/getChargeRecord", new Route('P', true, r ->
                store.page(Store.between(r.user.getJSONArray("charges"), "rechargeTime", r.p.getString("startTime"), r.p.getString("endTime")), Store.needInt(r.p, "pageNo"))));
        routes.put("/app/enterprise/getCostRecord", new Route('P', true, r ->
                store.page(Store.between(r.user.getJSONArray("costs"), "updateTime", r.p.getString("startTime"), r.p.getString("endTime")), Store.needInt(r.p, "pageNo"))));
        routes.put("/app/enterprise/getSubAccountList", new Route('P', true, r -> {
            List<Object> subs = new ArrayList<>(r.user.getJSONArray("subAccounts"));
            Collections.reverse(subs);
            return store.page(subs, Store.needInt(r.p, "pageNo"));
        }));
        routes.put("/app/enterprise/addSubAccount", new Route('P', true, r -> {
            String id = r.p.getString("enterpriseUserId");
            JSONObject sub = null;
            for (Object o : r.user.getJSONArray("subAccounts")) if (((JSONObject) o).getString("enterpriseUserId").equals(id)) sub = (JSONObject) o;
            if (id != null && !id.isEmpty() && sub == null) throw new Store.ApiError(Store.FAIL, "子账户不存在");
            if (sub == null) {
                String mobile = Store.need(r.p, "mobile");
                if (!mobile.matches("1\\d{10}")) throw new Store.ApiError(Store.FAIL, "手机号格式不正确");
                for (Object o : r.user.getJSONArray("subAccounts")) {
                    if (((JSONObject) o).getString("mobile").equals(mobile)) throw new Store.ApiError(Store.FAIL, "不能添加相同账户");
                }
                sub = new JSONObject();
                sub.put("enterpriseUserId", store.newSubId());
                sub.put("mobile", mobile);
                sub.put("name", Store.need(r.p, "name"));
                r.user.getJSONArray("subAccounts").add(sub);
                r.msg = "添加成功";
            } else {
                r.msg = "保存成功";
            }
            for (String k : new String[]{"name", "department", "position", "topMoney"}) {
                if (r.p.getString(k) != null && !r.p.getString(k).isEmpty()) sub.put(k, r.p.getString(k));
            }
            sub.put("state", r.p.getIntValue("state"));
            return null;
        }));

        // catalogue
        routes.put("/app/getYunAreas", new Route('P', false, r -> {
            JSONArray out = new JSONArray();
            for (Object po : store.seed.getJSONArray("provinces")) {
                JSONObject prov = (JSONObject) po, p = new JSONObject();
                p.put("shortName", prov.getString("shortName"));
                JSONArray cities = new JSONArray();
                for (Object co : prov.getJSONArray("cities")) {
                    JSONObject city = area((JSONObject) co, "2");
                    JSONArray districts = new JSONArray();
                    for (Object d : ((JSONObject) co).getJSONArray("districts")) districts.add(area((JSONObject) d, "3"));
                    city.put("areaDetails", districts);
                    cities.add(city);
                }
                p.put("areaDetails", cities);
                out.add(p);
            }
            return out;
        }));
        routes.put("/app/getBrand", new Route('P', false, r -> {
            JSONArray out = new JSONArray();
            for (JSONObject b : store.brands.values()) out.add(pick(b, "brandId", "brandName", "firstLetter", "isHot"));
            return out;
        }));
        routes.put("/app/getGenre", new Route('P', false, r -> {
            JSONArray out = new JSONArray();
            JSONObject b = store.brands.get(Store.needInt(r.p, "brandId"));
            if (b != null) for (Object s : b.getJSONArray("series")) out.add(pick((JSONObject) s, "genreId", "name", "producer"));
            return out;
        }));
        routes.put("/app/getModel", new Route('P', false, r -> {
            JSONArray out = new JSONArray();
            JSONObject s = store.series.get(Store.needInt(r.p, "genreId"));
            if (s != null) for (Object m : s.getJSONArray("models")) out.add(pick((JSONObject) m, "modelId", "genreId", "market", "remarke"));
            return out;
        }));
        routes.put("/app/getCarLevel", new Route('P', false, r -> store.seed.getJSONArray("levels")));
        routes.put("/app/getHoliday", new Route('P', false, r -> {
            JSONArray out = new JSONArray();
            for (Map.Entry<String, String> h : store.holidays.entrySet()) {
                JSONObject d = new JSONObject();
                d.put("holidayDate", h.getKey());
                d.put("holidayName", h.getValue());
                out.add(d);
            }
            return out;
        }));

        // cars
        routes.put("/app/enterprise/getPagedCar", new Route('P', false, this::pagedCars));
        routes.put("/app/enterprise/getCarInfo", new Route('P', false, this::carInfo));
        routes.put("/app/getNotLeaseTime", new Route('P', false, r -> {
            JSONArray times = new JSONArray();
            for (JSONObject o : store.booked(store.car(Store.needInt(r.p, "carId")).getIntValue("carId"))) {
                JSONObject t = new JSONObject();
                t.put("startTime", String.valueOf(Store.parseTime(o.getString("estimateTakeCarTime")).getTime()));
                t.put("endTime", String.valueOf(Store.parseTime(o.getString("estimateStillCarTime")).getTime()));
                times.add(t);
            }
            JSONObject d = new JSONObject();
            d.put("notLeaseTimes", times);
            return d;
        }));
        routes.put("/app/getReplyByUserCar", new Route('P', false, r -> {
            JSONObject car = store.car(Store.needInt(r.p, "carId"));
            long after = r.p.getLongValue("carReplyId");
            int limit = r.p.getIntValue("limit") > 0 ? r.p.getIntValue("limit") : 20;
            List<JSONObject> all = store.carReplies(car.getIntValue("carId"));
            JSONArray out = new JSONArray();
            for (JSONObject rep : all) {
                if (Long.parseLong(rep.getString("carReplyId")) <= after || out.size() >= limit) continue;
                JSONObject d = pick(rep, "carReplyId", "userName", "replyContent", "interstellar", "createTime");
                d.put("headImg", url(r, "user-" + rep.getString("userName").hashCode()));
                out.add(d);
            }
            return out;
        }));
        routes.put("/app/collectCar", new Route('P', true, r -> {
            int carId = store.car(Store.needInt(r.p, "carId")).getIntValue("carId");
            if (!favourites(r).add(carId)) throw new Store.ApiError(Store.FAIL, "已收藏过该车辆");
            r.msg = "收藏成功";
            return null;
        }));
        routes.put("/app/cancelCollectCar", new Route('P', true, r -> {
            if (!favourites(r).remove(Store.needInt(r.p, "carId"))) throw new Store.ApiError(Store.FAIL, "尚未收藏该车辆");
            r.msg = "已取消收藏";
            return null;
        }));

        // orders
        routes.put("/app/enterprise/order/showOrder", new Route('E', false, r -> {
            JSONObject car = store.car(Store.needInt(r.p, "carId"));
            return store.price(car, Store.parseTime(Store.need(r.p, "estimateTakeCarTime")).getTime(), Store.parseTime(Store.need(r.p, "estimateStillCarTime")).getTime());
        }));
        routes.put("/app/enterprise/order/createCarOrder", new Route('L', true, this::createOrder));
        routes.put("/app/enterprise/order/createUserOrder", new Route('L', true, r -> {
            payable(r);
            return null;
        }));
        routes.put("/app/enterprise/order/payUserOrder", new Route('L', true, r -> {
            if (r.user.getString("payPassword") == null) throw new Store.ApiError(Store.FAIL, "请先设置支付密码");
            if (!r.user.getString("payPassword").equals(r.p.getString("password"))) throw new Store.ApiError(Store.FAIL, "支付密码错误");
            List<JSONObject> list = payable(r);
            BigDecimal total = Store.money(0);
            for (JSONObject o : list) total = total.add(o.getBigDecimal("totalMoney"));
            if (Store.balance(r.user).compareTo(total) < 0) throw new Store.ApiError(Store.FAIL, "账户余额不足");
            r.user.put("balance", Store.balance(r.user).subtract(total));
            for (JSONObject o : list) {
                store.setCategory(o, 14);
                store.addCost(r.user, o, o.getBigDecimal("totalMoney"));
            }
            store.push(r.user, 100300, "订单支付成功");
            r.msg = "支付成功";
            return null;
        }));
        routes.put("/app/enterprise/order/queryCarOrderList", new Route('L', true, r -> {
            int type = Store.needInt(r.p, "carOrderType");
            int[] cats = type == 2 ? Store.WAITING : type == 3 ? Store.RENTING : type == 4 ? Store.DONE : type == 5 ? Store.CANCELLED : null;
            if (cats == null) throw new Store.ApiError(Store.FAIL, "订单类型有误");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject o : store.ordersOf(r.user)) if (Store.in(o.getIntValue("category"), cats)) mine.add(o);
            Collections.reverse(mine); // newest first
            JSONObject d = store.orderHead(r.user);
            d.put("carOrderVoList", store.page(mine, Store.needInt(r.p, "pageNo")));
            return d;
        }));
        routes.put("/app/enterprise/order/querCarOrderDetail", new Route('L', true, r -> {
            JSONObject d = store.orderHead(r.user);
            d.put("carOrder", store.order(r.user, Store.need(r.p, "carOrderId")));
            return d;
        }));
        routes.put("/app/enterprise/order/cancelCarOrderFee", new Route('L', true, r -> {
            JSONObject d = new JSONObject();
            d.put("tenantLiquidated", store.cancelFee(store.order(r.user, Store.need(r.p, "carOrderId"))));
            return d;
        }));
        routes.put("/app/enterprise/order/cancelCarOrder", new Route('L', true, r -> {
            JSONObject o = store.order(r.user, Store.need(r.p, "carOrderId"));
            BigDecimal fee = store.cancelFee(o);
            r.msg = "订单已取消";
            if (Store.in(o.getIntValue("category"), Store.RENTING)) {
                BigDecimal refund = o.getBigDecimal("totalMoney").subtract(fee);
                r.user.put("balance", Store.balance(r.user).add(refund));
                store.addCost(r.user, o, fee);
                r.msg = "订单已取消，退款" + refund.toPlainString() + "元";
            }
            store.setCategory(o, 17); // cancelled by the company (18 is the payment timeout)
            return null;
        }));
        routes.put("/app/queryMyCarOrder", new Route('P', true, r -> {
            JSONObject rep = store.review(store.order(r.user, Store.need(r.p, "carOrderId")), r.p.getIntValue("category"));
            if (rep == null) return new JSONObject(); // no review yet
            return pick(rep, "carId", "interstellar", "replyContent", "createTime");
        }));
        routes.put("/app/carCustomerReply", new Route('P', true, r -> {
            JSONObject o = store.order(r.user, Store.need(r.p, "carOrderId"));
            int category = r.p.getIntValue("category"), stars = Store.needInt(r.p, "interstellar");
            if (o.getIntValue("category") != 16) throw new Store.ApiError(Store.FAIL, "订单完成后才能评价");
            if (stars < 1 || stars > 5) throw new Store.ApiError(Store.FAIL, "请评分");
            if (store.review(o, category) != null) throw new Store.ApiError(Store.FAIL, "该订单已评价");
            JSONObject rep = new JSONObject();
            rep.put("carReplyId", store.nextReplyId(o.getIntValue("carId")));
            rep.put("carId", o.getString("carId"));
            rep.put("carOrderId", o.getString("carOrderId"));
            rep.put("userName", r.p.getString("userName"));
            rep.put("replyContent", r.p.getString("replyContent"));
            rep.put("interstellar", stars);
            rep.put("category", category);
            rep.put("createTime", Store.time(Store.now()));
            store.replies.add(rep);
            r.msg = "评价成功";
            return null;
        }));

        // files and versions
        routes.put("/app/getQiNiuToken", new Route('P', false, r -> {
            JSONObject q = store.seed.getJSONObject("qiniu"), policy = new JSONObject(true);
            long deadline = Store.now() + q.getIntValue("tokenMinutes") * 60000L;
            policy.put("scope", q.getString("bucket"));
            policy.put("deadline", deadline / 1000);
            JSONObject d = new JSONObject();
            d.put("qiNiuToken", Crypto.uploadToken(q.getString("accessKey"), q.getString("secretKey"), policy.toJSONString()));
            d.put("timeLimit", deadline);
            return d;
        }));
        routes.put("/app/getVersion", new Route('P', false, r -> {
            JSONObject v = store.seed.getJSONObject("version");
            if (v.getIntValue("versionCode") <= Store.needInt(r.p, "versionCode")) {
                r.msg = "已是最新版本";
                return null;
            }
            JSONObject d = pick(v, "versionCode", "versionName", "isMust");
            d.put("versionLink", "http://" + r.host + "/download/rentcarqiye-" + v.getString("versionCode") + ".apk");
            return d;
        }));
    }

    private java.util.Set<Integer> favourites(Req r) {
        java.util.Set<Integer> f = store.favourites.get(r.user.getIntValue("userId"));
        if (f == null) store.favourites.put(r.user.getIntValue("userId"), f = new HashSet<>());
        return f;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject d = new JSONObject(true);
        for (String k : keys) d.put(k, from.get(k));
        return d;
    }

    private static JSONObject area(JSONObject a, String level) {
        JSONObject d = pick(a, "areaId", "shortName", "areaCode", "longitude", "latitude");
        d.put("level", level);
        return d;
    }

    /** The user's orders named in carOrderIds (a JSON array), all of which must wait for payment (11). */
    private List<JSONObject> payable(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (Object id : JSON.parseArray(Store.need(r.p, "carOrderIds"))) {
            JSONObject o = store.order(r.user, String.valueOf(id));
            if (o.getIntValue("category") != 11) throw new Store.ApiError(Store.FAIL, "订单当前不可支付");
            list.add(o);
        }
        if (list.isEmpty()) throw new Store.ApiError(Store.FAIL, "请选择订单");
        return list;
    }

    /**
     * getPagedCar: the cars free for the period that match the filters, sorted by sortType
     * ("0"/"" as listed, "1" price up, "2" price down, "3" distance, "4" most orders, "5" best rated),
     * one page after the car whose limitIndex (its rank in this order) the app sends.
     */
    private Object pagedCars(final Req r) {
        long take = r.p.getLongValue("queryStartTime"), still = r.p.getLongValue("queryEndTime");
        String area = r.p.getString("areaCode"), level = r.p.getString("level"), lat = r.p.getString("latitude"), lng = r.p.getString("longitude");
        final Map<JSONObject, BigDecimal> price = new HashMap<>();
        final Map<JSONObject, Double> distance = new HashMap<>();
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject car : store.cars.values()) {
            if (!empty(area) && !area.equals(car.getString("areaCode")) && !area.equals(store.cityOf.get(car.getString("areaCode")))) continue;
            if (!empty(level) && !("," + level + ",").contains("," + car.getString("level") + ",")) continue;
            if (!empty(r.p.getString("brandId")) && !r.p.getString("brandId").equals(store.brandOf(car).getString("brandId"))) continue;
            if (!empty(r.p.getString("genreId")) && !r.p.getString("genreId").equals(store.seriesOf(car).getString("genreId"))) continue;
            if (!empty(r.p.getString("seats")) && !r.p.getString("seats").equals(car.getString("seats"))) continue;
            if (!empty(r.p.getString("searchType")) && !car.getJSONArray("searchTypes").contains(r.p.getIntValue("searchType"))) continue;
            BigDecimal avg = Store.money(car.getString("basicPrice"));
            if (take > 0 && still > 0) {
                if (!store.free(car, take, still)) continue;
                try {
                    avg = store.price(car, take, still).getBigDecimal("carRentMoney");
                } catch (Store.ApiError e) {
                    continue; // the car cannot be rented for this period
                }
            }
            if (!empty(r.p.getString("startPrice")) && avg.compareTo(new BigDecimal(r.p.getString("startPrice"))) < 0) continue;
            if (!empty(r.p.getString("endPrice")) && avg.compareTo(new BigDecimal(r.p.getString("endPrice"))) > 0) continue;
            price.put(car, avg);
            distance.put(car, empty(lat) || empty(lng) ? 0 : Store.distanceKm(lat, lng, car.getString("latitude"), car.getString("longitude")));
            hits.add(car);
        }
        final String sort = r.p.getString("sortType") == null ? "" : r.p.getString("sortType");
        Collections.sort(hits, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                switch (sort) {
                    case "1": return price.get(a).compareTo(price.get(b));
                    case "2": return price.get(b).compareTo(price.get(a));
                    case "3": return Double.compare(distance.get(a), distance.get(b));
                    case "4": return store.ordersCount(b.getIntValue("carId")) - store.ordersCount(a.getIntValue("carId"));
                    case "5": return store.commentLevel(b.getIntValue("carId")).compareTo(store.commentLevel(a.getIntValue("carId")));
                    default: return 0;
                }
            }
        });
        int after = empty(r.p.getString("limitIndex")) ? 0 : r.p.getIntValue("limitIndex");
        JSONArray out = new JSONArray();
        for (int i = after; i < hits.size() && out.size() < store.set.getIntValue("pageSize"); i++) {
            JSONObject car = hits.get(i), d = new JSONObject(true);
            d.put("carId", car.getString("carId"));
            d.put("brandName", store.brandOf(car).getString("brandName"));
            d.put("genreName", store.seriesOf(car).getString("name"));
            d.put("carImgFace", url(r, car.getJSONArray("images").getString(0)));
            d.put("address", car.getString("address"));
            d.put("avgDayPrice", price.get(car).toPlainString());
            d.put("distance", String.format("%.1f", distance.get(car)));
            d.put("ordersCount", store.ordersCount(car.getIntValue("carId")));
            d.put("collectionsCount", store.collectionsCount(car.getIntValue("carId")));
            d.put("limitIndex", String.valueOf(i + 1));
            out.add(d);
        }
        return out;
    }

    /** getCarInfo: the car's details, config, reviews, and its price for the period when one is given. */
    private Object carInfo(Req r) {
        JSONObject car = store.car(Store.needInt(r.p, "carId")), owner = store.owners.get(car.getInteger("ownerId"));
        JSONObject model = store.model(car);
        int carId = car.getIntValue("carId");
        JSONObject b = pick(car, "carId", "carLicense", "address", "basicPrice", "workingPrice", "weekendPrice",
                "holidaysPrice", "shortestTime", "longestTime", "respondTime", "acceptOrderPecent", "description", "seats", "displacement",
                "fuelName", "carAge", "travelMileage", "gearbox");
        b.put("nickName", owner.getString("nickName"));
        b.put("brandName", store.brandOf(car).getString("brandName"));
        b.put("genreName", store.seriesOf(car).getString("name"));
        b.put("modelName", model.getString("remarke"));
        b.put("styleYear", model.getString("market").replace("款", ""));
        b.put("paramName", store.levels.get(car.getInteger("level")).getString("paramValue"));
        JSONArray img = car.getJSONArray("images");
        b.put("carImgFace", url(r, img.getString(0)));
        b.put("carImgLeftAfter", url(r, img.getString(1)));
        b.put("carImgInsideCenter", url(r, img.getString(2)));
        b.put("carImgBackRow", url(r, img.getString(3)));
        b.put("carCoverImg", url(r, img.getString(0)));
        b.put("intelligencePrice", 1);
        b.put("driverMoney", "0");
        b.put("basicDriverPrice", "0");
        b.put("todayDriverPrice", "0");
        b.put("ordersCount", String.valueOf(store.ordersCount(carId)));
        b.put("collectionsCount", String.valueOf(store.collectionsCount(carId)));
        b.put("commentLevel", store.commentLevel(carId));
        JSONObject d = new JSONObject(true);
        d.put("car", b);
        JSONArray config = new JSONArray();
        for (Object c : store.seed.getJSONArray("carConfigs")) {
            JSONObject cc = (JSONObject) c;
            if (car.getJSONArray("config").contains(cc.getIntValue("carConfigId"))) {
                JSONObject x = pick(cc, "configName");
                x.put("configImg", url(r, cc.getString("configImg")));
                config.add(x);
            }
        }
        d.put("carConfig", config);
        JSONArray reps = new JSONArray();
        for (JSONObject rep : store.carReplies(carId)) {
            JSONObject x = pick(rep, "replyContent", "interstellar", "category");
            x.put("carUserId", car.getString("ownerId"));
            reps.add(x);
        }
        d.put("replies", reps);
        String take = r.p.getString("estimateTakeCarTime"), still = r.p.getString("estimateStillCarTime");
        if (!empty(take) && !empty(still)) {
            try {
                JSONObject ent = new JSONObject();
                ent.put("avgPrice", store.price(car, Store.parseTime(take).getTime(), Store.parseTime(still).getTime()).getBigDecimal("carRentMoney").toPlainString());
                d.put("enterpriseFee", ent);
            } catch (Store.ApiError e) {
                // no price for a period the car cannot be rented for; the details still show
            }
        }
        d.put("carCollectionFlag", r.user != null && favourites(r).contains(carId));
        return d;
    }

    /** createCarOrder: checks the company, the period and the amounts the app priced, then books the car. */
    private Object createOrder(Req r) {
        if (r.user.getIntValue("auditState") != 2) throw new Store.ApiError(Store.FAIL, "企业尚未通过认证");
        JSONObject car = store.car(Store.needInt(r.p, "carId")), owner = store.owners.get(car.getInteger("ownerId"));
        long take = Store.parseTime(Store.need(r.p, "timeStart")).getTime(), still = Store.parseTime(Store.need(r.p, "timeEnd")).getTime();
        if (take < Store.now() + store.set.getIntValue("minLeadHours") * 3600000L) {
            throw new Store.ApiError(Store.FAIL, "取车时间须在" + store.set.getIntValue("minLeadHours") + "小时之后");
        }
        JSONObject p = store.price(car, take, still);
        for (String k : new String[]{"carRentMoney", "actualMoney", "platformEnsureMoney"}) {
            BigDecimal sent;
            try {
                sent = new BigDecimal(Store.need(r.p, k));
            } catch (NumberFormatException e) {
                sent = null;
            }
            if (sent == null || sent.subtract(p.getBigDecimal(k)).abs().compareTo(new BigDecimal("0.01")) >= 0) {
                throw new Store.ApiError(Store.PRICE_CHANGED, "订单价格已变动，请确认");
            }
        }
        if (!store.free(car, take, still)) throw new Store.ApiError(Store.FAIL, "该时段车辆已被预订");
        JSONObject o = new JSONObject(true);
        o.put("carOrderId", store.newOrderId());
        o.put("userId", r.user.getIntValue("userId"));
        o.put("carId", car.getIntValue("carId"));
        o.put("carUserName", owner.getString("nickName"));
        o.put("brandName", store.brandOf(car).getString("brandName"));
        o.put("genreName", store.seriesOf(car).getString("name"));
        o.put("licensePlate", car.getString("carLicense"));
        o.put("carCoverImg", url(r, car.getJSONArray("images").getString(0)));
        o.put("coverImg", url(r, car.getJSONArray("images").getString(0)));
        o.put("address", car.getString("address"));
        o.put("description", r.p.getString("description"));
        o.put("carType", r.p.getIntValue("carType"));
        o.put("commentLevel", Double.parseDouble(store.commentLevel(car.getIntValue("carId"))));
        o.put("estimateTakeCarTime", Store.minute(take));
        o.put("estimateStillCarTime", Store.minute(still));
        o.put("actualMoney", p.getBigDecimal("actualMoney"));
        o.put("platformEnsureMoney", p.getBigDecimal("platformEnsureMoney"));
        o.put("driverMoney", Store.money(0));
        o.put("totalMoney", p.getBigDecimal("actualMoney").add(p.getBigDecimal("platformEnsureMoney")));
        o.put("category", 10);
        o.put("updateTime", Store.time(Store.now()));
        store.orders.put(o.getLong("carOrderId"), o);
        r.msg = "下单成功，等待车主确认";
        if (car.getBooleanValue("autoAccept")) { // this owner accepts orders automatically
            store.ownerReply(o.getLongValue("carOrderId"), true);
            r.msg = "下单成功，请及时支付";
        }
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    // ---------------------------------------------------------------- pages, images, apk

    /** The H5 pages of C.NET; the cancel rules are the ones cancelCarOrderFee applies. */
    private String page(String name) {
        String title;
        List<String> lines = new ArrayList<>();
        if (name.equalsIgnoreCase("dingdanquxiaoguize")) {
            JSONObject s = store.set;
            title = "订单取消规则";
            lines.add("车主确认前或支付前取消订单，不收取费用。");
            lines.add("支付后，距取车时间" + s.getIntValue("freeCancelHours") + "小时以上取消，全额退回账户余额。");
            lines.add("支付后，距取车时间" + s.getIntValue("freeCancelHours") + "小时以内取消，收取租金的" + s.getIntValue("cancelFeePercent") + "%作为违约金，其余退回账户余额。");
            lines.add("到达取车时间后订单不可取消。");
            lines.add("车主" + s.getIntValue("responseTimeLimitMinutes") + "分钟内未确认、或确认后" + s.getIntValue("payTimeLimitMinutes") + "分钟内未支付的订单自动取消。");
        } else {
            JSONObject p = store.seed.getJSONObject("pages").getJSONObject(name);
            if (p == null) return null;
            title = p.getString("title");
            for (Object l : p.getJSONArray("lines")) lines.add(String.valueOf(l));
        }
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h3>").append(title).append("</h3>");
        for (String l : lines) sb.append("<p>").append(l).append("</p>");
        return sb.append("</body></html>").toString();
    }

    /** A placeholder picture for an image key: one solid colour taken from the key. */
    private static byte[] image(String key) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((key.hashCode() & 0xffff) / 65535f, 0.5f, 0.85f);
        for (int y = 0; y < 120; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The newer version's package: an archive naming the version. */
    private byte[] apk() throws IOException {
        JSONObject v = store.seed.getJSONObject("version");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("assets/version.txt"));
        zip.write(("versionCode=" + v.getString("versionCode") + "\nversionName=" + v.getString("versionName")).getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- alone

    /** java stubserver.CompanyServer [port] [seed.json]: runs until killed. */
    public static void main(String[] args) {
        CompanyServer s = new CompanyServer(args.length > 1 ? new File(args[1]) : null);
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        try {
            s.setFallback(new QiniuUploadHandler(Files.createTempDirectory("photos").toFile(),
                    s.getUploadAccessKey(), s.getUploadSecretKey()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("[company-server] public key for ApiHelper.setServerPublicKey: " + s.getPublicKeyBase64());
    }
}
