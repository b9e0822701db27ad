// Stands in for the data side of the app's company server: the seed read at start, and the
// accounts, codes, sessions, orders, reviews and records that requests make, kept in memory.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obtavex.yundilibrary.utils.event.YDNET_STATUS;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {
    /** A failed call: the code and the message the app shows (keep messages under 20 chars). */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final int FAIL = 1000;             // a business rule refused the call
    static final int PRICE_CHANGED = 40001;   // SubmitOrderVM refetches the price on this code
    static final int[] WAITING = {10, 11}, RENTING = {14, 15}, DONE = {16}, CANCELLED = {12, 13, 17, 18};

    final JSONObject seed, set;
    final Map<String, JSONObject> users = new LinkedHashMap<>();      // by telephone
    final Map<String, JSONObject> sessions = new HashMap<>();         // by token
    final Map<String, JSONObject> codes = new HashMap<>();            // by telephone#smsType
    final Map<Integer, JSONObject> cars = new LinkedHashMap<>(), owners = new HashMap<>(), levels = new HashMap<>();
    final Map<Integer, JSONObject> brands = new LinkedHashMap<>(), series = new HashMap<>(), models = new HashMap<>();
    final Map<String, String> cityOf = new HashMap<>();               // area code -> its city's code
    final Map<String, String> holidays = new LinkedHashMap<>();       // yyyy-MM-dd -> name
    final Map<Long, JSONObject> orders = new LinkedHashMap<>();
    final List<JSONObject> replies = new ArrayList<>();
    final Map<Integer, Set<Integer>> favourites = new HashMap<>();    // userId -> carIds
    private int nextUserId = 2001, nextEnterpriseId = 6001, nextSubId = 1;
    private long nextOrderId = 20000001L;
    CompanyServer.PushListener push;

    Store(JSONObject seed) {
        this.seed = seed;
        this.set = seed.getJSONObject("settings");
        for (Object o : seed.getJSONArray("owners")) owners.put(((JSONObject) o).getInteger("userId"), (JSONObject) o);
        for (Object o : seed.getJSONArray("levels")) levels.put(((JSONObject) o).getInteger("parmId"), (JSONObject) o);
        for (Object b : seed.getJSONArray("brands")) {
            JSONObject brand = (JSONObject) b;
            brands.put(brand.getInteger("brandId"), brand);
            for (Object s : brand.getJSONArray("series")) {
                JSONObject ser = (JSONObject) s;
                ser.put("brandId", brand.getInteger("brandId"));
                series.put(ser.getInteger("genreId"), ser);
                for (Object m : ser.getJSONArray("models")) {
                    ((JSONObject) m).put("genreId", ser.getInteger("genreId"));
                    models.put(((JSONObject) m).getInteger("modelId"), (JSONObject) m);
                }
            }
        }
        for (Object p : seed.getJSONArray("provinces")) {
            for (Object c : ((JSONObject) p).getJSONArray("cities")) {
                JSONObject city = (JSONObject) c;
                cityOf.put(city.getString("areaCode"), city.getString("areaCode"));
                for (Object d : city.getJSONArray("districts")) cityOf.put(((JSONObject) d).getString("areaCode"), city.getString("areaCode"));
            }
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (Object h : seed.getJSONArray("holidays")) {
            JSONObject hol = (JSONObject) h;
            String date = hol.getString("date");
            // "MM-dd" comes back every year: this year's and next year's are listed.
            for (String d : date.length() == 5 ? new String[]{year + "-" + date, (year + 1) + "-" + date} : new String[]{date}) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(parseTime(d + " 00:00"));
                for (int i = 0; i < hol.getIntValue("days") || i == 0; i++) {
                    holidays.put(day(cal.getTimeInMillis()), hol.getString("name"));
                    cal.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
        }
        for (Object c : seed.getJSONArray("cars")) {
            JSONObject car = (JSONObject) c;
            cars.put(car.getInteger("carId"), car);
            for (Object r : car.getJSONArray("replies")) {
                JSONObject rep = (JSONObject) r;
                rep.put("carReplyId", nextReplyId(car.getIntValue("carId")));
                rep.put("carId", car.getString("carId"));
                rep.put("category", 0);
                replies.add(rep);
            }
        }
        for (Object a : seed.getJSONArray("accounts")) {
            JSONObject u = (JSONObject) a;
            u.put("balance", new BigDecimal(u.getString("balance")));
            u.put("costs", new JSONArray());
            for (Object s : u.getJSONArray("subAccounts")) ((JSONObject) s).put("enterpriseUserId", nextSubId++);
            users.put(u.getString("telephone"), u);
            nextUserId = Math.max(nextUserId, u.getIntValue("userId") + 1);
        }
    }

    // ---------------------------------------------------------------- helpers

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String minute(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    /** Epoch millis, or "yyyy-MM-dd HH:mm[:ss]" (one-digit month/day too), or "yyyy-MM-dd". */
    static Date parseTime(String s) {
        try {
            s = s.trim();
            if (s.matches("\\d{10,}")) return new Date(Long.parseLong(s));
            return new SimpleDateFormat(s.contains(":") ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(s);
        } catch (Exception e) {
            throw new ApiError(FAIL, "时间格式不正确");
        }
    }

    static String need(JSONObject p, String key) {
        String v = p.getString(key);
        if (v == null || v.trim().isEmpty()) throw new ApiError(YDNET_STATUS.MISSING_PARAMETERS.getValue(), "缺少参数" + key);
        return v.trim();
    }

    static int needInt(JSONObject p, String key) {
        try {
            return Integer.parseInt(need(p, key));
        } catch (NumberFormatException e) {
            throw new ApiError(FAIL, "参数" + key + "有误");
        }
    }

    static BigDecimal money(Object v) {
        return new BigDecimal(String.valueOf(v)).setScale(2, RoundingMode.HALF_UP);
    }

    static boolean in(int v, int[] set) {
        for (int i : set) if (i == v) return true;
        return false;
    }

    /** One page (1-based) of a list. */
    <T> List<T> page(List<T> all, int pageNo) {
        int size = set.getIntValue("pageSize"), from = Math.max(0, (pageNo - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Records whose time field falls between the days start and end (both "yyyy-MM-dd", inclusive; empty = open). */
    static List<JSONObject> between(JSONArray records, String field, String start, String end) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : records) {
            String d = ((JSONObject) o).getString(field).substring(0, 10);
            if ((start == null || start.isEmpty() || d.compareTo(start.length() > 10 ? start.substring(0, 10) : start) >= 0)
                    && (end == null || end.isEmpty() || d.compareTo(end.length() > 10 ? end.substring(0, 10) : end) <= 0)) out.add((JSONObject) o);
        }
        Collections.sort(out, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return b.getString(field).compareTo(a.getString(field));
            }
        });
        return out;
    }

    void push(JSONObject user, int code, String alert) {
        JSONObject extras = new JSONObject();
        extras.put("code", String.valueOf(code));
        extras.put("data", alert);
        System.out.println("[push] to user " + user.getString("userId") + ": " + extras + " " + alert);
        if (push != null) push.onPush(user.getString("userId"), extras.toJSONString(), alert);
    }

    JSONObject userById(int userId) {
        for (JSONObject u : users.values()) if (u.getIntValue("userId") == userId) return u;
        return null;
    }

    // ---------------------------------------------------------------- codes, accounts, sessions

    void makeCode(String phone, int type) {
        if (!phone.matches("1\\d{10}")) throw new ApiError(FAIL, "手机号格式不正确");
        if (type == 1 && users.containsKey(phone)) throw new ApiError(FAIL, "该手机号已注册");
        if ((type == 2 || type == 3) && !users.containsKey(phone)) throw new ApiError(FAIL, "该手机号未注册");
        JSONObject c = new JSONObject();
        c.put("code", Crypto.digits(6));
        c.put("expires", now() + set.getIntValue("codeMinutes") * 60000L);
        codes.put(phone + "#" + type, c);
        // What an SMS gateway would send.
        System.out.println("[sms] to " + phone + " type " + type + ": 验证码 " + c.getString("code"));
    }

    void checkCode(String phone, int type, String code, boolean use) {
        JSONObject c = codes.get(phone + "#" + type);
        if (c == null || !c.getString("code").equals(code)) throw new ApiError(FAIL, "验证码错误");
        if (c.getLongValue("expires") < now()) throw new ApiError(FAIL, "验证码已过期");
        if (use) codes.remove(phone + "#" + type);
    }

    static void checkPassword(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 12) throw new ApiError(FAIL, "密码须为6-12位");
    }

    void register(String phone, String password) {
        JSONObject u = new JSONObject();
        u.put("userId", nextUserId++);
        u.put("telephone", phone);
        u.put("password", password);
        u.put("auditState", 0);
        u.put("balance", money(0));
        JSONObject company = new JSONObject();
        company.put("enterpriseId", String.valueOf(nextEnterpriseId++));
        u.put("company", company);
        u.put("charges", new JSONArray());
        u.put("costs", new JSONArray());
        u.put("subAccounts", new JSONArray());
        users.put(phone, u);
    }

    /** A new session: the UserBean the app saves (token, md5Key, the server's public key, audit state). */
    JSONObject login(JSONObject u, String publicKey) {
        JSONObject s = new JSONObject();
        s.put("token", Crypto.random(32));
        s.put("md5Key", Crypto.random(16));
        s.put("telephone", u.getString("telephone"));
        s.put("expires", now() + set.getIntValue("tokenHours") * 3600000L);
        sessions.put(s.getString("token"), s);
        JSONObject bean = new JSONObject();
        bean.put("userId", u.getString("userId"));
        bean.put("telephone", u.getString("telephone"));
        String name = u.getJSONObject("company").getString("accountName");
        bean.put("nickName", name == null ? u.getString("telephone") : name);
        bean.put("token", s.getString("token"));
        bean.put("md5Key", s.getString("md5Key"));
        bean.put("publicKey", publicKey);
        bean.put("enterpriseAuditState", u.getIntValue("auditState"));
        bean.put("companyTenant", u.getIntValue("auditState"));
        bean.put("isRelatedEnterprise", 1);
        return bean;
    }

    /** The user of a token, or TOKEN_OVERDUE when it is unknown or past its time. */
    JSONObject session(String token) {
        JSONObject s = token == null ? null : sessions.get(token);
        if (s == null || s.getLongValue("expires") < now()) {
            if (s != null) sessions.remove(token);
            throw new ApiError(YDNET_STATUS.TOKEN_OVERDUE.getValue(), "登录已过期，请重新登录");
        }
        return s;
    }

    static BigDecimal balance(JSONObject u) {
        return (BigDecimal) u.get("balance");
    }

    // ---------------------------------------------------------------- cars and prices

    JSONObject model(JSONObject car) {
        return models.get(car.getInteger("modelId"));
    }

    JSONObject seriesOf(JSONObject car) {
        return series.get(model(car).getInteger("genreId"));
    }

    JSONObject brandOf(JSONObject car) {
        return brands.get(seriesOf(car).getInteger("brandId"));
    }

    JSONObject car(int carId) {
        JSONObject car = cars.get(carId);
        if (car == null) throw new ApiError(FAIL, "车辆不存在");
        return car;
    }

    String dayPrice(JSONObject car, long dayMs) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayMs);
        String p;
        if (holidays.containsKey(day(dayMs))) p = car.getString("holidaysPrice");
        else if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) p = car.getString("weekendPrice");
        else p = car.getString("workingPrice");
        return p == null || p.isEmpty() ? car.getString("basicPrice") : p;
    }

    /** The price of renting car from take to still: each started 24 h is one day priced by its date. */
    JSONObject price(JSONObject car, long take, long still) {
        if (still <= take) throw new ApiError(FAIL, "还车时间须晚于取车时间");
        long hours = (still - take + 3599999L) / 3600000L;
        if (hours < car.getIntValue("shortestTime")) throw new ApiError(FAIL, "租期不能少于" + car.getString("shortestTime") + "小时");
        if (hours > car.getIntValue("longestTime")) throw new ApiError(FAIL, "租期不能超过" + car.getString("longestTime") + "小时");
        int days = (int) Math.max(1, (hours + 23) / 24);
        BigDecimal rent = money(0);
        for (int i = 0; i < days; i++) rent = rent.add(money(dayPrice(car, take + i * 86400000L)));
        JSONObject p = new JSONObject();
        p.put("actualMoney", rent);
        p.put("carRentMoney", rent.divide(new BigDecimal(days), 2, RoundingMode.HALF_UP));
        p.put("platformEnsureMoney", money(set.getIntValue("safeguardPerDay") * days));
        return p;
    }

    /** The car's orders that hold it: waiting for the owner or payment, or paid. */
    List<JSONObject> booked(int carId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : orders.values()) {
            if (o.getIntValue("carId") == carId && (in(o.getIntValue("category"), WAITING) || in(o.getIntValue("category"), RENTING))) out.add(o);
        }
        return out;
    }

    boolean free(JSONObject car, long take, long still) {
        for (JSONObject o : booked(car.getIntValue("carId"))) {
            if (parseTime(o.getString("estimateTakeCarTime")).getTime() < still && parseTime(o.getString("estimateStillCarTime")).getTime() > take) return false;
        }
        return true;
    }

    List<JSONObject> carReplies(int carId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : replies) if (r.getIntValue("carId") == carId && r.getIntValue("category") == 0) out.add(r);
        return out;
    }

    /** The order's review of this category, or null. */
    JSONObject review(JSONObject order, int category) {
        for (JSONObject r : replies) {
            if (r.getLongValue("carOrderId") == order.getLongValue("carOrderId") && r.getIntValue("category") == category) return r;
        }
        return null;
    }

    /** The id of the car's next review: carId * 1000 + its number among the car's reviews. */
    String nextReplyId(int carId) {
        int n = 0;
        for (JSONObject r : replies) if (r.getIntValue("carId") == carId) n++;
        return String.valueOf(carId * 1000 + n + 1);
    }

    String commentLevel(int carId) {
        List<JSONObject> rs = carReplies(carId);
        if (rs.isEmpty()) return "5.0";
        double sum = 0;
        for (JSONObject r : rs) sum += r.getDoubleValue("interstellar");
        return new BigDecimal(sum / rs.size()).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    int ordersCount(int carId) {
        int n = cars.get(carId).getIntValue("baseOrders");
        for (JSONObject o : orders.values()) if (o.getIntValue("carId") == carId && (in(o.getIntValue("category"), RENTING) || in(o.getIntValue("category"), DONE))) n++;
        return n;
    }

    int collectionsCount(int carId) {
        int n = cars.get(carId).getIntValue("baseCollections");
        for (Set<Integer> f : favourites.values()) if (f.contains(carId)) n++;
        return n;
    }

    static double distanceKm(String lat1, String lng1, String lat2, String lng2) {
        double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
        double dLat = a2 - a1, dLng = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a1) * Math.cos(a2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    // ---------------------------------------------------------------- orders

    /** The user's orders, oldest first. */
    List<JSONObject> ordersOf(JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : orders.values()) if (o.getIntValue("userId") == user.getIntValue("userId")) out.add(o);
        return out;
    }

    JSONObject order(JSONObject user, String id) {
        JSONObject o;
        try {
            o = orders.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            o = null;
        }
        if (o == null || o.getIntValue("userId") != user.getIntValue("userId")) throw new ApiError(FAIL, "订单不存在");
        return o;
    }

    void setCategory(JSONObject o, int category) {
        o.put("category", category);
        o.put("updateTime", time(now()));
    }

    /** What time does to orders: owners that do not answer, payments not made, pick-ups that near, rentals that end. */
    void sweep() {
        long now = now();
        for (JSONObject o : orders.values()) {
            long since = parseTime(o.getString("updateTime")).getTime();
            JSONObject user = userById(o.getIntValue("userId"));
            if (o.getIntValue("category") == 10 && now > since + set.getIntValue("responseTimeLimitMinutes") * 60000L) {
                setCategory(o, 13);
                push(user, 100202, "车主未及时处理，订单已关闭");
            } else if (o.getIntValue("category") == 11 && now > since + set.getIntValue("payTimeLimitMinutes") * 60000L) {
                setCategory(o, 18);
                push(user, 100302, "订单超时未支付，已取消");
            } else if (in(o.getIntValue("category"), RENTING) && now >= parseTime(o.getString("estimateStillCarTime")).getTime()) {
                setCategory(o, 16);
            } else if (o.getIntValue("category") == 14
                    && parseTime(o.getString("estimateTakeCarTime")).getTime() - now <= set.getIntValue("freeCancelHours") * 3600000L) {
                setCategory(o, 15); // paid, and pick-up is near: 待取车
            }
        }
    }

    /** The owner's answer to a waiting order (category 10): agree makes it payable (11), else refused (12). */
    void ownerReply(long carOrderId, boolean agree) {
        JSONObject o = orders.get(carOrderId);
        if (o == null || o.getIntValue("category") != 10) throw new ApiError(FAIL, "订单不在待确认状态");
        setCategory(o, agree ? 11 : 12);
        push(userById(o.getIntValue("userId")), agree ? 100200 : 100201, agree ? "车主已同意您的订单，请及时支付" : "车主拒绝了您的订单");
    }

    /** The fee a cancel costs now: free while unpaid or paid ahead (14), a share of the rent once 待取车 (15). */
    BigDecimal cancelFee(JSONObject o) {
        int c = o.getIntValue("category");
        if (in(c, WAITING)) return money(0);
        if (!in(c, RENTING)) throw new ApiError(FAIL, "订单当前不可取消");
        long take = parseTime(o.getString("estimateTakeCarTime")).getTime();
        if (now() >= take) throw new ApiError(FAIL, "订单已开始，不可取消");
        if (c != 15) return money(0);
        return money(o.getBigDecimal("actualMoney").multiply(new BigDecimal(set.getIntValue("cancelFeePercent"))).divide(new BigDecimal(100)));
    }

    JSONObject orderHead(JSONObject user) {
        JSONObject b = new JSONObject();
        b.put("payTimeLimit", set.getIntValue("payTimeLimitMinutes"));
        b.put("responseTimeLimit", set.getIntValue("responseTimeLimitMinutes"));
        b.put("severTime", now());
        b.put("hasPayPassword", user.getString("payPassword") == null ? 0 : 1);
        return b;
    }

    void addCost(JSONObject user, JSONObject o, BigDecimal amount) {
        JSONArray costs = user.getJSONArray("costs");
        for (int i = costs.size() - 1; i >= 0; i--) {
            if (costs.getJSONObject(i).getLongValue("carOrderId") == o.getLongValue("carOrderId")) costs.remove(i);
        }
        if (amount.signum() > 0) {
            JSONObject c = new JSONObject();
            c.put("carOrderId", o.getLongValue("carOrderId"));
            c.put("totalMoney", amount.toPlainString());
            c.put("updateTime", time(now()));
            costs.add(c);
        }
    }

    long newOrderId() {
        return nextOrderId++;
    }

    int newSubId() {
        return nextSubId++;
    }
}
