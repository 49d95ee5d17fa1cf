/*
 * Drives ActivityActivity under Robolectric against the shop that Shop.start sets up, checking the
 * page an activity id opens, the coupon and goods cards in its list, and where their clicks lead.
 * open puts an id and a name in the intent and returns only once four goods cards are in the list,
 * so each test that uses it starts from a loaded page. list and dialogText read from that page and
 * from the IsSuccessDialog currently showing. The first test logs a user in before open, the third
 * runs with no one logged in, and the second builds the screen itself with an id whose server
 * answer arrives as a toast.
 */
package com.example.administrator.yao.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.ActivityActivity;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.control.IsSuccessDialog;
import com.example.administrator.yao.recyclerCard.cardView.special.SpecialCouponCardView;
import com.example.administrator.yao.recyclerCard.cardView.special.SpecialGoodsCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J30 and J11 from an activity page: its coupons and goods, claiming a coupon, adding goods to the cart. */
@RunWith(YaoTestRunner.class)
public class ActivityPageTest {

    /**
     * Shop.start runs before setup creates and resumes the activity. Four goods cards is what
     * counts as loaded here, so a page with any other number of goods would leave open waiting.
     */
    private static ActivityActivity open() {
        Shop.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityActivity.class);
        intent.putExtra("activity_id", "1");
        intent.putExtra("activity_name", "秋季健康节");
        ActivityActivity screen = Robolectric.buildActivity(ActivityActivity.class, intent).setup().get();
        Shop.waitFor(() -> Views.all(list(screen), SpecialGoodsCardView.class).size() == 4);
        return screen;
    }

    private static View list(ActivityActivity screen) {
        return screen.findViewById(R.id.material_listview);
    }

    /**
     * Reads the text from the decor view of the dialog that Views.shown returns, so it is only
     * called while an IsSuccessDialog is on screen.
     */
    private static String dialogText(int id) {
        return Views.text(Views.shown(IsSuccessDialog.class).getWindow().getDecorView(), id);
    }

    @Test
    public void couponsCanBeClaimedOnceAndGoodsGoToTheCart() {
        // Logging in before open makes the claim and buy clicks below reach the server for this
        // user; with no one logged in they start the login screen instead, as the third test
        // checks.
        UserBean user = Shop.logInNewUser();
        ActivityActivity screen = open();
        assertEquals("秋季健康节", ((TextView) screen.findViewById(R.id.textView_title)).getText().toString());
        View coupon = Views.all(list(screen), SpecialCouponCardView.class).get(0);
        assertEquals("满99减10红包", Views.text(coupon, R.id.testView_name));

        // The first claim must succeed. The same button is then clicked again and must report the
        // coupon as already claimed, so a coupon can be claimed once per user.
        coupon.findViewById(R.id.textView_get).performClick();
        Shop.waitFor(() -> Views.shown(IsSuccessDialog.class) != null);
        assertEquals("兑换成功", dialogText(R.id.textView_title));
        assertEquals("成功兑换满99减10红包,请及时使用。", dialogText(R.id.textView_content));
        // Without this dismiss, the wait below could be met at once by the first dialog, which
        // would still be showing.
        Views.shown(IsSuccessDialog.class).dismiss();
        coupon.findViewById(R.id.textView_get).performClick();
        Shop.waitFor(() -> Views.shown(IsSuccessDialog.class) != null);
        assertEquals("兑换失败", dialogText(R.id.textView_title));
        assertEquals("您已兑换过该红包", dialogText(R.id.textView_content));

        View goods = Views.all(list(screen), SpecialGoodsCardView.class).get(0);
        TextView marketPrice = (TextView) goods.findViewById(R.id.textView_market_price_left);
        // The market price must be drawn struck through and antialiased; the assertion needs both
        // paint flags to be set.
        assertTrue((marketPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0 && (marketPrice.getPaintFlags() & Paint.ANTI_ALIAS_FLAG) != 0);
        goods.findViewById(R.id.textView_buy_right).performClick();
        // The purchase is checked on the server through Shop.cartCount rather than on screen, and
        // one click must bring the count to exactly 1.
        Shop.waitFor(() -> Shop.cartCount(user) == 1);
        goods.findViewById(R.id.linearlayout_left).performClick();
        // A click on the left half of the first goods card must open its details with goods_id
        // "1".
        assertEquals("1", Views.started(screen, GoodsDetailsActivity.class).getStringExtra("goods_id"));
    }

    @Test
    public void anUnknownActivityShowsTheServersAnswer() {
        Shop.start();
        // No login is needed here. Id 999 must come back from the server as unknown, and the test
        // passes once the server's message is the latest toast.
        Robolectric.buildActivity(ActivityActivity.class, new Intent(RuntimeEnvironment.getApplication(), ActivityActivity.class)
                .putExtra("activity_id", "999").putExtra("activity_name", "秋季健康节")).setup();
        Shop.waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggedOutClaimingOrBuyingOpensTheLogin() {
        ActivityActivity screen = open();
        // With no user logged in, both the second coupon's claim button and the fourth goods
        // card's left buy button must start the login screen.
        Views.all(list(screen), SpecialCouponCardView.class).get(1).findViewById(R.id.textView_get).performClick();
        Views.started(screen, LoginAndRegisterActivity.class);
        Views.all(list(screen), SpecialGoodsCardView.class).get(3).findViewById(R.id.textView_buy_left).performClick();
        Views.started(screen, LoginAndRegisterActivity.class);
    }
}
