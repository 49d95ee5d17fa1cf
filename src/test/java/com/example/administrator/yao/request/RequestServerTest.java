package com.example.administrator.yao.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.global.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(YaoTestRunner.class)
public class RequestServerTest {

    private final AtomicReference<BaseResponse> success = new AtomicReference<>();
    private final AtomicReference<String> failure = new AtomicReference<>();

    @Before
    public void setUp() {
        Shop.start();
    }

    private void call(String key, String tokenAct, String... values) {
        success.set(null);
        failure.set(null);
        RequestServerManager.getInstance().handleMethod(null, null, null, false,
                Constant.getRootUrl() + key, tokenAct,
                RequestServerManager.getInstance().getRequestParams(key, values),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        success.set(result);
                    }

                    @Override
                    public void onFail(int code, String errorMessage, String content) {
                        failure.set(code + ":" + errorMessage);
                    }
                });
        Shop.waitFor(() -> success.get() != null || failure.get() != null);
    }

    @Test
    public void doneTrueIsParsedIntoItsBeanAndDoneFalseBringsTheServersMessage() {
        call("app=member&act=login", "login", "13800138000", "123456");
        assertNull(failure.get());
        UserBean user = JSON.parseObject(success.get().getRetval().toString(), UserBean.class);
        assertEquals("13800138000", user.getUser_name());

        call("app=member&act=login", "login", "13800138000", "wrong");
        assertNull(success.get());
        assertEquals(RequestServer.RESULT_FALSE + ":密码错误", failure.get());
    }

    @Test
    public void requestsSentTogetherEachCarryTheirOwnToken() {
        final AtomicReference<String> second = new AtomicReference<>();
        RequestServerManager.getInstance().handleMethodGet(null, null, null, false,
                Constant.getRootUrl() + "app=popular", "index",
                RequestServerManager.getInstance().getRequestParams("app=popular", "index"),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        second.set("ok");
                    }

                    @Override
                    public void onFail(int code, String errorMessage, String content) {
                        second.set(errorMessage);
                    }
                });
        call("app=member&act=login", "login", "13800138000", "123456");
        Shop.waitFor(() -> second.get() != null);
        assertNull(failure.get());
        assertEquals("ok", second.get());
    }

    @Test
    public void aTokenMadeForAnotherActIsRefused() {
        call("app=member&act=login", "register", "13800138000", "123456");
        assertEquals(RequestServer.RESULT_FALSE + ":token验证失败", failure.get());
    }
}
