/*
 * Tests RequestServerManager against the test shop server. call sends a POST with no screen, list
 * or swipe and waits for either callback. send issues a fixed login request from a screen,
 * optionally with a list and swipe, by POST or GET, and does not wait. recorder's callback stores
 * the onSuccess result in success and "code:message" from onFail in failure. call and send clear
 * both fields before each request, so a wait sees only the outcome of the latest request. The
 * tests cover bean parsing, server messages, tokens for parallel requests and for the wrong act,
 * the loading and error dialogs, and the row counts reported for load-more.
 */
package com.example.administrator.yao.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.AboutActivity;
import com.example.administrator.yao.activity.GBaseActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(YaoTestRunner.class)
public class RequestServerTest {

    /**
     * These holders are shared by all the callbacks from recorder and by the waits that poll them.
     */
    private final AtomicReference<BaseResponse> success = new AtomicReference<>();
    private final AtomicReference<String> failure = new AtomicReference<>();

    @Before
    public void setUp() {
        Shop.start();
    }

    /**
     * key is the URL suffix and also the first argument to getRequestParams; tokenAct names the
     * act the token is made for.
     */
    private void call(String key, String tokenAct, String... values) {
        success.set(null);
        failure.set(null);
        RequestServerManager.getInstance().handleMethod(null, null, null, false,
                Constant.getRootUrl() + key, tokenAct,
                RequestServerManager.getInstance().getRequestParams(key, values),
                BaseResponse.class, recorder());
        // The wait ends on whichever callback fires first, so each assertion then checks that the
        // other holder stayed null.
        Shop.waitFor(() -> success.get() != null || failure.get() != null);
    }

    /** A callback that keeps what the request layer hands it in success or failure. */
    private ICallBackForRequestServer<BaseResponse> recorder() {
        return new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                success.set(result);
            }

