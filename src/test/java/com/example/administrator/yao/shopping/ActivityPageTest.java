package com.example.administrator.yao.shopping;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.ActivityActivity;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.recyclerCard.cardView.special.SpecialCouponCardView;
import com.example.administrator.yao.recyclerCard.cardView.special.SpecialGoodsCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J30 and J11 from an activity page: its coupons and goods, claiming a coupon, adding goods to the cart. */
@RunWith(YaoTestRunner.class)
public class ActivityPageTest {

    private static ActivityActivity open() {
        Shop.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityActivity.class);
        intent.putExtra("activity_id", "1");
        intent.putExtra("activity_name", "秋季健康节");
        ActivityActivity screen = Robolectric.buildActivity(ActivityActivity.class, intent).setup().get();
        Shop.waitFor(() -> Ui.all(list(screen), SpecialGoodsCardView.class).size() == 4);
        return screen;
    }

    private static View list(ActivityActivity screen) {
        return screen.findViewById(R.id.material_listview);
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void couponsCanBeClaimedOnceAndGoodsGoToTheCart() {
        UserBean user = Shop.logInNewUser();
        ActivityActivity screen = open();
        assertEquals("秋季健康节", ((TextView) screen.findViewById(R.id.textView_title)).getText().toString());
        View coupon = Ui.all(list(screen), SpecialCouponCardView.class).get(0);
        assertEquals("满99减10红包", ((TextView) coupon.findViewById(R.id.testView_name)).getText().toString());

        coupon.findViewById(R.id.textView_get).performClick();
        Shop.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("兑换成功", dialogText(R.id.textView_title));
        assertEquals("成功兑换满99减10红包,请及时使用。", dialogText(R.id.textView_content));
        ShadowDialog.getLatestDialog().dismiss();
        coupon.findViewById(R.id.textView_get).performClick();
        Shop.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals("兑换失败", dialogText(R.id.textView_title));
        assertEquals("您已兑换过该红包", dialogText(R.id.textView_content));

        View goods = Ui.all(list(screen), SpecialGoodsCardView.class).get(0);
        goods.findViewById(R.id.textView_buy_right).performClick();
        Shop.waitFor(() -> GoodsDetailsTest.cartCount(user) == 1);
        goods.findViewById(R.id.linearlayout_left).performClick();
        assertEquals("1", Ui.started(screen, GoodsDetailsActivity.class).getStringExtra("goods_id"));
    }

    @Test
    public void loggedOutClaimingOrBuyingOpensTheLogin() {
        ActivityActivity screen = open();
        Ui.all(list(screen), SpecialCouponCardView.class).get(1).findViewById(R.id.textView_get).performClick();
        Ui.started(screen, LoginAndRegisterActivity.class);
        Ui.all(list(screen), SpecialGoodsCardView.class).get(3).findViewById(R.id.textView_buy_left).performClick();
        Ui.started(screen, LoginAndRegisterActivity.class);
    }
}
