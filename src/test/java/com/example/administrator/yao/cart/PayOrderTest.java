/*
 * Tests the order payment screen. openPayScreen places an online-paid order for a new user, opens
 * the pay screen on it, waits for its two payment methods and checks the price, and confirm taps
 * the pay button. openPayScreen also sets orderId, so each test calls it first. The tests cover
 * Alipay failing and then succeeding, an order cancelled before payment, and the WeChat Pay card,
 * which only shows a notice; the last test also rebinds the button and spacer rows to blank cards.
 */
package com.example.administrator.yao.cart;

import static com.example.administrator.yao.Views.all;
import static com.example.administrator.yao.Views.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.OrderSuccessActivity;
import com.example.administrator.yao.activity.PayOrderActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;
import com.example.administrator.yao.recyclerCard.card.ButtonCard;
import com.example.administrator.yao.recyclerCard.cardView.AlphaCarditem;
import com.example.administrator.yao.recyclerCard.cardView.ButtonCardView;
import com.example.administrator.yao.recyclerCard.cardView.payOrder.PayOrderMethodCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(YaoTestRunner.class)
public class PayOrderTest {

    /**
     * Set by openPayScreen, and read by the tests to match the success intent or to cancel the
     * order.
     */
    private String orderId;

    /** A new user's online-paid order (head store), and its pay screen with the methods loaded. */
    private PayOrderActivity openPayScreen() {
        UserBean user = Shop.logInNewUser();
        Shop.addAddress(user, "王五", "440305", "1");
        Shop.addToCart(user, "3", 2);
        orderId = Shop.placeOrder(user, "0");
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class,
                new Intent().putExtra("order_id", orderId)).setup().get();
        // The methods load asynchronously, so both cards must be there before a test picks one or
        // pays.
        Shop.waitFor(() -> all(pay.findViewById(R.id.material_listview), PayOrderMethodCardView.class).size() == 2);
        assertEquals("54.00", ((TextView) pay.findViewById(R.id.textView_price)).getText().toString());  // 44 + 10 freight
        return pay;
    }

    private static void confirm(PayOrderActivity pay) {
        // Looks up the first button card afresh on each call, so it still finds the pay button
        // after a test has rebound that row.
        all(pay.findViewById(R.id.material_listview), ButtonCardView.class).get(0).findViewById(R.id.textView_button).performClick();
    }

    /** J14: Alipay answers unpaid (the order stays on this screen) until the test marks the next payment paid. */
    @Test
    public void alipayPaysOnlyWhenTheBillingStandInSaysPaid() {
        PayOrderActivity pay = openPayScreen();
        // With no paid answer set, the first attempt fails, and the screen stays open for another
        // try.
        confirm(pay);
        Shop.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        // Makes the next Alipay answer paid, so the second confirm succeeds.
        PayTask.setNextResultPaid(true);
        confirm(pay);
        Shop.waitFor(() -> pay.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK tells the screen that opened the pay screen that the order was paid, and the
        // success screen is started with the same order id.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        Intent next = started(pay, OrderSuccessActivity.class);
        assertEquals(orderId, next.getStringExtra("order_id"));
    }

    /** J14: an order cancelled meanwhile is refused, both when paying and when its pay screen opens. */
    @Test
    public void aRefusedPaymentIsTold() {
        PayOrderActivity pay = openPayScreen();
        // Cancels the order behind the already open screen using the logged-in user's check value,
        // so the screen still shows it as payable.
        Shop.post("app=order&act=cancel_order", "cancel_order",
                "order_id=" + orderId + "&user_checked=" + App.getInstance().getUserBean().getUser_checked());
        confirm(pay);
        // The refusal is only a toast; the screen stays open.
        Shop.waitFor(() -> "该订单无需支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        // Reset so the wait below can only match the toast from the newly opened screen, not the
        // one just shown.
        ShadowToast.reset();
        // A fresh pay screen for the cancelled order refuses it as soon as it loads.
        Robolectric.buildActivity(PayOrderActivity.class, new Intent().putExtra("order_id", orderId)).setup();
        Shop.waitFor(() -> "该订单无需支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J14: WeChat Pay is announced, not offered. */
    @Test
    public void wechatPayIsComingSoon() {
        PayOrderActivity pay = openPayScreen();
        // The second method card is WeChat Pay.
        all(pay.findViewById(R.id.material_listview), PayOrderMethodCardView.class).get(1).performClick();
        confirm(pay);
        assertEquals("微信支付将开通，敬请期待哦", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // the button and spacer rows rebound to cards with no listener, text or line keep none of the old ones
        MaterialListAdapter adapter = (MaterialListAdapter) ((RecyclerView) pay.findViewById(R.id.material_listview)).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getCard(i) instanceof ButtonCard || adapter.getCard(i) instanceof AlphaCard) {
                adapter.getAllList().set(i, adapter.getCard(i) instanceof ButtonCard ? new ButtonCard(pay) : new AlphaCard(pay));
                adapter.notifyItemChanged(i);
            }
        }
        // Counting toasts, rather than reading the latest text, tells a tap that does nothing
        // apart from one that shows the same notice again.
        int toasts = ShadowToast.shownToastCount();
        confirm(pay);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("", ((TextView) all(pay.findViewById(R.id.material_listview), ButtonCardView.class).get(0)
                .findViewById(R.id.textView_button)).getText().toString());
        for (AlphaCarditem spacer : all(pay.findViewById(R.id.material_listview), AlphaCarditem.class)) {
            assertEquals(View.GONE, spacer.findViewById(R.id.top_line).getVisibility());
        }
    }
}
