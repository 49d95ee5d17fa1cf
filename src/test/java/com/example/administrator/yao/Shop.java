package com.example.administrator.yao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.Util.MD5Util;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.global.App;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import shopserver.ShopServer;

/**
 * The tests' side of the shop server stand-in: start it, set up and read a user's cart, addresses and orders behind
 * the app's back, and wait on the main looper while it answers.
 */
public final class Shop {

    private Shop() {
    }

    /**
     * Starts below 1000000 at a value taken from the clock; each call adds one.
     */
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 1000000));

    public static void start() {
        ShopServer.start();
    }

    /** A phone number no test has used yet in this JVM, as the server keeps its users for the whole run. */
    public static String newPhone() {
        // For example, a counter of 123457 gives "13900123457"; the modulo keeps the number at 11
        // digits.
        return String.format("139%08d", phones.incrementAndGet() % 100000000);
    }

    /**
     * Registers a new user on the server and logs it in the way the app's login does (pref "user_bean" and App),
     * for the jobs that need a user but are not about logging in.
     */
    public static UserBean logInNewUser() {
        start();
        String phone = newPhone();
        // The verify step comes first, because the register step below reads back the code it
        // issued for this phone.
        post("app=member&act=register&step=verify", "register", "phone_number=" + phone);
        JSONObject user = post("app=member&act=register&step=register", "register", "phone_number=" + phone
                + "&password=123456&verify_code=" + ShopServer.smsCode(phone));
        UserBean userBean = JSON.parseObject(user.getJSONObject("retval").toString(), UserBean.class);
        AbSharedUtil.putString(App.getInstance().getApplicationContext(), "user_bean", JSON.toJSONString(userBean));
        App.getInstance().setUserBean(userBean);
        return userBean;
    }

    /** A call straight to the server, with the app's token, for what a test sets up or checks behind the app's back. */
    public static JSONObject post(String route, String tokenAct, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://yao.shop.example/buy.php?" + route).openConnection();
            c.setDoOutput(true);
            // The token is the MD5 of the act, the two-digit day of the month and "yxe"; for
            // example, "add" on the 5th hashes "add05yxe".
            c.setRequestProperty("token", MD5Util.stringToMD5(tokenAct
                    + String.format("%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) + "yxe"));
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream()) {
                // readAllBytes needs Java 9 or later on the test JVM.
                return JSON.parseObject(new String(in.readAllBytes(), "UTF-8"));
            }
        } catch (Exception e) {
            // Any failure, including an error status, fails the calling test.
            throw new AssertionError(e);
        }
    }

    public static void addToCart(UserBean user, String goodsId, int quantity) {
        JSONObject r = post("app=cart&act=add", "add",
                "goods_id=" + goodsId + "&quantity=" + quantity + "&user_checked=" + user.getUser_checked());
        // The server's msg is shown when done is not "true".
        assertEquals(r.getString("msg"), "true", r.getString("done"));
    }

    public static JSONArray cart(UserBean user) {
        return post("app=cart&act=index", "index", "user_checked=" + user.getUser_checked()).getJSONArray("retval");
    }

    /** How many goods the cart holds (get_cart_sub's quantity). */
    public static int cartCount(UserBean user) {
        return post("app=cart&act=get_cart_sub", "get_cart_sub", "user_checked=" + user.getUser_checked())
                .getJSONObject("retval").getIntValue("quantity");
    }

    public static JSONArray addresses(UserBean user) {
        return post("app=address&act=index", "index", "user_checked=" + user.getUser_checked()).getJSONArray("retval");
    }

    /** Adds an address in the district (440305 南山区: the head store; 440304 福田区: a branch) and returns its id. */
    public static String addAddress(UserBean user, String consignee, String districtId, String isDefault) {
        JSONObject r = post("app=address&act=add", "add", "consignee=" + consignee + "&address=科技路1号&phone_mob=13912345678"
                + "&district_id=" + districtId + "&is_default=" + isDefault + "&user_checked=" + user.getUser_checked());
        assertEquals(r.getString("msg"), "true", r.getString("done"));
        JSONArray list = addresses(user);
        // Takes the last address as the new one, so it relies on the server listing addresses in
        // the order they were added.
        return list.getJSONObject(list.size() - 1).getString("addr_id");
    }

    /** Places an order from the whole cart, at the default address's store; returns its id. */
    public static String placeOrder(UserBean user, String paymentId) {
        JSONObject address = post("app=address&act=get_default_addr", "get_default_addr",
                "user_checked=" + user.getUser_checked()).getJSONObject("retval");
        // Ids are joined with commas, for example "12,15"; an empty cart sends an empty string.
        String goods = "";
        for (Object line : cart(user)) {
            goods += (goods.isEmpty() ? "" : ",") + ((JSONObject) line).getString("goods_id");
        }
        JSONObject r = post("app=order&act=add&version=v1_3", "add", "goods_id_str=" + goods + "&payment_id=" + paymentId
                + "&shipping_id=3&addr_id=" + address.getString("addr_id") + "&store_id=" + address.getString("store_id")
                + "&delivery_time=总店快递到家&user_checked=" + user.getUser_checked());
        assertEquals(r.getString("msg"), "true", r.getString("done"));
        return r.getJSONObject("retval").getString("order_id");
    }

    /** The order as the server now has it (get_info's retval). */
    public static JSONObject order(UserBean user, String orderId) {
        return post("app=order&act=get_info", "get_info", "order_id=" + orderId + "&user_checked=" + user.getUser_checked())
                .getJSONObject("retval");
    }

    /** Runs the main looper until the condition holds, as the app's answers come back on it. */
    public static void waitFor(Callable<Boolean> condition) {
        waitFor(condition, true);
        // A last idle, so whatever the final answer queued also runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the condition holds; without idle, the app's answers stay queued on the main looper meanwhile. */
    public static void waitFor(Callable<Boolean> condition, boolean idle) {
        // A 20-second limit for the whole wait.
        long end = System.currentTimeMillis() + 20000;
        try {
            // A null or false result keeps waiting.
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) {
                    // fail throws an AssertionError, which is not an Exception, so the catch below
                    // lets it through.
                    fail("timed out waiting for the shop server's answer");
                }
                if (idle) {
                    shadowOf(Looper.getMainLooper()).idle();
                }
                // The pause leaves time for the server's threads to answer between polls.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Wraps what the condition throws and an interrupted sleep.
            throw new AssertionError(e);
        }
    }
}
