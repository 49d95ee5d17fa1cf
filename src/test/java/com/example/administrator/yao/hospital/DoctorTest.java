/*
 * Tests the doctor list, both on the main screen's hospital tab and on its own screen. The tests
 * cover listing, caching page 1, expanding a row, a row's dialog for calling or chatting online,
 * paging into an empty page, a row rebound to another doctor, and the tab line's position.
 * doctors() collects the doctor cards in a screen's window, and settle() lets the pager finish
 * scrolling before the tab line is read. setUp starts the shop and resets Ntalker, so the chat
 * counts checked later begin at zero.
 */
package com.example.administrator.yao.hospital;

import static com.example.administrator.yao.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ab.util.AbSharedUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.DoctorActivity;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.cardView.hospital.DoctorCardView;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import cn.xiaoneng.uiapi.Ntalker;

/** J26: the hospital tab's doctors, and a doctor's call and online-chat choices. */
@RunWith(YaoTestRunner.class)
public class DoctorTest {

    @Before
    public void setUp() {
        Shop.start();
        Ntalker.reset();
    }

    @Test
    public void hospitalTabListsTheDoctorsAndDialsThePickedOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches the main screen to the hospital tab, whose doctors then load asynchronously.
        activity.findViewById(R.id.textIcon2).performClick();
        Shop.waitFor(() -> doctors(activity).size() == 4);
        DoctorCardView second = doctors(activity).get(1);
        assertEquals("陈晓敏", text(second, R.id.textView_name));
        // The loaded page is cached in shared preferences under doctor_cache, and a second screen
        // reads it at once.
        assertTrue(AbSharedUtil.getString(activity, "doctor_cache").contains("陈晓敏"));
        DoctorActivity again = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        assertEquals(4, doctors(again).size());  // page 1 from the cache, before the server answers

        // Expanding flips the row's toggle label; the row is looked up again for the check after
        // the change.
        second.findViewById(R.id.textView_more).performClick();
        assertEquals("收起", text(doctors(activity).get(1), R.id.textView_more));

        second.performClick();
        // Tapping the row shows its dialog with the call and online choices.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.call).performClick();
        // The call choice starts a dial intent with the doctor's number, records a callDoctor
        // event with the doctor's name, and closes the dialog.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-86001002", dial.getDataString());
        assertEquals("陈晓敏", MobclickAgent.getEventAttributes("callDoctor").get("医生姓名"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void theLastPageEndsThePaging() {
        DoctorActivity activity = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        Shop.waitFor(() -> doctors(activity).size() == 4);
        MaterialListView list = (MaterialListView) doctors(activity).get(0).getParent();
        list.smoothScrollToPosition(3);  // the end of the list asks for page 2, which has no doctors
        assertEquals(5, list.getAdapter().getItemCount());  // the load-more row
        // Once the empty page arrives, the load-more row is removed, leaving the four doctors.
        Shop.waitFor(() -> list.getAdapter().getItemCount() == 4);
        list.smoothScrollToPosition(3);  // no more asking
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(4, doctors(activity).size());
    }

    @Test
    public void onlineChatFromGoodsDetailsOpensTheDoctorsChat() {
        UserBean user = Shop.logInNewUser();
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("goods_id", "1")).setup().get();
        // The goods screen's call link opens the doctor screen, which is built from that intent.
        goods.findViewById(R.id.linearLayout_call).performClick();
        Intent next = shadowOf(goods).getNextStartedActivity();
        DoctorActivity activity = Robolectric.buildActivity(DoctorActivity.class, next).setup().get();
        Shop.waitFor(() -> doctors(activity).size() == 4);

        doctors(activity).get(2).performClick();
        // Online chat for the third doctor opens exactly one chat, with that doctor's setting id,
        // under the logged-in user's nickname.
        ShadowDialog.getLatestDialog().findViewById(R.id.online).performClick();
        assertEquals("yxe_doctor_03", Ntalker.getInstance().getChatSettingId());
        assertEquals(1, Ntalker.getInstance().getChatCount());
        assertEquals(user.getNick_name(), Ntalker.getInstance().getLoginUserName());

        activity.findViewById(R.id.imageView_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlineChatSendsALoggedOutUserToLogIn() {
        DoctorActivity activity = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        Shop.waitFor(() -> doctors(activity).size() == 4);
        doctors(activity).get(0).performClick();
        // With no one logged in, online chat opens the login screen and starts no chat.
        ShadowDialog.getLatestDialog().findViewById(R.id.online).performClick();
        assertEquals(LoginAndRegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, Ntalker.getInstance().getChatCount());
    }

    @Test
    public void aRowBoundToAnotherDoctorCallsAndChatsWithThatDoctor() {
        Shop.logInNewUser();
        DoctorActivity activity = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        Shop.waitFor(() -> doctors(activity).size() == 4);
        DoctorCardView row = doctors(activity).get(0);
        row.performClick();  // the row's dialog is made on its first binding
        // Dismissed so the dialog the row shows after rebinding can be checked on its own.
        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView list = (RecyclerView) row.getParent();
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 3);  // as a list reuses a row scrolled away

        // The row's dialog must follow its new binding, so chat and call both go to the fourth
        // doctor, not the first.
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.online).performClick();
        assertEquals("yxe_doctor_04", Ntalker.getInstance().getChatSettingId());
        // The row is tapped again so the same dialog, kept in dialog, is showing for the call
        // choice.
        row.performClick();
        dialog.findViewById(R.id.call).performClick();
        assertEquals("tel:0755-86001004", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("周丽", MobclickAgent.getEventAttributes("callDoctor").get("医生姓名"));
    }

    @Test
    public void theTabLineSettlesUnderTheTappedTab() {
        DoctorActivity activity = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        // The line moves by its own width per tab, so the second tab puts it at one width and the
        // first brings it back to 0.
        View line = activity.findViewById(R.id.textView_tab_line);
        activity.findViewById(R.id.textView_health).performClick();
        settle(activity);
        assertEquals(line.getWidth(), line.getTranslationX(), 0f);
        activity.findViewById(R.id.textView_doctor).performClick();
        settle(activity);
        assertEquals(0f, line.getTranslationX(), 0f);
    }

    /** Lets the pager's scroll run out, then draws the screen, which moves the pager and reports it settled (offset 0). */
    private static void settle(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static List<DoctorCardView> doctors(Activity activity) {
        // Searches the whole window, so cards are found both inside the main screen's tab and on
        // the doctor screen.
        return Views.all(activity.getWindow().getDecorView(), DoctorCardView.class);
    }
}