            @Override
            public void onFail(int code, String errorMessage, String content) {
                // Code and message are kept in one string, so a single equality checks both; for
                // example, RESULT_FALSE followed by ":" and the server's message.
                failure.set(code + ":" + errorMessage);
            }
        };
    }

    /** A request from a screen (and its list), by POST or GET, to the url; not waited for. */
    private void send(GBaseActivity screen, MaterialListView list, SuperSwipeRefresh swipe, boolean isLoadMore,
                      boolean get, String url) {
        success.set(null);
        failure.set(null);
        ICallBackForRequestServer<BaseResponse> callBack = recorder();
        // The key and credentials are fixed; only the URL and the method vary, so an unknown URL
        // reaches a page that is not JSON.
        String key = "app=member&act=login";
        if (get) {
            RequestServerManager.getInstance().handleMethodGet(screen, list, swipe, isLoadMore, url, "login",
                    RequestServerManager.getInstance().getRequestParams(key, "13800138000", "123456"), BaseResponse.class, callBack);
        } else {
            RequestServerManager.getInstance().handleMethod(screen, list, swipe, isLoadMore, url, "login",
                    RequestServerManager.getInstance().getRequestParams(key, "13800138000", "123456"), BaseResponse.class, callBack);
        }
    }

    @Test
    public void doneTrueIsParsedIntoItsBeanAndDoneFalseBringsTheServersMessage() {
        call("app=member&act=login", "login", "13800138000", "123456");
        assertNull(failure.get());
        // retval holds the user data, which is parsed again into a UserBean to read the user name.
        UserBean user = JSON.parseObject(success.get().getRetval().toString(), UserBean.class);
        assertEquals("13800138000", user.getUser_name());

        call("app=member&act=login", "login", "13800138000", "wrong");
        assertNull(success.get());
        // A false answer reaches onFail with RESULT_FALSE as its code and the server's message as
        // its text.
        assertEquals(RequestServer.RESULT_FALSE + ":密码错误", failure.get());
    }

    @Test
    public void requestsSentTogetherEachCarryTheirOwnToken() {
        final AtomicReference<String> second = new AtomicReference<>();
        // The GET is sent first and is not waited on, then call's POST follows; both succeeding
        // shows that neither request's token replaced the other's.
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
        // The token is made for "register" but sent with the login act, and the server refuses it.
        call("app=member&act=login", "register", "13800138000", "123456");
        assertEquals(RequestServer.RESULT_FALSE + ":token验证失败", failure.get());
    }

    @Test
    public void aFailedRequestTakesItsLoadingDialogAwayAndShowsTheError() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Both the POST and the GET path go through the same failure handling.
        for (boolean get : new boolean[]{false, true}) {
            send(screen, null, null, false, get, "http://yao.shop.example/none.php?");
            // Passing a screen makes the request show a loading dialog as soon as it is sent.
            SweetAlertDialog loading = Views.shown(SweetAlertDialog.class);
            Shop.waitFor(() -> failure.get() != null);
            // the server's error page is no JSON
            assertEquals(RequestServer.ERROR_EXCEPTION + ":" + RequestServer.ERROR_EXCEPTION_TIP, failure.get());
            assertFalse(loading.isShowing());
            // After the failure, a new dialog shows ERROR_EXCEPTION_TIP as its title.
            SweetAlertDialog error = Views.shown(SweetAlertDialog.class);
            assertEquals(RequestServer.ERROR_EXCEPTION_TIP,
                    Views.text(error.getWindow().getDecorView(), cn.pedant.SweetAlert.R.id.title_text));
            // The error dialog is dismissed so that it does not remain shown when the next round
            // looks for a dialog.
            error.dismiss();
        }
    }

    @Test
    public void theLoadingDialogGoesWhenTheAnswerComesToAStoppedOrFinishingScreen() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        send(controller.get(), null, null, false, false, Constant.getRootUrl() + "app=member&act=login");
        SweetAlertDialog loading = Views.shown(SweetAlertDialog.class);
        // The screen is stopped before the answer arrives; once it is resumed, the loading dialog
        // must already be gone.
        controller.pause().stop();
        Shop.waitFor(() -> success.get() != null);
        controller.start().resume();
        assertFalse(loading.isShowing());

        send(controller.get(), null, null, false, false, Constant.getRootUrl() + "app=member&act=login");
        SweetAlertDialog again = Views.shown(SweetAlertDialog.class);
        // The second case finishes the screen instead of stopping it; the answer must still take
        // the dialog away.
        controller.get().finish();
        Shop.waitFor(() -> success.get() != null);
        assertFalse(again.isShowing());
    }

    @Test
    public void aFailedLoadMoreAddsNoRowsAndAnEmptyListCountsFromNone() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        MaterialListView list = new MaterialListView(screen, null);
        final List<Integer> added = new ArrayList<>();
        // Each count handed to updateSwipeRefreshSuccess is recorded before the normal handling
        // runs.
        SuperSwipeRefresh swipe = new SuperSwipeRefresh(screen, null) {
            @Override
            public void updateSwipeRefreshSuccess(int loadMoreCount, boolean isLoadMore) {
                added.add(loadMoreCount);
                super.updateSwipeRefreshSuccess(loadMoreCount, isLoadMore);
            }
        };
        // setView ties the hand-built swipe to the list, so the request layer reports through it.
        swipe.setView(screen, list);
        // Three existing rows make the list non-empty, so a failed load-more can be checked for
        // adding none.
        for (int i = 0; i < 3; i++) {
            list.add(new AlphaCard(screen));
        }
        for (int i = 0; i < 2; i++) {
            send(screen, list, swipe, true, i == 1, "http://yao.shop.example/none.php?");
            Shop.waitFor(() -> added.size() == 1);
            assertEquals(1, (int) added.remove(0));  // nothing added, plus the one a load-more always counts
            Views.shown(SweetAlertDialog.class).dismiss();
        }
        // With the list cleared and isLoadMore false, a successful request reports a count of 0.
        list.clear();
        send(screen, list, swipe, false, false, Constant.getRootUrl() + "app=member&act=login");
        Shop.waitFor(() -> added.size() == 1);
        assertEquals(0, (int) added.get(0));
    }
}
