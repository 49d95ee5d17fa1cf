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
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.ReSetPasswordOneActivity;
import com.example.administrator.yao.activity.ReSetPasswordTwoActivity;
import com.example.administrator.yao.global.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shopserver.ShopServer;

/** J4 reset password: from the login screen's link through both steps and back to logging in. */
@RunWith(YaoTestRunner.class)
public class ResetPasswordTest {

    /**
     * The account made in setUp; after the reset, its old password 123456 is tried and must be
     * refused.
     */
    private String phone;

    @Before
    public void setUp() {
        Shop.start();
        phone = Shop.logInNewUser().getUser_name();
        // Both copies are cleared: the pref, which storedUser reads, and the bean in memory.
        AbSharedUtil.putString(App.getInstance(), "user_bean", null);
        App.getInstance().setUserBean(null);
    }

    /** Opens the screen the intent names, as the system would. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checks that the intent names the expected screen before building it from that intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Step one as the user does it: send the code, type it, validate; gives back the started step two. */
    private Intent validate(Activity stepOne) {
        type(stepOne, R.id.editText_num, phone);
        click(stepOne, R.id.textView_send);
        TextView send = (TextView) stepOne.findViewById(R.id.textView_send);
        // Once the countdown starts, the text ends with 秒后再次获取 and the button is no longer
        // clickable.
        Shop.waitFor(() -> send.getText().toString().endsWith("秒后再次获取"));
        assertFalse(send.isClickable());
        type(stepOne, R.id.editText_code, ShopServer.smsCode(phone));
        click(stepOne, R.id.textView_button);
        // Gives step two's intent, or null if the screen answered with a toast only.
        return waitForAnswer(stepOne);
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        Activity login = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        click(login, R.id.textView_login_reset);
        // getNextStartedActivity takes the intent that the reset link started.
        Activity stepOne = open(ReSetPasswordOneActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("找回密码", ((TextView) stepOne.findViewById(R.id.gbase_title)).getText().toString());

        Intent next = validate(stepOne);
        // Step two receives the phone as the "phone" extra, and step one finishes.
        assertEquals(phone, next.getStringExtra("phone"));
        assertTrue(stepOne.isFinishing());
        Activity stepTwo = open(ReSetPasswordTwoActivity.class, next);
        type(stepTwo, R.id.editText_password1, "newpass1");
        type(stepTwo, R.id.editText_password2, "newpass1");
        click(stepTwo, R.id.textView_button);
        // On success, step two starts the login screen again and finishes.
        Intent loginAgain = waitForAnswer(stepTwo);
        assertEquals("重置密码成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(stepTwo.isFinishing());

        login = open(LoginAndRegisterActivity.class, loginAgain);
        type(login, R.id.editText_login_num, phone);
        type(login, R.id.editText_login_password, "123456");
        click(login, R.id.button_login_button);
        // The old password is now refused with a toast only.
        assertNull(waitForAnswer(login));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.editText_login_password, "newpass1");
        click(login, R.id.button_login_button);
        assertEquals(MainActivity.class.getName(), waitForAnswer(login).getComponent().getClassName());
        assertEquals(phone, storedUser().getUser_name());
    }

    @Test
    public void eachStepNeedsItsFieldsAndTheTwoPasswordsMustMatch() {
        // The controller is kept so step one can be destroyed later while its second countdown is
        // running.
        ActivityController<ReSetPasswordOneActivity> one = Robolectric.buildActivity(ReSetPasswordOneActivity.class).setup();
        Activity stepOne = one.get();
        click(stepOne, R.id.textView_send);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(stepOne, R.id.editText_num, phone);
        // With a phone but no code, validation is refused locally.
        click(stepOne, R.id.textView_button);
        assertEquals("手机号码/验证码不能为空", ShadowToast.getTextOfLatestToast());

        // a countdown run to its end gives the send button back as it was
        click(stepOne, R.id.textView_send);
        TextView send = (TextView) stepOne.findViewById(R.id.textView_send);
        Shop.waitFor(() -> send.getText().toString().endsWith("秒后再次获取"));
        // Running out 180 seconds makes the button clickable again, with its green ColorDrawable
        // background back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        assertTrue(send.isClickable());
        assertTrue(send.getBackground() instanceof ColorDrawable);
        assertEquals(stepOne.getColor(R.color.green), ((ColorDrawable) send.getBackground()).getColor());

        // validate starts a second countdown on the same send button.
        Activity stepTwo = open(ReSetPasswordTwoActivity.class, validate(stepOne));
        // step one is gone: its second countdown ends with it
        one.pause().stop().destroy();
        // Once step one is destroyed, five more seconds must leave its text as it was.
        String left = send.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(left, send.getText().toString());
        type(stepTwo, R.id.editText_password1, "newpass1");
        click(stepTwo, R.id.textView_button);
        // With only one password typed, step two refuses the form as incomplete.
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        type(stepTwo, R.id.editText_password2, "newpass2");
        click(stepTwo, R.id.textView_button);
        // Passwords that differ get only a toast, with no activity started, and the button stays
        // enabled.
        assertNull(waitForAnswer(stepTwo));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(stepTwo.findViewById(R.id.textView_button).isEnabled());
    }
}
