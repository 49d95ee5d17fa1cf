package com.example.administrator.yao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.Util.MD5Util;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.global.App;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import shopserver.ShopServer;

/** The tests' side of the shop server stand-in: start it, and wait on the main looper while it answers. */
public final class Shop {

    private Shop() {
    }

    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 1000000));

    public static void start() {
        ShopServer.start();
    }

    /** A phone number no test has used yet in this JVM, as the server keeps its users for the whole run. */
    public static String newPhone() {
        return String.format("139%08d", phones.incrementAndGet() % 100000000);
    }

    /**
     * Registers a new user on the server and logs it in the way the app's login does (pref "user_bean" and App),
     * for the jobs that need a user but are not about logging in.
     */
    public static UserBean logInNewUser() {
        start();
        String phone = newPhone();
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
            HttpURLConnection c = (HttpURLConnection) new URL("http://yao.shop.example/buy.php?" + route).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("token", MD5Util.stringToMD5(tokenAct
                    + String.format("%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) + "yxe"));
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return JSON.parseObject(body.toString("UTF-8"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, as the app's answers come back on it. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for the shop server's answer");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
