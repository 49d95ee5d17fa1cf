// Stand-in for the app's shop server (which cannot be had): its state, kept in memory from the seed file, and its endpoints.
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every endpoint of buy.php, dispatched on app + act (+ step). Requests go through handle() one at a time.
 * Replies are the envelope {done:"true"/"false", msg, retval}; values are strings except where the app's beans
 * read ints (FreightInfo, cur_time, if_usable, people_num, favourable_num).
 */
class Shop {

    static final String BASE = "http://yao.shop.example/";
    /** buy.php itself, served over TLS only. */
    static final String API = "https://yao.shop.example/buy.php?";
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter SN = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** Thrown to answer done "false" with its message. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg);
        }
    }

    private final JSONObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JSONObject> goods = new LinkedHashMap<>();
    private final Map<String, JSONObject> districts = new HashMap<>();
    private final List<JSONObject> spikes = new ArrayList<>();
    private final List<JSONObject> activities = new ArrayList<>();
    private final List<JSONObject> users = new ArrayList<>();
    private final Map<String, List<JSONObject>> carts = new HashMap<>();
    private final Map<String, List<JSONObject>> addresses = new HashMap<>();
    private final Map<String, List<JSONObject>> coupons = new HashMap<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> replies = new ArrayList<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> lastCode = new ConcurrentHashMap<>();
    private final Map<String, Long> resetAllowed = new HashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private int nextId = 100;
    private int nextSn = 1;

    Shop(JSONObject seed) {
        this.seed = seed;
        for (Object o : seed.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            goods.put(g.getString("goods_id"), g);
        }
        for (Object p : seed.getJSONArray("province_list")) {
            JSONObject province = (JSONObject) p;
            for (Object c : province.getJSONArray("city_list")) {
                JSONObject city = (JSONObject) c;
                for (Object d : city.getJSONArray("district_list")) {
                    JSONObject district = (JSONObject) d;
                    JSONObject place = new JSONObject(true);
                    place.put("region_name", province.getString("region_name") + city.getString("region_name")
                            + district.getString("region_name"));
                    place.put("lat", district.getDouble("lat"));
                    place.put("lng", district.getDouble("lng"));
                    districts.put(district.getString("region_id"), place);
                }
            }
        }
        long now = now();
        // The hour nearest the start, so the running session has at least half an hour left.
        long hour = now + 1800 - (now + 1800) % 3600;
        for (Object o : seed.getJSONArray("spikes")) {
            JSONObject s = (JSONObject) o;
            JSONObject spike = new JSONObject(true);
            long start = hour + s.getLongValue("start_offset") * 60;
            spike.put("spike_id", s.getString("spike_id"));
            spike.put("start_time", String.valueOf(start));
            spike.put("end_time", String.valueOf(start + s.getLongValue("duration") * 60));
            spike.put("goods", s.getJSONArray("goods"));
            spikes.add(spike);
        }
        spikes.sort(Comparator.comparingLong(s -> s.getLongValue("start_time")));
        for (Object o : seed.getJSONArray("activities")) {
            JSONObject a = (JSONObject) o;
            a.put("start_time", String.valueOf(now + a.getLongValue("start_days") * 86400));
            a.put("end_time", String.valueOf(now + a.getLongValue("end_days") * 86400));
            activities.add(a);
        }
        for (Object o : seed.getJSONArray("users")) {
            JSONObject s = (JSONObject) o;
            JSONObject u = newUser(s.getString("phone_number"), s.getString("password"), null);
            u.put("nick_name", s.getString("nick_name"));
            u.put("gender", s.getString("gender"));
            u.put("birthday", s.getString("birthday"));
            for (Object a : s.getJSONArray("addresses")) {
                JSONObject addr = (JSONObject) a;
                saveAddress(u, null, addr.getString("consignee"), addr.getString("address"), addr.getString("phone_mob"),
                        addr.getString("district_id"), addr.getString("is_default"));
            }
        }
    }

    // ---------------------------------------------------------------- transport

    static JSONObject ok(String msg, Object retval) {
        JSONObject r = new JSONObject(true);
        r.put("done", "true");
        r.put("msg", msg);
        r.put("retval", retval);
        return r;
    }

    static JSONObject fail(String msg) {
        JSONObject r = new JSONObject(true);
        r.put("done", "false");
        r.put("msg", msg);
        r.put("retval", new JSONObject());
        return r;
    }

    /** Answers one request: a JSON envelope, or a String holding an HTML page. */
    synchronized Object handle(Map<String, String> p, Map<String, byte[]> files, String token, boolean multipart) {
        String app = p.getOrDefault("app", "");
        String act = p.getOrDefault("act", "");
        String route = app + "/" + act;
        switch (route) {
            case "article/get_article":
                return articlePage(p.get("id"));
            case "goods/desc":
                return goodsPage(p.get("goods_id"));
            case "member/invite":
                return invitePage(p.get("code"));
            default:
        }
        if (multipart && route.equals("member/member_edit")) {
            return uploadPortrait(p, files.get("portrait"));
        }
        if (!tokenOk(act, token)) {
            return fail("token验证失败");
        }
        try {
            return route(route, p.getOrDefault("step", ""), p);
        } catch (Fail e) {
            return fail(e.getMessage());
        }
    }

    private Object route(String route, String step, Map<String, String> p) {
        switch (route) {
            case "member/login": return login(p);
            case "member/register":
                switch (step) {
                    case "verify": return sendCode("register", p);
                    case "register": return register(p);
                    default: return fail("未知接口：member/register/" + step);
                }
            case "member/findPwd":
                switch (step) {
                    case "verify": return sendCode("findPwd", p);
                    case "validate": return validateCode(p);
                    case "reset": return resetPassword(p);
                    default: return fail("未知接口：member/findPwd/" + step);
                }
            case "member/member_edit": return memberEdit(p);
            case "member/member_info": return memberInfo(p);
            case "member/add_said": return addSaid(p);
            case "member/add_reply": return addReply(p);
            case "member/recommend_code": return recommendCode(p);
            case "member/recommend_list": return recommendList(p);
            case "member/favourable_list": return couponList(p);
            case "member/favourable_exchange": return exchange(p);
            case "member/order_favourable_list": return orderCoupons(p);
            case "goods/cat_list": return categories(p);
            case "goods/goods_list": return goodsList(p);
            case "goods/sale_goods": return saleGoods(p);
            case "goods/search": return search(p);
            case "goods/goods_details": return goodsDetails(p);
            case "goods/favourable_desc": return ok("", seed.getJSONArray("coupon_desc"));
            case "cart/index": return ok("", cartLines(user(p)));
            case "cart/add": return cartAdd(p);
            case "cart/get_cart_sub": return ok("", cartSummary(user(p)));
            case "cart/drop": return cartDrop(p);
            case "cart/edit": return cartEdit(p);
            case "address/index": return addressList(p);
            case "address/add": return addressSave(p, null);
            case "address/edit": return addressSave(p, need(p, "addr_id", "地址不存在"));
            case "address/drop": return addressDrop(p);
            case "address/get_default_addr": return defaultAddress(p);
            case "order/add": return orderAdd(p);
            case "order/index": return orderList(p);
            case "order/get_info": return orderDetails(p);
            case "order/finish_order": return orderFinish(p);
            case "order/cancel_order": return orderCancel(p);
            case "order/get_online_pay": return onlinePay(p);
            case "order/get_alipay_par": return alipay(p);
            case "order/get_free_postage": return ok("", freight());
            case "order/orer_num": return ok("", orderCounts(user(p)));
            case "order/get_eval_label": return ok("", seed.getJSONArray("eval_labels"));
            case "order/add_eval": return orderEval(p);
            case "spike/index": return spikeIndex();
            case "spike/get_goods": return spikeGoods(p);
            case "spike/get_index": return spikeHome();
            case "activity/index": return activityList();
            case "activity/get_info": return activityInfo(p);
            case "ad/index": return ads();
            case "store/get_near_store": return nearStore(p);
            case "region/index": return regions();
            case "popular/index": return popular();
            case "doctor/index": return doctors(p);
            case "article/index": return articles(p);
            case "open_area/index": return openAreas();
            case "cc/index": return phone();
            default: return fail("未知接口：" + route);
        }
    }

    /** token = md5(act + day of month (2 digits) + "yxe"); yesterday's and tomorrow's day pass too (clock skew). */
    private boolean tokenOk(String act, String token) {
        if (token == null) {
            return false;
        }
        LocalDate today = LocalDate.now();
        for (int d = -1; d <= 1; d++) {
            int day = today.plusDays(d).getDayOfMonth();
            if (md5(act + (day < 10 ? "0" : "") + day + "yxe").equalsIgnoreCase(token.trim())) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- helpers

    private static long now() {
        return Instant.now().getEpochSecond();
    }

    private static String format(DateTimeFormatter f, long seconds) {
        return f.format(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()));
    }

    static String md5(String s) {
        return hex("MD5", s);
    }

    private static String hex(String algorithm, String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String id(int n) {
        return String.valueOf(n);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String need(Map<String, String> p, String key, String msg) {
        String v = p.get(key);
        if (blank(v)) {
            throw new Fail(msg);
        }
        return v.trim();
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static List<String> split(String s) {
        List<String> list = new ArrayList<>();
        if (s != null) {
            for (String x : s.split(",")) {
                if (!x.trim().isEmpty()) {
                    list.add(x.trim());
                }
            }
        }
        return list;
    }

    /** One page (1-based "page") of size items. */
    private static JSONArray page(List<?> all, Map<String, String> p, int size) {
        int page = Math.max(1, number(p.get("page"), 1));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + escape(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:16px;color:#333;line-height:1.6}h1{font-size:20px}"
                + ".time{color:#999;font-size:13px}img{width:100%}th{text-align:left;white-space:nowrap;padding-right:8px}"
                + "td,th{vertical-align:top;border-bottom:1px solid #eee;padding:6px 0}</style></head><body>"
                + body + "</body></html>";
    }

    // ---------------------------------------------------------------- users

    private JSONObject newUser(String phone, String password, JSONObject inviter) {
        JSONObject u = new JSONObject(true);
        String userId = id(nextId++);
        u.put("user_id", userId);
        u.put("user_name", phone);
        u.put("nick_name", "药友" + phone.substring(phone.length() - 4));
        u.put("gender", "0");
        u.put("birthday", "");
        u.put("phone_number", phone);
        u.put("password", hex("SHA-256", "yxe:" + password));
        u.put("user_checked", hex("SHA-256", "user_checked:" + userId + ":" + phone).substring(0, 32));
        u.put("code", "YX" + Integer.toString(46656 + Integer.parseInt(userId), 36).toUpperCase());
        u.put("inviter", inviter == null ? null : inviter.getString("user_id"));
        users.add(u);
        return u;
    }

    private JSONObject findUser(String key, String value) {
        for (JSONObject u : users) {
            if (value != null && value.equals(u.getString(key))) {
                return u;
            }
        }
        return null;
    }

    /** The user whose user_checked the request carries. */
    private JSONObject user(Map<String, String> p) {
        JSONObject u = findUser("user_checked", p.get("user_checked"));
        if (u == null) {
            throw new Fail("请先登录");
        }
        return u;
    }

    /** The UserBean the app keeps. */
    private static JSONObject userBean(JSONObject u) {
        JSONObject b = new JSONObject(true);
        for (String key : new String[]{"user_id", "user_name", "nick_name", "gender", "birthday", "portrait", "user_checked"}) {
            b.put(key, u.get(key));
        }
        b.put("sess_id", md5(u.getString("user_checked") + System.nanoTime()));
        return b;
    }

    private static String phoneOf(Map<String, String> p) {
        String phone = need(p, "phone_number", "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        return phone;
    }

    private static void checkPassword(String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw new Fail("密码长度为6-20位");
        }
    }

    private Object login(Map<String, String> p) {
        String phone = need(p, "phone_number", "请输入手机号");
        JSONObject u = findUser("phone_number", phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (!u.getString("password").equals(hex("SHA-256", "yxe:" + need(p, "password", "请输入密码")))) {
            throw new Fail("密码错误");
        }
        return ok("登录成功", userBean(u));
    }

    private Object sendCode(String purpose, Map<String, String> p) {
        String phone = phoneOf(p);
        boolean known = findUser("phone_number", phone) != null;
        if (purpose.equals("register") && known) {
            throw new Fail("该手机号已注册");
        }
        if (purpose.equals("findPwd") && !known) {
            throw new Fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, new String[]{code, String.valueOf(now() + 300)});
        lastCode.put(phone, code);
        // No SMS is sent here, unlike a real verification-code service. The code is only printed
        // to standard output and saved in lastCode, where smsCode() can read it back. The reply
        // still says the code was sent.
        System.out.println("[shopserver] SMS to " + phone + " (" + purpose + "): 验证码 " + code);
        return ok("验证码已发送", new JSONObject());
    }

    private void useCode(String purpose, String phone, String code) {
        String[] sent = codes.get(purpose + ":" + phone);
        if (sent == null || !sent[0].equals(code) || now() > Long.parseLong(sent[1])) {
            throw new Fail("验证码错误或已过期");
        }
        codes.remove(purpose + ":" + phone);
    }

    String smsCode(String phone) {
        return lastCode.get(phone);
    }

    private Object register(Map<String, String> p) {
        String phone = phoneOf(p);
        String password = need(p, "password", "请输入密码");
        String code = need(p, "verify_code", "请输入验证码");
        if (findUser("phone_number", phone) != null) {
            throw new Fail("该手机号已注册");
        }
        checkPassword(password);
        JSONObject inviter = null;
        if (!blank(p.get("recommend_code"))) {
            inviter = findUser("code", p.get("recommend_code").trim().toUpperCase());
            if (inviter == null) {
                throw new Fail("邀请码不存在");
            }
        }
        useCode("register", phone, code);
        JSONObject u = newUser(phone, password, inviter);
        if (inviter != null) {
            JSONObject reward = grantCoupon(inviter, seed.getString("referral_coupon"), null);
            reward.put("from_user", u.getString("user_id"));
        }
        return ok("注册成功", userBean(u));
    }

    private Object validateCode(Map<String, String> p) {
        String phone = phoneOf(p);
        useCode("findPwd", phone, need(p, "verify_code", "请输入验证码"));
        resetAllowed.put(phone, now() + 600);
        JSONObject r = new JSONObject(true);
        r.put("phone_number", phone);
        return ok("验证成功", r);
    }

    private Object resetPassword(Map<String, String> p) {
        String phone = phoneOf(p);
        String password = need(p, "password", "请输入新密码");
        Long until = resetAllowed.get(phone);
        JSONObject u = findUser("phone_number", phone);
        if (u == null || until == null || now() > until) {
            throw new Fail("请先验证手机号");
        }
        if (!password.equals(p.get("re_password"))) {
            throw new Fail("两次输入的密码不一致");
        }
        checkPassword(password);
        u.put("password", hex("SHA-256", "yxe:" + password));
        resetAllowed.remove(phone);
        return ok("重置密码成功", new JSONObject());
    }

    private Object memberEdit(Map<String, String> p) {
        JSONObject u = user(p);
        if (!u.getString("user_id").equals(p.get("user_id"))) {
            throw new Fail("用户信息不符");
        }
        String field = need(p, "field", "请选择要修改的资料");
        String value = p.get(field);
        switch (field) {
            case "nick_name":
                if (blank(value) || value.trim().length() > 20) {
                    throw new Fail("昵称为1-20个字");
                }
                value = value.trim();
                break;
            case "gender":
                if (!"1".equals(value) && !"2".equals(value)) {
                    throw new Fail("性别不正确");
                }
                break;
            case "birthday":
                if (value == null || !value.matches("(19|20)\\d{2}-\\d{1,2}-\\d{1,2}")) {
                    throw new Fail("生日格式不正确");
                }
                break;
            default:
                throw new Fail("不能修改该资料");
        }
        u.put(field, value);
        return ok("修改成功", new JSONObject());
    }

    /** Multipart member_edit: the reply always carries retval.portrait (the old one on failure). */
    private Object uploadPortrait(Map<String, String> p, byte[] picture) {
        JSONObject u = findUser("user_checked", p.get("user_checked"));
        JSONObject r = new JSONObject(true);
        r.put("portrait", u == null ? null : u.getString("portrait"));
        if (u == null || !u.getString("user_id").equals(p.get("user_id"))) {
            JSONObject f = fail("请先登录");
            f.put("retval", r);
            return f;
        }
        if (!"portrait".equals(p.get("field")) || picture == null || picture.length == 0) {
            JSONObject f = fail("请选择头像图片");
            f.put("retval", r);
            return f;
        }
        boolean png = picture.length > 1 && picture[0] == (byte) 0x89 && picture[1] == 'P';
        String path = "uploads/portrait/" + u.getString("user_id") + "_" + (nextId++) + (png ? ".png" : ".jpg");
        uploads.put(path, picture);
        u.put("portrait", BASE + path);
        u.put("portrait_path", path);
        r.put("portrait", BASE + path);
        return ok("修改成功", r);
    }

    byte[] upload(String path) {
        return uploads.get(path);
    }

    private Object memberInfo(Map<String, String> p) {
        JSONObject u = user(p);
        if (!u.getString("user_id").equals(p.get("user_id"))) {
            throw new Fail("用户信息不符");
        }
        return ok("", userBean(u));
    }

    private Object addSaid(Map<String, String> p) {
        JSONObject u = user(p);
        String content = need(p, "content", "请输入评论内容");
        JSONObject g = goodsOf(p.get("goods_id"));
        JSONObject said = new JSONObject(true);
        said.put("user_name", u.getString("nick_name"));
        said.put("time", format(MINUTE, now()));
        said.put("content", content);
        said.put("portrait", u.containsKey("portrait_path") ? u.getString("portrait_path") : "uploads/portrait/default.png");
        JSONArray list = g.getJSONArray("said");
        if (list == null) {
            list = new JSONArray();
            g.put("said", list);
        }
        list.add(0, said);
        return ok("评论提交成功", new JSONObject());
    }

    private Object addReply(Map<String, String> p) {
        JSONObject u = user(p);
        JSONObject reply = new JSONObject(true);
        reply.put("user_id", u.getString("user_id"));
        reply.put("contact", need(p, "contact", "请输入联系方式"));
        reply.put("content", need(p, "content", "请输入建议内容"));
        reply.put("add_time", String.valueOf(now()));
        replies.add(reply);
        return ok("建议提交成功", new JSONObject());
    }

    private Object recommendCode(Map<String, String> p) {
        JSONObject u = user(p);
        String code = u.getString("code");
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("link", API + "app=member&act=invite&code=" + code);
        r.put("qr", BASE + "uploads/qr/" + code + "_400x400.png");
        r.put("share_img", BASE + "uploads/recommend/share.png");
        JSONObject desc = new JSONObject(true);
        JSONObject settings = seed.getJSONObject("recommend_desc");
        for (String key : settings.keySet()) {
            JSONObject s = settings.getJSONObject(key);
            JSONObject e = new JSONObject(true);
            e.put("setting_value", key.equals("recommend_img") ? BASE + s.getString("setting_value") : s.getString("setting_value"));
            desc.put(key, e);
        }
        r.put("recommend_desc", desc);
        return ok("", r);
    }

    private Object recommendList(Map<String, String> p) {
        JSONObject u = user(p);
        JSONArray list = new JSONArray();
        int rewards = 0;
        for (JSONObject invitee : users) {
            if (!u.getString("user_id").equals(invitee.getString("inviter"))) {
                continue;
            }
            JSONObject e = new JSONObject(true);
            String phone = invitee.getString("phone_number");
            e.put("user_name", phone.substring(0, 3) + "****" + phone.substring(7));
            for (JSONObject c : coupons.getOrDefault(u.getString("user_id"), new ArrayList<>())) {
                if (invitee.getString("user_id").equals(c.getString("from_user"))) {
                    e.put("type", "获得" + template(c).getString("favourable_name"));
                    rewards++;
                }
            }
            list.add(e);
        }
        JSONObject r = new JSONObject(true);
        r.put("people_num", list.size());
        r.put("favourable_num", rewards);
        r.put("list", list);
        return ok("", r);
    }

    // ---------------------------------------------------------------- coupons

    /** The seed coupon that a granted coupon or a cdkey names by favourable_id. */
    private JSONObject template(JSONObject coupon) {
        for (Object o : seed.getJSONArray("coupons")) {
            if (((JSONObject) o).getString("id").equals(coupon.getString("favourable_id"))) {
                return (JSONObject) o;
            }
        }
        throw new Fail("红包不存在");
    }

    private JSONObject grantCoupon(JSONObject u, String templateId, String cdkey) {
        JSONObject c = new JSONObject(true);
        c.put("id", id(nextId++));
        c.put("favourable_id", templateId);
        c.put("cdkey", cdkey);
        c.put("due", now() + template(c).getLongValue("valid_days") * 86400);
        coupons.computeIfAbsent(u.getString("user_id"), k -> new ArrayList<>()).add(c);
        return c;
    }

    private static boolean usable(JSONObject coupon) {
        return coupon.getString("order_id") == null && now() < coupon.getLongValue("due");
    }

    /** The CouponInfo the app reads. */
    private JSONObject couponView(JSONObject c) {
        JSONObject t = template(c);
        JSONObject v = new JSONObject(true);
        v.put("id", c.getString("id"));
        v.put("favourable_name", t.getString("favourable_name"));
        v.put("favourable_amount", t.getString("favourable_amount"));
        v.put("favourable_alt", t.getString("alt"));
        v.put("due_time_desc", "有效期至" + format(DAY, c.getLongValue("due")));
        v.put("if_usable", usable(c) ? 1 : 0);
        return v;
    }

    /** Whether the coupon applies to these (goods_id, amount) lines: its goods, its minimum. */
    private boolean appliesTo(JSONObject coupon, Map<String, BigDecimal> amounts) {
        if (!usable(coupon)) {
            return false;
        }
        JSONObject t = template(coupon);
        JSONArray only = t.getJSONArray("goods_ids");
        BigDecimal sum = BigDecimal.ZERO;
        boolean any = false;
        for (Map.Entry<String, BigDecimal> e : amounts.entrySet()) {
            if (only.isEmpty() || only.contains(e.getKey())) {
                sum = sum.add(e.getValue());
                any = true;
            }
        }
        return any && sum.compareTo(new BigDecimal(t.getString("min_amount"))) >= 0;
    }

    private Object couponList(Map<String, String> p) {
        List<JSONObject> mine = new ArrayList<>(coupons.getOrDefault(user(p).getString("user_id"), new ArrayList<>()));
        mine.sort(Comparator.comparing((JSONObject c) -> usable(c) ? 0 : 1).thenComparing(c -> -c.getLongValue("due")));
        JSONArray list = new JSONArray();
        for (JSONObject c : mine) {
            list.add(couponView(c));
        }
        JSONObject r = new JSONObject(true);
        r.put("list", list);
        return ok("", r);
    }

    private Object exchange(Map<String, String> p) {
        JSONObject u = user(p);
        String cdkey = need(p, "cdkey", "请输入兑换码").toUpperCase();
        JSONObject key = null;
        for (Object o : seed.getJSONArray("cdkeys")) {
            if (((JSONObject) o).getString("cdkey").equalsIgnoreCase(cdkey)) {
                key = (JSONObject) o;
            }
        }
        if (key == null) {
            throw new Fail("兑换码不存在");
        }
        for (List<JSONObject> list : coupons.values()) {
            for (JSONObject c : list) {
                if (cdkey.equalsIgnoreCase(c.getString("cdkey"))
                        && (key.getBooleanValue("once") || list == coupons.get(u.getString("user_id")))) {
                    throw new Fail(key.getBooleanValue("once") ? "该兑换码已被使用" : "您已兑换过该红包");
                }
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("row", couponView(grantCoupon(u, key.getString("favourable_id"), cdkey)));
        return ok("兑换成功", r);
    }

    /** Coupons usable for the goods about to be ordered (their cart lines, or one of each when not in the cart). */
    private Object orderCoupons(Map<String, String> p) {
        JSONObject u = user(p);
        Map<String, BigDecimal> amounts = new HashMap<>();
        for (String goodsId : split(p.get("goods_ids"))) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JSONObject line : carts.getOrDefault(u.getString("user_id"), new ArrayList<>())) {
                if (line.getString("goods_id").equals(goodsId)) {
                    sum = sum.add(line.getBigDecimal("price").multiply(new BigDecimal(line.getIntValue("quantity"))));
                }
            }
            if (sum.signum() == 0 && goods.containsKey(goodsId)) {
                sum = goods.get(goodsId).getBigDecimal("price");
            }
            amounts.put(goodsId, sum);
        }
        JSONArray list = new JSONArray();
        for (JSONObject c : coupons.getOrDefault(u.getString("user_id"), new ArrayList<>())) {
            if (appliesTo(c, amounts)) {
                list.add(couponView(c));
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("list", list);
        return ok("", r);
    }

    // ---------------------------------------------------------------- goods

    private JSONObject goodsOf(String goodsId) {
        JSONObject g = goodsId == null ? null : goods.get(goodsId.trim());
        if (g == null) {
            throw new Fail("商品不存在");
        }
        return g;
    }

    private static String image(JSONObject g) {
        return BASE + "uploads/goods/" + g.getString("goods_id") + "_1.png";
    }

    /** The GoodsListBean the lists read. */
    private static JSONObject goodsItem(JSONObject g) {
        JSONObject v = new JSONObject(true);
        for (String key : new String[]{"goods_id", "goods_name", "description", "price", "medicine_dose"}) {
            v.put(key, g.getString(key));
        }
        v.put("default_image", image(g));
        return v;
    }

    /** Sorted ("sales" or "price", order "asc"/"desc"; default: catalogue order) and paged by 10. */
    private Object goodsPage(List<JSONObject> list, Map<String, String> p) {
        String sort = p.getOrDefault("sort", "");
        boolean asc = "asc".equalsIgnoreCase(p.get("order"));
        boolean desc = "desc".equalsIgnoreCase(p.get("order"));
        Comparator<JSONObject> by = null;
        if (sort.equals("sales")) {
            by = Comparator.comparingInt(g -> g.getIntValue("sales"));
            by = asc ? by : by.reversed();
        } else if (sort.equals("price")) {
            by = Comparator.comparing(g -> g.getBigDecimal("price"));
            by = desc ? by.reversed() : by;
        }
        if (by != null) {
            list.sort(by);
        }
        JSONArray items = new JSONArray();
        for (Object g : page(list, p, 10)) {
            items.add(goodsItem((JSONObject) g));
        }
        JSONObject r = new JSONObject(true);
        r.put("goods_list", items);
        return ok("", r);
    }

    private Object categories(Map<String, String> p) {
        JSONArray list = new JSONArray();
        for (Object o : seed.getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            if ("1".equals(p.get("recommended")) && !"1".equals(c.getString("recommended"))) {
                continue;
            }
            JSONObject v = new JSONObject(true);
            v.put("cate_id", c.getString("cate_id"));
            v.put("cate_name", c.getString("cate_name"));
            v.put("type", c.getString("type"));
            v.put("cat_img", BASE + "uploads/cat/" + c.getString("cate_id") + "_120x120.png");
            list.add(v);
        }
        return ok("", list);
    }

    private Object goodsList(Map<String, String> p) {
        String cate = need(p, "cate_id", "请选择分类");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : goods.values()) {
            if (g.getString("cate_id").equals(cate)) {
                list.add(g);
            }
        }
        return goodsPage(list, p);
    }

    /** type "1": recommended goods; "2": goods from abroad. */
    private Object saleGoods(Map<String, String> p) {
        String flag = "2".equals(p.get("type")) ? "overseas" : "recommended";
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : goods.values()) {
            if ("1".equals(g.getString(flag))) {
                list.add(g);
            }
        }
        return goodsPage(list, p);
    }

    /** Every word of the keyword must appear in the name, description, indication or category. */
    private Object search(Map<String, String> p) {
        String keyword = need(p, "keyword", "请输入搜索内容").toLowerCase();
        Map<String, String> categoryNames = new HashMap<>();
        for (Object o : seed.getJSONArray("categories")) {
            categoryNames.put(((JSONObject) o).getString("cate_id"), ((JSONObject) o).getString("cate_name"));
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : goods.values()) {
            String text = (g.getString("goods_name") + " " + g.getString("description") + " " + g.getString("indication")
                    + " " + categoryNames.get(g.getString("cate_id"))).toLowerCase();
            boolean all = true;
            for (String word : keyword.split("\\s+")) {
                all &= text.contains(word);
            }
            if (all) {
                list.add(g);
            }
        }
        return goodsPage(list, p);
    }

    private Object popular() {
        JSONArray list = new JSONArray();
        for (Object id : seed.getJSONArray("popular_goods")) {
            list.add(goodsItem(goodsOf(id.toString())));
        }
        JSONObject r = new JSONObject(true);
        r.put("hotwords", seed.getJSONArray("hotwords"));
        r.put("goods_popular_list", list);
        return ok("", r);
    }

    private Object goodsDetails(Map<String, String> p) {
        JSONObject g = goodsOf(p.get("goods_id"));
        JSONObject v = new JSONObject(true);
        for (String key : new String[]{"goods_name", "description", "price", "medicine_dose", "is_prescription_medicine",
                "component", "indication", "usage_dosage", "contraindication", "announcements", "drug_interaction"}) {
            v.put(key, g.getString(key));
        }
        v.put("goods_desc", API + "app=goods&act=desc&goods_id=" + g.getString("goods_id"));
        JSONArray images = new JSONArray();
        for (int i = 1; i <= Math.max(1, g.getIntValue("images")); i++) {
            JSONObject img = new JSONObject(true);
            img.put("image_url", BASE + "uploads/goods/" + g.getString("goods_id") + "_" + i + ".png");
            images.add(img);
        }
        v.put("img", images);
        v.put("said", g.getJSONArray("said") == null ? new JSONArray() : g.getJSONArray("said"));
        return ok("", v);
    }

    private String goodsPage(String goodsId) {
        JSONObject g = goodsId == null ? null : goods.get(goodsId);
        if (g == null) {
            return html("暂无详情介绍", "<p>暂无详情介绍</p>");
        }
        StringBuilder b = new StringBuilder("<h1>").append(escape(g.getString("goods_name"))).append("</h1>");
        for (int i = 1; i <= Math.max(1, g.getIntValue("images")); i++) {
            b.append("<img src=\"").append(BASE).append("uploads/goods/").append(g.getString("goods_id")).append('_')
                    .append(i).append(".png\">");
        }
        b.append("<table>");
        String[][] rows = {{"规格", "medicine_dose"}, {"成份", "component"}, {"适应症", "indication"},
                {"用法用量", "usage_dosage"}, {"禁忌", "contraindication"}, {"注意事项", "announcements"},
                {"药物相互作用", "drug_interaction"}};
        for (String[] row : rows) {
            b.append("<tr><th>").append(row[0]).append("</th><td>").append(escape(g.getString(row[1]))).append("</td></tr>");
        }
        return html(g.getString("goods_name"), b.append("</table>").toString());
    }

    // ---------------------------------------------------------------- cart

    private List<JSONObject> cart(JSONObject u) {
        return carts.computeIfAbsent(u.getString("user_id"), k -> new ArrayList<>());
    }

    private JSONObject cartLine(JSONObject u, String goodsId, String spikeId) {
        for (JSONObject line : cart(u)) {
            if (line.getString("goods_id").equals(goodsId) && String.valueOf(line.getString("spike_id")).equals(String.valueOf(spikeId))) {
                return line;
            }
        }
        return null;
    }

    /** The ShoppingCartInfo lines the app reads. */
    private JSONArray cartLines(JSONObject u) {
        JSONArray list = new JSONArray();
        for (JSONObject line : cart(u)) {
            JSONObject g = goods.get(line.getString("goods_id"));
            JSONObject v = new JSONObject(true);
            v.put("rec_id", line.getString("rec_id"));
            v.put("goods_id", g.getString("goods_id"));
            v.put("goods_name", g.getString("goods_name"));
            v.put("goods_image", image(g));
            v.put("price", line.getString("price"));
            v.put("quantity", line.getString("quantity"));
            v.put("medicine_dose", g.getString("medicine_dose"));
            v.put("is_prescription_medicine", g.getString("is_prescription_medicine"));
            v.put("spike_id", line.getString("spike_id"));
            list.add(v);
        }
        return list;
    }

    private JSONObject cartSummary(JSONObject u) {
        int quantity = 0;
        for (JSONObject line : cart(u)) {
            quantity += line.getIntValue("quantity");
        }
        JSONObject r = new JSONObject(true);
        r.put("quantity", String.valueOf(quantity));
        return r;
    }

    private JSONObject spike(String spikeId) {
        for (JSONObject s : spikes) {
            if (s.getString("spike_id").equals(spikeId)) {
                return s;
            }
        }
        throw new Fail("秒杀活动不存在");
    }

    private JSONObject spikeItem(JSONObject spike, String goodsId) {
        for (Object o : spike.getJSONArray("goods")) {
            if (((JSONObject) o).getString("goods_id").equals(goodsId)) {
                return (JSONObject) o;
            }
        }
        throw new Fail("该商品不在本场秒杀中");
    }

    /** Checks that quantity units of the goods (at spikeId's price when given) can be had now. */
    private void checkStock(JSONObject u, JSONObject g, String spikeId, int quantity, JSONObject except) {
        int other = 0;
        for (JSONObject line : cart(u)) {
            if (line != except && line.getString("goods_id").equals(g.getString("goods_id"))) {
                other += line.getIntValue("quantity");
            }
        }
        if (other + quantity > g.getIntValue("stock")) {
            throw new Fail("库存不足");
        }
        if (spikeId != null) {
            JSONObject s = spike(spikeId);
            JSONObject item = spikeItem(s, g.getString("goods_id"));
            if (now() < s.getLongValue("start_time")) {
                throw new Fail("秒杀还未开始");
            }
            if (now() >= s.getLongValue("end_time")) {
                throw new Fail("秒杀已结束");
            }
            int left = item.getIntValue("spike_stock") - item.getIntValue("sales_num");
            if (left <= 0) {
                throw new Fail("已抢光");
            }
            if (quantity > left) {
                throw new Fail("超出秒杀库存");
            }
        }
    }

    private Object cartAdd(Map<String, String> p) {
        JSONObject u = user(p);
        JSONObject g = goodsOf(p.get("goods_id"));
        int quantity = number(p.getOrDefault("quantity", "1"), 0);
        if (quantity < 1) {
            throw new Fail("数量不正确");
        }
        String spikeId = blank(p.get("spike_id")) ? null : p.get("spike_id").trim();
        JSONObject line = cartLine(u, g.getString("goods_id"), spikeId);
        int total = quantity + (line == null ? 0 : line.getIntValue("quantity"));
        checkStock(u, g, spikeId, total, line);
        if (line == null) {
            line = new JSONObject(true);
            line.put("rec_id", id(nextId++));
            line.put("goods_id", g.getString("goods_id"));
            line.put("spike_id", spikeId);
            line.put("price", spikeId == null ? g.getString("price") : spikeItem(spike(spikeId), g.getString("goods_id")).getString("spike_price"));
            cart(u).add(line);
        }
        line.put("quantity", String.valueOf(total));
        return ok("加入购物车成功", cartSummary(u));
    }

    private Object cartDrop(Map<String, String> p) {
        JSONObject u = user(p);
        List<String> ids = split(p.get("rec_id"));
        if (ids.isEmpty()) {
            throw new Fail("请选择要删除的商品");
        }
        if (!cart(u).removeIf(line -> ids.contains(line.getString("rec_id")))) {
            throw new Fail("购物车中没有这些商品");
        }
        return ok("删除成功", cartSummary(u));
    }

    private Object cartEdit(Map<String, String> p) {
        JSONObject u = user(p);
        JSONObject g = goodsOf(p.get("goods_id"));
        String spikeId = blank(p.get("spike_id")) ? null : p.get("spike_id").trim();
        JSONObject line = cartLine(u, g.getString("goods_id"), spikeId);
        if (line == null) {
            throw new Fail("购物车中没有该商品");
        }
        int quantity = number(p.get("quantity"), 0);
        if (quantity < 1) {
            throw new Fail("数量不能小于1");
        }
        checkStock(u, g, spikeId, quantity, line);
        line.put("quantity", String.valueOf(quantity));
        return ok("修改成功", cartSummary(u));
    }

    // ---------------------------------------------------------------- addresses and stores

    private List<JSONObject> addresses(JSONObject u) {
        return addresses.computeIfAbsent(u.getString("user_id"), k -> new ArrayList<>());
    }

    private JSONObject address(JSONObject u, String addrId) {
        for (JSONObject a : addresses(u)) {
            if (a.getString("addr_id").equals(addrId)) {
                return a;
            }
        }
        throw new Fail("地址不存在");
    }

    private JSONObject saveAddress(JSONObject u, String addrId, String consignee, String street, String phone,
                                   String districtId, String isDefault) {
        if (blank(consignee)) {
            throw new Fail("请输入收货人");
        }
        if (phone == null || !phone.trim().matches("[0-9-]{11,13}")) {
            throw new Fail("请输入正确的联系电话");
        }
        JSONObject place = districtId == null ? null : districts.get(districtId.trim());
        if (place == null) {
            throw new Fail("请选择所在地区");
        }
        if (blank(street)) {
            throw new Fail("请输入详细地址");
        }
        List<JSONObject> list = addresses(u);
        JSONObject a = addrId == null ? new JSONObject(true) : address(u, addrId);
        if (addrId == null) {
            a.put("addr_id", id(nextId++));
            list.add(a);
        }
        a.put("consignee", consignee.trim());
        a.put("phone_mob", phone.trim());
        a.put("region_id", districtId.trim());
        a.put("region_name", place.getString("region_name"));
        a.put("address", street.trim());
        a.put("lat", place.getString("lat"));
        a.put("lng", place.getString("lng"));
        boolean makeDefault = "1".equals(isDefault) || list.size() == 1;
        if (makeDefault) {
            for (JSONObject other : list) {
                other.put("is_default", "0");
            }
        }
        a.put("is_default", makeDefault ? "1" : "0");
        if (list.stream().noneMatch(x -> "1".equals(x.getString("is_default")))) {
            list.get(0).put("is_default", "1");
        }
        return a;
    }

    private Object addressList(Map<String, String> p) {
        JSONArray list = new JSONArray();
        list.addAll(addresses(user(p)));
        return ok("", list);
    }

    private Object addressSave(Map<String, String> p, String addrId) {
        JSONObject u = user(p);
        saveAddress(u, addrId, p.get("consignee"), p.get("address"), p.get("phone_mob"), p.get("district_id"), p.get("is_default"));
        return ok(addrId == null ? "添加地址成功" : "修改地址成功", new JSONObject());
    }

    private Object addressDrop(Map<String, String> p) {
        JSONObject u = user(p);
        JSONObject a = address(u, need(p, "addr_id", "地址不存在"));
        List<JSONObject> list = addresses(u);
        list.remove(a);
        if ("1".equals(a.getString("is_default")) && !list.isEmpty()) {
            list.get(0).put("is_default", "1");
        }
        return ok("删除地址成功", new JSONObject());
    }

    private Object defaultAddress(Map<String, String> p) {
        JSONObject u = user(p);
        for (JSONObject a : addresses(u)) {
            if ("1".equals(a.getString("is_default"))) {
                JSONObject v = new JSONObject(true);
                v.putAll(a);
                JSONObject store = nearestStore(a.getDouble("lat"), a.getDouble("lng"));
                for (String key : new String[]{"store_id", "store_name", "nature", "meters"}) {
                    v.put(key, store.getString(key));
                }
                return ok("", v);
            }
        }
        throw new Fail("请设置收货地址");
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** The StoreInfo the app reads; meters holds the distance in km, as the app shows it ("距你{meters}km"). */
    private static JSONObject storeView(JSONObject s, Double lat, Double lng) {
        JSONObject v = new JSONObject(true);
        for (String key : new String[]{"store_id", "store_name", "nature"}) {
            v.put(key, s.getString(key));
        }
        v.put("meters", lat == null || lng == null ? "0"
                : new BigDecimal(distanceKm(lat, lng, s.getDoubleValue("lat"), s.getDoubleValue("lng")))
                .setScale(1, RoundingMode.HALF_UP).toPlainString());
        return v;
    }

    private JSONObject storeById(String storeId) {
        for (Object o : seed.getJSONArray("stores")) {
            if (((JSONObject) o).getString("store_id").equals(storeId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The nearest branch that delivers to the spot, else the head store. */
    private JSONObject nearestStore(Double lat, Double lng) {
        JSONObject head = null;
        JSONObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (Object o : seed.getJSONArray("stores")) {
            JSONObject s = (JSONObject) o;
            if ("1".equals(s.getString("nature"))) {
                head = head == null ? s : head;
            } else if (lat != null && lng != null) {
                double km = distanceKm(lat, lng, s.getDoubleValue("lat"), s.getDoubleValue("lng"));
                if (km <= s.getDoubleValue("radius_km") && km < bestKm) {
                    best = s;
                    bestKm = km;
                }
            }
        }
        return storeView(best != null ? best : head, lat, lng);
    }

    private static Double coordinate(String s) {
        try {
            return blank(s) ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** By lat/lng, else by the district named in addr; always some store. */
    private Object nearStore(Map<String, String> p) {
        Double lat = coordinate(p.get("lat"));
        Double lng = coordinate(p.get("lng"));
        String addr = p.getOrDefault("addr", "");
        if (lat == null || lng == null) {
            for (JSONObject place : districts.values()) {
                if (addr.startsWith(place.getString("region_name"))) {
                    lat = place.getDouble("lat");
                    lng = place.getDouble("lng");
                }
            }
        }
        return ok("", nearestStore(lat, lng));
    }

    private Object regions() {
        JSONObject r = new JSONObject(true);
        r.put("province_list", seed.getJSONArray("province_list"));
        return ok("", r);
    }

    private Object openAreas() {
        JSONArray list = new JSONArray();
        int i = 1;
        for (Object o : seed.getJSONArray("open_areas")) {
            JSONObject v = new JSONObject(true);
            v.put("area_name", ((JSONObject) o).getString("area_name"));
            v.put("img_url", BASE + "uploads/area/" + (i++) + "_600x450.png");
            list.add(v);
        }
        return ok("", list);
    }

    private Object phone() {
        JSONObject r = new JSONObject(true);
        r.put("phone_number", seed.getString("cs_phone"));
        return ok("", r);
    }

    // ---------------------------------------------------------------- orders

    private JSONObject freight() {
        JSONObject f = new JSONObject(true);
        for (String key : new String[]{"free_postage", "pay_postage", "cod_postage", "narrive_cod_postage"}) {
            f.put(key, seed.getJSONObject("freight").getIntValue(key));
        }
        return f;
    }

    /** The app's rule: branch free; head store by payment and the free-postage threshold. */
    private BigDecimal shippingFee(String nature, String paymentId, BigDecimal goodsAmount) {
        if ("2".equals(nature)) {
            return BigDecimal.ZERO;
        }
        JSONObject f = freight();
        boolean free = goodsAmount.compareTo(new BigDecimal(f.getIntValue("free_postage"))) >= 0;
        if ("0".equals(paymentId)) {
            return new BigDecimal(free ? 0 : f.getIntValue("pay_postage"));
        }
        return new BigDecimal(free ? f.getIntValue("cod_postage") : f.getIntValue("narrive_cod_postage"));
    }

    private JSONObject order(JSONObject u, String orderId) {
        for (JSONObject o : orders) {
            if (o.getString("order_id").equals(orderId) && (u == null || o.getString("user_id").equals(u.getString("user_id")))) {
                return o;
            }
        }
        throw new Fail("订单不存在");
    }

    private Object orderAdd(Map<String, String> p) {
        JSONObject u = user(p);
        List<String> goodsIds = split(p.get("goods_id_str"));
        List<String> recIds = split(p.get("rec_id_str"));
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject line : cart(u)) {
            // the lines picked in the cart (rec_id_str), else every line of those goods
            if (recIds.isEmpty() ? goodsIds.contains(line.getString("goods_id")) : recIds.contains(line.getString("rec_id"))) {
                lines.add(line);
            }
        }
        if (lines.isEmpty()) {
            throw new Fail("请选择要购买的商品");
        }
        String paymentId = p.get("payment_id");
        if (!"0".equals(paymentId) && !"3".equals(paymentId)) {
            throw new Fail("请选择支付方式");
        }
        JSONObject address = address(u, need(p, "addr_id", "请选择收货地址"));
        JSONObject store = storeById(p.get("store_id"));
        if (store == null) {
            throw new Fail("请重新获取门店信息");
        }
        if ("2".equals(store.getString("nature")) && "0".equals(paymentId)) {
            throw new Fail("分店配送仅支持货到付款");
        }
        BigDecimal goodsAmount = BigDecimal.ZERO;
        Map<String, BigDecimal> amounts = new HashMap<>();
        JSONArray orderGoods = new JSONArray();
        for (JSONObject line : lines) {
            JSONObject g = goods.get(line.getString("goods_id"));
            int quantity = line.getIntValue("quantity");
            checkStock(u, g, line.getString("spike_id"), quantity, line);
            BigDecimal amount = line.getBigDecimal("price").multiply(new BigDecimal(quantity));
            goodsAmount = goodsAmount.add(amount);
            amounts.merge(g.getString("goods_id"), amount, BigDecimal::add);
            JSONObject item = new JSONObject(true);
            item.put("goods_id", g.getString("goods_id"));
            item.put("goods_name", g.getString("goods_name"));
            item.put("medicine_dose", g.getString("medicine_dose"));
            item.put("price", line.getString("price"));
            item.put("quantity", String.valueOf(quantity));
            item.put("goods_image", image(g));
            item.put("spike_id", line.getString("spike_id"));
            orderGoods.add(item);
        }
        JSONObject coupon = null;
        if (!blank(p.get("favourable_id"))) {
            for (JSONObject c : coupons.getOrDefault(u.getString("user_id"), new ArrayList<>())) {
                if (c.getString("id").equals(p.get("favourable_id").trim())) {
                    coupon = c;
                }
            }
            if (coupon == null || !appliesTo(coupon, amounts)) {
                throw new Fail("该红包不可用");
            }
        }
        BigDecimal shipping = shippingFee(store.getString("nature"), paymentId, goodsAmount);
        BigDecimal discount = coupon == null ? BigDecimal.ZERO : new BigDecimal(template(coupon).getString("favourable_amount"));
        BigDecimal total = goodsAmount.add(shipping).subtract(discount).max(BigDecimal.ZERO);

        long now = now();
        JSONObject o = new JSONObject(true);
        o.put("order_id", id(nextId++));
        o.put("order_sn", format(SN, now) + String.format("%06d", nextSn++));
        o.put("user_id", u.getString("user_id"));
        o.put("status", "0".equals(paymentId) ? "11" : "20");
        o.put("seller_name", store.getString("store_name"));
        o.put("store_id", store.getString("store_id"));
        o.put("payment_id", paymentId);
        o.put("shipping_id", p.get("shipping_id"));
        o.put("delivery_time", p.get("delivery_time"));
        o.put("postscript", p.get("postscript"));
        o.put("add_time", format(MINUTE, now));
        o.put("goods_amount", money(goodsAmount));
        o.put("shipping_fee", money(shipping));
        o.put("discount", money(discount));
        o.put("order_amount", money(total));
        o.put("has_eval", "0");
        o.put("level_id", "0");
        o.put("goods", orderGoods);
        JSONObject extm = new JSONObject(true);
        extm.put("consignee", address.getString("consignee"));
        extm.put("phone_mob", address.getString("phone_mob"));
        extm.put("address", address.getString("region_name") + address.getString("address"));
        extm.put("shipping_fee", money(shipping));
        o.put("extm", extm);
        orders.add(o);

        for (JSONObject line : lines) {
            JSONObject g = goods.get(line.getString("goods_id"));
            int quantity = line.getIntValue("quantity");
            g.put("stock", g.getIntValue("stock") - quantity);
            g.put("sales", g.getIntValue("sales") + quantity);
            if (line.getString("spike_id") != null) {
                JSONObject item = spikeItem(spike(line.getString("spike_id")), g.getString("goods_id"));
                item.put("sales_num", item.getIntValue("sales_num") + quantity);
            }
        }
        cart(u).removeAll(lines);
        if (coupon != null) {
            coupon.put("order_id", o.getString("order_id"));
        }
        JSONObject r = new JSONObject(true);
        r.put("order_id", o.getString("order_id"));
        return ok("订单提交成功", r);
    }

    /** The OrderInfo the app reads (with order_goods for the list). */
    private static JSONObject orderInfo(JSONObject o) {
        JSONObject v = new JSONObject(true);
        for (String key : new String[]{"order_id", "order_sn", "status", "seller_name", "add_time", "goods_amount",
                "discount", "order_amount", "has_eval", "level_id", "postscript"}) {
            v.put(key, o.getString(key));
        }
        v.put("order_goods", o.getJSONArray("goods"));
        return v;
    }

    private JSONObject orderCounts(JSONObject u) {
        int notPay = 0;
        int receiving = 0;
        int evaluate = 0;
        for (JSONObject o : orders) {
            if (!o.getString("user_id").equals(u.getString("user_id"))) {
                continue;
            }
            switch (o.getString("status")) {
                case "11": notPay++; break;
                case "20":
                case "30": receiving++; break;
                case "40": evaluate += "0".equals(o.getString("has_eval")) ? 1 : 0; break;
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("not_pay", String.valueOf(notPay));
        r.put("not_Receiving", String.valueOf(receiving));
        r.put("not_evaluate", String.valueOf(evaluate));
        return r;
    }

    /** status filter: 0 all, 1 unpaid, 2 to receive, 3 to evaluate, 4 finished, 5 cancelled; newest first. */
    private Object orderList(Map<String, String> p) {
        JSONObject u = user(p);
        String filter = blank(p.get("status")) ? "0" : p.get("status").trim();
        List<JSONObject> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject o = orders.get(i);
            String s = o.getString("status");
            boolean match;
            switch (filter) {
                case "1": match = s.equals("11"); break;
                case "2": match = s.equals("20") || s.equals("30"); break;
                case "3": match = s.equals("40") && "0".equals(o.getString("has_eval")); break;
                case "4": match = s.equals("40"); break;
                case "5": match = s.equals("0"); break;
                default: match = true;
            }
            if (match && o.getString("user_id").equals(u.getString("user_id"))) {
                list.add(orderInfo(o));
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("orders", page(list, p, number(p.get("pagesize"), 10)));
        r.put("order_num", orderCounts(u));
        return ok("", r);
    }

    private Object orderDetails(Map<String, String> p) {
        JSONObject o = order(user(p), need(p, "order_id", "订单不存在"));
        JSONObject r = new JSONObject(true);
        r.put("order_info", orderInfo(o));
        r.put("goods_list", o.getJSONArray("goods"));
        r.put("extm_info", o.getJSONObject("extm"));
        return ok("", r);
    }

    private Object orderFinish(Map<String, String> p) {
        JSONObject o = order(user(p), need(p, "order_id", "订单不存在"));
        if (!o.getString("status").equals("30") && !o.getString("status").equals("20")) {
            throw new Fail("该订单不能确认收货");
        }
        o.put("status", "40");
        return ok("确认收货成功", "确认收货成功");
    }

    /** Unpaid order → cancelled; its stock, spike sales and coupon come back. */
    private Object orderCancel(Map<String, String> p) {
        JSONObject o = order(user(p), need(p, "order_id", "订单不存在"));
        if (!o.getString("status").equals("11")) {
            throw new Fail("该订单不能取消");
        }
        o.put("status", "0");
        for (Object x : o.getJSONArray("goods")) {
            JSONObject item = (JSONObject) x;
            JSONObject g = goods.get(item.getString("goods_id"));
            int quantity = item.getIntValue("quantity");
            g.put("stock", g.getIntValue("stock") + quantity);
            g.put("sales", Math.max(0, g.getIntValue("sales") - quantity));
            if (item.getString("spike_id") != null) {
                JSONObject s = spikeItem(spike(item.getString("spike_id")), g.getString("goods_id"));
                s.put("sales_num", Math.max(0, s.getIntValue("sales_num") - quantity));
            }
        }
        for (JSONObject c : coupons.getOrDefault(o.getString("user_id"), new ArrayList<>())) {
            if (o.getString("order_id").equals(c.getString("order_id"))) {
                c.remove("order_id");
            }
        }
        return ok("取消订单成功", new JSONObject());
    }

    private Object onlinePay(Map<String, String> p) {
        JSONObject o = order(user(p), need(p, "order_id", "订单不存在"));
        if (!o.getString("status").equals("11")) {
            throw new Fail("该订单无需支付");
        }
        JSONObject order = new JSONObject(true);
        order.put("order_sn", o.getString("order_sn"));
        order.put("order_amount", o.getString("order_amount"));
        JSONObject r = new JSONObject(true);
        r.put("order", order);
        r.put("pay", seed.getJSONArray("payments"));
        return ok("", r);
    }

    /**
     * Alipay parameters. This stand-in holds no merchant account: partner and seller name the stand-in, and the key
     * the app signs with is made for this run only; the app's PayTask (a billing stand-in) then takes no money.
     */
    private Object alipay(Map<String, String> p) {
        JSONObject o = order(null, need(p, "order_id", "订单不存在"));
        if (!o.getString("status").equals("11")) {
            throw new Fail("该订单无需支付");
        }
        JSONObject r = new JSONObject(true);
        r.put("order_id", o.getString("order_id"));
        r.put("order_sn", o.getString("order_sn"));
        r.put("order_amount", o.getString("order_amount"));
        r.put("subject", "药小二订单" + o.getString("order_sn"));
        r.put("seller", "pay@yao.shop.example");
        r.put("partner", "stand-in");
        r.put("notify_url", API + "app=order&act=alipay_notify");
        r.put("privatekey", payKey());
        return ok("", r);
    }

    private String payKey;

    /** A Base64 PKCS8 RSA private key made on first use, never a real merchant key. */
    private String payKey() {
        if (payKey == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(1024, random);
                payKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return payKey;
    }

    /** Out-of-band status change (payment notify, shipping). */
    synchronized void advance(String orderId, String from, String to) {
        for (JSONObject o : orders) {
            if (o.getString("order_id").equals(orderId) && o.getString("status").equals(from)) {
                o.put("status", to);
            }
        }
    }

    private Object orderEval(Map<String, String> p) {
        JSONObject o = order(user(p), need(p, "order_id", "订单不存在"));
        String level = p.get("level_id");
        if (!"1".equals(level) && !"2".equals(level) && !"3".equals(level)) {
            throw new Fail("请选择评价等级");
        }
        if (!o.getString("status").equals("40")) {
            throw new Fail("订单完成后才能评价");
        }
        if (!"0".equals(o.getString("has_eval"))) {
            throw new Fail("该订单已评价");
        }
        List<String> labels = split(p.get("label_id"));
        for (String label : labels) {
            if (seed.getJSONArray("eval_labels").stream().noneMatch(x -> ((JSONObject) x).getString("label_id").equals(label))) {
                throw new Fail("评价标签不存在");
            }
        }
        o.put("has_eval", "1");
        o.put("level_id", level);
        o.put("eval_labels", String.join(",", labels));
        o.put("eval_remark", p.get("remark"));
        return ok("评论成功", new JSONObject());
    }

    // ---------------------------------------------------------------- spikes and activities

    private JSONObject spikeEntry(JSONObject s, JSONObject item) {
        JSONObject g = goods.get(item.getString("goods_id"));
        JSONObject v = new JSONObject(true);
        v.put("spike_id", s.getString("spike_id"));
        v.put("goods_id", g.getString("goods_id"));
        v.put("spike_price", item.getString("spike_price"));
        v.put("price", g.getString("price"));
        v.put("spike_stock", item.getString("spike_stock"));
        v.put("sales_num", item.getString("sales_num"));
        v.put("start_time", s.getString("start_time"));
        v.put("end_time", s.getString("end_time"));
        v.put("goods_name", g.getString("goods_name"));
        v.put("medicine_dose", g.getString("medicine_dose"));
        v.put("default_image", image(g));
        return v;
    }

    private Object spikeIndex() {
        JSONArray list = new JSONArray();
        for (JSONObject s : spikes) {
            JSONObject v = new JSONObject(true);
            for (String key : new String[]{"spike_id", "start_time", "end_time"}) {
                v.put(key, s.getString(key));
            }
            list.add(v);
        }
        JSONObject r = new JSONObject(true);
        r.put("cur_time", (int) now());
        r.put("spike_list", list);
        return ok("", r);
    }

    private Object spikeGoods(Map<String, String> p) {
        JSONObject s = spike(need(p, "spike_id", "秒杀活动不存在"));
        JSONArray list = new JSONArray();
        for (Object item : s.getJSONArray("goods")) {
            list.add(spikeEntry(s, (JSONObject) item));
        }
        if (list.isEmpty()) {
            throw new Fail("本场暂无秒杀商品");
        }
        JSONObject r = new JSONObject(true);
        r.put("cur_time", (int) now());
        r.put("spike_list", list);
        return ok("", r);
    }

    /** The home snap-up card: the running session's (else the next one's) first goods still in stock. */
    private Object spikeHome() {
        long now = now();
        for (JSONObject s : spikes) {
            if (now >= s.getLongValue("end_time")) {
                continue;
            }
            for (Object o : s.getJSONArray("goods")) {
                JSONObject item = (JSONObject) o;
                if (item.getIntValue("spike_stock") > item.getIntValue("sales_num")) {
                    JSONObject v = spikeEntry(s, item);
                    v.put("cur_time", (int) now);
                    return ok("", v);
                }
            }
        }
        throw new Fail("暂无秒杀活动");
    }

    private static JSONObject activityEntity(JSONObject a) {
        String id = a.getString("activity_id");
        JSONObject v = new JSONObject(true);
        v.put("activity_id", id);
        v.put("activity_name", a.getString("activity_name"));
        v.put("banner", BASE + "uploads/activity/" + id + "_banner_750x300.png");
        v.put("banner_width", "750");
        v.put("banner_height", "300");
        v.put("rule_img", BASE + "uploads/activity/" + id + "_rule_750x500.png");
        v.put("rule_width", "750");
        v.put("rule_height", "500");
        v.put("back_img", BASE + "uploads/activity/" + id + "_back_750x1334.png");
        v.put("is_index", a.getString("is_index"));
        v.put("to_spike", a.getString("to_spike"));
        return v;
    }

    private Object activityList() {
        long now = now();
        JSONArray list = new JSONArray();
        for (JSONObject a : activities) {
            if (a.getLongValue("start_time") <= now && now < a.getLongValue("end_time")) {
                list.add(activityEntity(a));
            }
        }
        return ok("", list);
    }

    private Object activityInfo(Map<String, String> p) {
        String id = need(p, "activity_id", "活动不存在");
        JSONObject a = activities.stream().filter(x -> x.getString("activity_id").equals(id)).findFirst()
                .orElseThrow(() -> new Fail("活动不存在"));
        JSONArray favs = new JSONArray();
        for (Object key : a.getJSONArray("fav")) {
            for (Object o : seed.getJSONArray("cdkeys")) {
                JSONObject k = (JSONObject) o;
                if (k.getString("cdkey").equals(key)) {
                    JSONObject t = template(k);
                    JSONObject v = new JSONObject(true);
                    v.put("favourable_name", t.getString("favourable_name"));
                    v.put("cdkey", k.getString("cdkey"));
                    v.put("alt", t.getString("alt"));
                    v.put("favourable_amount", t.getString("favourable_amount"));
                    favs.add(v);
                }
            }
        }
        JSONArray cats = new JSONArray();
        for (Object o : a.getJSONArray("cats")) {
            JSONObject c = (JSONObject) o;
            JSONArray list = new JSONArray();
            for (Object goodsId : c.getJSONArray("goods")) {
                JSONObject g = goodsOf(goodsId.toString());
                JSONObject v = new JSONObject(true);
                v.put("goods_id", g.getString("goods_id"));
                v.put("goods_name", g.getString("goods_name"));
                v.put("price", g.getString("price"));
                v.put("market_price", g.getString("market_price"));
                v.put("default_image", image(g));
                list.add(v);
            }
            JSONObject v = new JSONObject(true);
            v.put("cat_name", c.getString("cat_name"));
            v.put("goods_list", list);
            cats.add(v);
        }
        JSONObject r = new JSONObject(true);
        r.put("activity_info", activityEntity(a));
        r.put("fav_list", favs);
        r.put("cat_list", cats);
        return ok("", r);
    }

    private Object ads() {
        JSONArray list = new JSONArray();
        int i = 1;
        for (Object o : seed.getJSONArray("ads")) {
            JSONObject a = (JSONObject) o;
            JSONObject v = new JSONObject(true);
            v.put("title", a.getString("title"));
            v.put("link", a.getString("link"));
            v.put("logo", BASE + "uploads/ad/" + (i++) + "_750x400.png");
            list.add(v);
        }
        return ok("", list);
    }

    // ---------------------------------------------------------------- doctors and articles

    private Object doctors(Map<String, String> p) {
        List<JSONObject> list = new ArrayList<>();
        int i = 1;
        for (Object o : seed.getJSONArray("doctors")) {
            JSONObject v = new JSONObject(true);
            v.putAll((JSONObject) o);
            v.put("logo", BASE + "uploads/doctor/" + (i++) + "_200x200.png");
            list.add(v);
        }
        JSONObject r = new JSONObject(true);
        r.put("doctors_list", page(list, p, 10));
        return ok("", r);
    }

    private Object articles(Map<String, String> p) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : seed.getJSONArray("articles")) {
            JSONObject a = (JSONObject) o;
            JSONObject v = new JSONObject(true);
            for (String key : new String[]{"article_id", "title", "add_time", "description"}) {
                v.put(key, a.getString(key));
            }
            v.put("logo", BASE + "uploads/article/" + a.getString("article_id") + "_300x200.png");
            list.add(v);
        }
        JSONObject r = new JSONObject(true);
        r.put("articles_list", page(list, p, 5));
        return ok("", r);
    }

    private String articlePage(String id) {
        for (Object o : seed.getJSONArray("articles")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("article_id").equals(id)) {
                StringBuilder b = new StringBuilder("<h1>").append(escape(a.getString("title"))).append("</h1>")
                        .append("<p class=\"time\">").append(escape(a.getString("add_time"))).append("</p>")
                        .append("<img src=\"").append(BASE).append("uploads/article/").append(id).append("_300x200.png\">");
                for (Object para : a.getJSONArray("content")) {
                    b.append("<p>").append(escape(para.toString())).append("</p>");
                }
                return html(a.getString("title"), b.toString());
            }
        }
        return html("文章不存在", "<p>文章不存在或已删除</p>");
    }

    private String invitePage(String code) {
        JSONObject inviter = findUser("code", code);
        String text = seed.getJSONObject("recommend_desc").getJSONObject("recommend_text").getString("setting_value");
        return html("药小二邀请", "<h1>" + escape(seed.getJSONObject("recommend_desc").getJSONObject("share").getString("setting_value"))
                + "</h1><p>" + escape(text) + "</p>"
                + (inviter == null ? "<p>邀请码无效</p>" : "<p>注册时填写邀请码：<b>" + escape(code) + "</b></p>"));
    }
}
