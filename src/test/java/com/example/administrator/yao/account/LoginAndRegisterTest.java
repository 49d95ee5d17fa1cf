package com.example.administrator.yao.account;

import static com.example.administrator.yao.account.Screens.click;
import static com.example.administrator.yao.account.Screens.storedUser;
import static com.example.administrator.yao.account.Screens.type;
import static com.example.administrator.yao.account.Screens.waitForAnswer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.global.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shopserver.ShopServer;

/** J2 log in and J3 register, on LoginAndRegisterActivity's card, against the shop server stand-in. */
@RunWith(YaoTestRunner.class)
public class LoginAndRegisterTest {

    /**
     * Kept, not only the activity, so that leavingTheScreenEndsTheCodeCountdown can pause, stop
     * and destroy the screen.
     */
    private ActivityController<LoginAndRegisterActivity> controller;
    private Activity screen;

    @Before
    public void setUp() {
        Shop.start();
        controller = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup();
        screen = controller.get();
    }

    @Test
    public void logInStoresTheUserAndOpensTheHomeScreen() {
        // This phone and password are expected to log in the account that the home screen greets
        // as 药友小王.
        type(screen, R.id.editText_login_num, "13800138000");
        type(screen, R.id.editText_login_password, "123456");
        click(screen, R.id.button_login_button);
        // waitForAnswer gives the started intent, or null if a toast came first.
        Intent home = waitForAnswer(screen);

        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("13800138000", storedUser().getUser_name());
        // The session token in the pref and the one in memory must be the same.
        assertEquals(storedUser().getUser_checked(), App.getInstance().getUserBean().getUser_checked());
        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals("药友小王", ((TextView) main.findViewById(R.id.textView_login_text)).getText().toString());
    }

    @Test
    public void logInRefusesAnEmptyPhoneAndShowsTheServersMessage() {
        // With the phone left empty, the screen refuses before any request, so the toast is
        // already there after click and no wait is needed.
        type(screen, R.id.editText_login_password, "123456");
        click(screen, R.id.button_login_button);
        assertEquals("手机号/密码 不能为空", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.editText_login_num, "13800138000");
        type(screen, R.id.editText_login_password, "654321");
        click(screen, R.id.button_login_button);
        // A wrong password gets only a toast, so waitForAnswer gives null; the login button must
        // be clickable again and no user is set.
        assertNull(waitForAnswer(screen));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.button_login_button).isClickable());
        assertNull(App.getInstance().getUserBean());
    }

    @Test
    public void registerWithTheSmsCodeAndARecommendCodeLogsTheNewUserIn() {
        // A recommend code belonging to another new user, used below as the inviter's code.
        String inviterCode = Shop.post("app=member&act=recommend_code", "recommend_code",
                "user_checked=" + Shop.logInNewUser().getUser_checked()).getJSONObject("retval").getString("code");
        String phone = Shop.newPhone();
        // Switching to the register card makes its content visible.
        click(screen, R.id.textView_register_text);
        assertTrue(screen.findViewById(R.id.relativeLayout_register_content).isShown());

        type(screen, R.id.editText_register_num, phone);
        click(screen, R.id.textView_send);
        TextView send = (TextView) screen.findViewById(R.id.textView_send);
        // Waits for the countdown to start; at most one second has gone, so the text reads 180 or
        // 179.
        Shop.waitFor(() -> send.getText().toString().endsWith("秒后重发"));
        assertTrue(send.getText().toString().matches("1(80|79)秒后重发"));
        assertFalse(send.isClickable());

        type(screen, R.id.editText_register_password, "abc123");
        type(screen, R.id.editText_register_code, ShopServer.smsCode(phone));
        type(screen, R.id.editText_register_user_code, inviterCode);
        click(screen, R.id.button_register_button);
        Intent home = waitForAnswer(screen);

        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, storedUser().getUser_name());
        assertEquals(phone, App.getInstance().getUserBean().getUser_name());

        // Moving the clock forward 180 seconds ends the countdown: the button shows its first text
        // again and is clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        assertEquals(screen.getString(R.string.send_codo), send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void registerNeedsPhonePasswordAndCode() {
        click(screen, R.id.textView_register_text);
        click(screen, R.id.textView_send);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.editText_register_num, Shop.newPhone());
        type(screen, R.id.editText_register_password, "abc123");
        click(screen, R.id.button_register_button);
        assertEquals("手机号/密码/验证码 不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheScreenEndsTheCodeCountdown() {
        click(screen, R.id.textView_register_text);
        type(screen, R.id.editText_register_num, Shop.newPhone());
        click(screen, R.id.textView_send);
        TextView send = (TextView) screen.findViewById(R.id.textView_send);
        Shop.waitFor(() -> send.getText().toString().endsWith("秒后重发"));
        // After destroy, five more seconds must leave the countdown text unchanged.
        controller.pause().stop().destroy();
        String left = send.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(left, send.getText().toString());
    }
}
