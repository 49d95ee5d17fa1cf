/*
 * Tests the coupon screen, whose list holds a head card with a code field and exchange button, a
 * share card and a spacer when the user has no coupons. exchange types a code, taps 兑换 and waits
 * for the result dialog, and the tests check the dialog's wording and the list's card count.
 * Further tests cover a refused list request and the links from the list to the rules and invite
 * screens.
 */
package com.example.administrator.yao.me;

import static com.example.administrator.yao.Views.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.CouponActivity;
import com.example.administrator.yao.activity.CouponsExplainActivity;
import com.example.administrator.yao.activity.RecommendActivity;
import com.example.administrator.yao.control.IsSuccessDialog;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(YaoTestRunner.class)
public class CouponTest {

    /**
     * Opened in setUp for a newly logged-in user, and shared by every test.
     */
    private CouponActivity coupons;

    @Before
    public void setUp() {
        Shop.logInNewUser();
        coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // head card, share card and the spacer once the (empty) list has come
        Shop.waitFor(() -> list().getAdapter().getItemCount() == 3);
    }

    private MaterialListView list() {
        return (MaterialListView) coupons.findViewById(R.id.material_listview);
    }

    /** Types the code (null: never typed) and taps 兑换; returns the result dialog once the server has answered. */
    private IsSuccessDialog exchange(String code) {
        // The code field and the exchange button sit in the head card, at position 0.
        View head = list().getChildAt(0);
        // With null the field stays empty, so the screen's own empty-code check is what gets
        // tested.
        if (code != null) {
            ((EditText) head.findViewById(R.id.editText_code)).setText(code);
        }
        head.findViewById(R.id.textView_exchange).performClick();
        // An empty code is refused with a toast and no dialog, so there is nothing to wait for.
        if (code == null) {
            return null;
        }
        Shop.waitFor(() -> Views.shown(IsSuccessDialog.class) != null);
        return Views.shown(IsSuccessDialog.class);
    }

    @Test
    public void aCdkeyBecomesACouponInTheList() {
        // A known code should pass, and the dialog names the coupon it gave.
        Dialog dialog = exchange("QJ10");
        assertEquals("兑换成功", text(dialog.getWindow().getDecorView(), R.id.textView_title));
        assertEquals("成功兑换满99减10红包,请及时使用。", text(dialog.getWindow().getDecorView(), R.id.textView_content));
        // Four cards: the three of an empty list now hold one coupon row.
        Shop.waitFor(() -> list().getAdapter().getItemCount() == 4);
        // The new coupon's row comes right after the head card.
        View row = list().getChildAt(1);
        assertEquals("满99减10红包", text(row, R.id.textView_name));
        assertEquals("10", text(row, R.id.textView_money));
    }

    @Test
    public void aWrongOrMissingCdkeyIsRefused() {
        exchange(null);
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        // An unknown code gets a failure dialog rather than a toast.
        Dialog dialog = exchange("NOSUCHKEY");
        assertEquals("兑换失败", text(dialog.getWindow().getDecorView(), R.id.textView_title));
        assertEquals("请检查您输入的优惠码是否正确，同时保证网络环境畅通。", text(dialog.getWindow().getDecorView(), R.id.textView_content));
        // Still three cards, so the refused code added no row.
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void aListTheServerRefusesIsTold() {
        // Marks the user as expired before a new screen is built, so its list request is refused.
        App.getInstance().getUserBean().setUser_checked("expired");
        CouponActivity refused = Robolectric.buildActivity(CouponActivity.class).setup().get();
        Shop.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Only one card stays, against three for an accepted empty list.
        assertEquals(1, ((MaterialListView) refused.findViewById(R.id.material_listview)).getAdapter().getItemCount());
    }

    @Test
    public void theRulesAndTheInviteScreenOpenFromTheList() {
        // The top bar's right image opens the rules screen.
        coupons.findViewById(R.id.gbase_right_img).performClick();
        Intent rules = shadowOf(coupons).getNextStartedActivity();
        assertEquals(CouponsExplainActivity.class.getName(), rules.getComponent().getClassName());
        CouponsExplainActivity explain = Robolectric.buildActivity(CouponsExplainActivity.class, rules).setup().get();
        MaterialListView explainList = (MaterialListView) explain.findViewById(R.id.material_listview);
        // The rules list fills in to six items.
        Shop.waitFor(() -> explainList.getAdapter().getItemCount() == 6);
        assertEquals("什么是红包？", text(explainList.getChildAt(0), R.id.textView_item_name));
        assertEquals("使用规则", text(explainList.getChildAt(4), R.id.textView_item_name));

        // On an empty list the share card is row 1, and its share button opens RecommendActivity.
        list().getChildAt(1).findViewById(R.id.textView_share).performClick();
        assertEquals(RecommendActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
    }
}
