package com.example.administrator.yao.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.global.App;

import org.robolectric.shadows.ShadowToast;

/** What the account tests do on a screen: type, click, wait for the server's answer, read the stored user. */
final class Screens {

    private Screens() {
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Clicks the view; toasts shown before are forgotten. */
    static void click(View view) {
        // So that the latest toast can only come from this click.
        ShadowToast.reset();
        view.performClick();
        // Runs whatever the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen has started an activity or shown a toast since the click, and gives back the started one. */
    static Intent waitForAnswer(Activity screen) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so it is kept from the read that
        // found it; a lambda cannot assign a local, hence the array.
        Shop.waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null
                || ShadowToast.getTextOfLatestToast() != null);
        // Null when the answer was only a toast.
        return started[0];
    }

    /** The user kept in the pref "user_bean", or null. */
    static UserBean storedUser() {
        String json = AbSharedUtil.getString(App.getInstance(), "user_bean");
        // Null when nothing is stored under "user_bean".
        return json == null ? null : JSON.parseObject(json, UserBean.class);
    }
}
