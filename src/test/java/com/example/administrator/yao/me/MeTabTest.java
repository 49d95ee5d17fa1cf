/*
 * Tests the 我的 tab of MainActivity, reached through MeTab. The first test places an unpaid order
 * for a new user and gives them an avatar URL, moves the default time zone to just after local
 * midnight, and checks the head's name, greeting, badges, links and avatar handling. The other two
 * tests check which screen each row opens when logged in and when logged out. The test may change
 * the default time zone, so tearDown puts it back after each test.
 */
package com.example.administrator.yao.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.AboutActivity;
import com.example.administrator.yao.activity.AddressManagementActivity;
import com.example.administrator.yao.activity.ChangeUserInfoActivity;
import com.example.administrator.yao.activity.CouponActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.OpenAreaActivity;
import com.example.administrator.yao.activity.OrderActivity;
import com.example.administrator.yao.activity.RecommendActivity;
import com.example.administrator.yao.activity.SuggestActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.fragment.UserAboutFragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

@RunWith(YaoTestRunner.class)
public class MeTabTest {

    private MainActivity main;
    /**
     * The default zone as the test instance is created, before any test changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Clicks and returns the class of the activity started next; each call takes one intent off
     * the shadow's queue, so each click is checked against its own intent.
     */
    private String opens(View view) {
        view.performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** The badge beside an order shortcut's icon in the tab's head. */
    private TextView badge(int icon) {
        return Views.badge(MeTab.list(main).getChildAt(0), icon);
    }

    @Test
    public void theHeadShowsTheUserAndTheUnpaidOrderBadge() {
        UserBean user = Shop.logInNewUser();
        // an order placed behind the app's back and left unpaid (online payment)
        Shop.addAddress(user, "张三", "440305", "1");
        Shop.addToCart(user, "1", 1);
        Shop.placeOrder(user, "0");
        // an avatar as an upload leaves it: loaded from the server once, then kept under /yaoxiaoer/logo/
        String face = "face_" + user.getUser_id() + ".png";
        user.setPortrait("http://yao.shop.example/uploads/portrait/" + face);
        File kept = new File(Environment.getExternalStorageDirectory() + "/yaoxiaoer/logo/" + face);
        // a zone where it is now the hour after midnight
        int offset = (24 - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24;
        // Offsets above 12 are taken as negative instead, so 21 becomes -3; ZoneOffset.ofHours
        // accepts only -18 to 18, and the local hour is 0 either way.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 12 ? offset - 24 : offset)));
        main = MeTab.open();
        // The avatar file appears on external storage once it has been loaded.
        Shop.waitFor(kept::isFile);
        Shop.waitFor(() -> badge(R.id.imageView_payment).getVisibility() == View.VISIBLE);
        // The payment badge counts the one unpaid order; the badges for received and evaluated
        // orders stay hidden.
        assertEquals("1", badge(R.id.imageView_payment).getText().toString());
        assertEquals(View.GONE, badge(R.id.imageView_received).getVisibility());
        assertEquals(View.GONE, badge(R.id.imageView_evaluated).getVisibility());
        View head = MeTab.list(main).getChildAt(0);
        assertEquals(user.getNick_name(), Views.text(head, R.id.textView_login_text));
        assertEquals(View.VISIBLE, head.findViewById(R.id.textView_hello).getVisibility());
        // Just after midnight the greeting reads 早上好.
        assertEquals("早上好", Views.text(head, R.id.textView_hello));
        // The payment shortcut opens the orders screen and the avatar opens the user info screen.
        assertEquals(OrderActivity.class.getName(), opens(head.findViewById(R.id.linearLayout_payment)));
        assertEquals(ChangeUserInfoActivity.class.getName(), opens(head.findViewById(R.id.relativeLayout_logo)));

        // the kept copy is shown at the next build; once it is gone, the build after that shows no recycled bitmap
        MeTab.list(main).getAdapter().notifyDataSetChanged();
        kept.delete();
        // Clears ImageLoader's memory cache so the next build cannot reuse a bitmap held there.
        ImageLoader.getInstance().clearMemoryCache();
        MeTab.list(main).getAdapter().notifyDataSetChanged();
        Drawable logo = ((ImageView) head.findViewById(R.id.imageView_logo)).getDrawable();
        // After the file is gone, the avatar may show anything except a bitmap that has been
        // recycled.
        assertFalse(logo instanceof BitmapDrawable && ((BitmapDrawable) logo).getBitmap().isRecycled());
    }

    @Test
    public void eachRowOpensItsScreen() {
        Shop.logInNewUser();
        new UserAboutFragment().setUserVisibleHint(true);  // a page made current before its view: nothing yet
        main = MeTab.open();
        // Logged in, each row opens its own screen.
        assertEquals(OrderActivity.class.getName(), opens(MeTab.row(main, R.string.order)));
        assertEquals(AddressManagementActivity.class.getName(), opens(MeTab.row(main, R.string.address)));
        assertEquals(RecommendActivity.class.getName(), opens(MeTab.row(main, R.string.recommend)));
        assertEquals(CouponActivity.class.getName(), opens(MeTab.row(main, R.string.user_coupons)));
        assertEquals(OpenAreaActivity.class.getName(), opens(MeTab.row(main, R.string.open_store)));
        assertEquals(SuggestActivity.class.getName(), opens(MeTab.row(main, R.string.suggest)));
        assertEquals(AboutActivity.class.getName(), opens(MeTab.row(main, R.string.about)));
    }

    @Test
    public void loggedOutTheRowsThatNeedAUserOpenTheLogin() {
        main = MeTab.open();
        String login = LoginAndRegisterActivity.class.getName();
        // Logged out, the head shows no greeting, and the avatar opens the login screen.
        assertEquals(View.GONE, MeTab.list(main).getChildAt(0).findViewById(R.id.textView_hello).getVisibility());
        assertEquals(login, opens(MeTab.list(main).getChildAt(0).findViewById(R.id.relativeLayout_logo)));
        assertEquals(login, opens(MeTab.row(main, R.string.order)));
        assertEquals(login, opens(MeTab.row(main, R.string.address)));
        assertEquals(login, opens(MeTab.row(main, R.string.recommend)));
        assertEquals(login, opens(MeTab.row(main, R.string.user_coupons)));
        assertEquals(login, opens(MeTab.row(main, R.string.suggest)));
        // Open areas and About need no user, so they open their screens even when logged out.
        assertEquals(OpenAreaActivity.class.getName(), opens(MeTab.row(main, R.string.open_store)));
        assertEquals(AboutActivity.class.getName(), opens(MeTab.row(main, R.string.about)));
    }
}
