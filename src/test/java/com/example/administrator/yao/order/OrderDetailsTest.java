/*
 * Covers the order details screen. open builds OrderDetailsActivity for an order id and waits
 * until the cancel button exists, which happens only once the order has been drawn. Each test
 * first moves an order to the status it needs through Orders. The tests check the fields shown,
 * the pay and cancel actions of an unpaid order, confirming receipt of a shipped one, and handing
 * off to evaluation for a received one. They also check the server's answer for an unknown id, and
 * that cancelling is refused when the order was paid after the screen opened.
 */
package com.example.administrator.yao.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.EvalutionOrderActivity;
import com.example.administrator.yao.activity.OrderActivity;
import com.example.administrator.yao.activity.OrderDetailsActivity;
import com.example.administrator.yao.activity.PayOrderActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(YaoTestRunner.class)
public class OrderDetailsTest {

    private static OrderDetailsActivity open(String orderId) {
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("order_id", orderId)).setup().get();
        // findViewById gives null until the view holding the cancel button is added, so this wait
        // marks the moment the order has been shown.
        Shop.waitFor(() -> activity.findViewById(R.id.textView_cancle_order) != null);
        return activity;
    }

    @Test
    public void showsTheOrderFromItsListRowAndCancelsIt() {
        UserBean user = Shop.logInNewUser();
        String orderId = Orders.place(user);
        OrderActivity list = Robolectric.buildActivity(OrderActivity.class, new Intent()).setup().get();
        MaterialListView rows = list.findViewById(R.id.listview);
        Shop.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.getChildAt(0).performClick();
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(OrderDetailsActivity.class.getName(), next.intent.getComponent().getClassName());
        // The list starts the details screen with request code 4, and that code routes the result
        // back to the list.
        assertEquals(4, next.requestCode);

        // The id is taken from the started intent rather than from orderId, so the screen shows
        // whichever order the list row handed over.
        OrderDetailsActivity activity = open(next.intent.getStringExtra("order_id"));
        String screen = Orders.texts(activity.getWindow().getDecorView());
        // The expected values are the order's serial number, the address that Orders.place adds,
        // the single goods item at quantity 1, and three amounts: 12.50 and 10.00 add up to the
        // 22.50 that is also checked.
        for (String shown : new String[]{Orders.info(user, orderId).getString("order_sn"), "药小二总店", "张三",
                "13912345678", "南山区科技路1号", "999感冒灵颗粒", "10g*9袋", "X 1", "12.50", "10.00", "22.50"}) {
            // The whole screen text goes into the failure message, so a miss shows what was
            // actually drawn.
            assertTrue(shown + " in " + screen, screen.contains(shown + "|"));
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout_to_be_paid).getVisibility());
        activity.findViewById(R.id.textView_pay).performClick();
        next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PayOrderActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(orderId, next.intent.getStringExtra("order_id"));

        activity.findViewById(R.id.textView_cancle_order).performClick();
        Shop.waitFor(activity::isFinishing);
        assertEquals("删除订单成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Cancelling sets the order's status on the server to "0".
        assertEquals("0", Orders.info(user, orderId).getString("status"));
    }

    @Test
    public void confirmsTheReceiptOfAShippedOrder() {
        UserBean user = Shop.logInNewUser();
        String orderId = Orders.shipped(user);
        OrderDetailsActivity activity = open(orderId);

        activity.findViewById(R.id.textView_distribution).performClick();
        Shop.waitFor(activity::isFinishing);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Confirming receipt moves the shipped order (status "30" per Orders) to "40".
        assertEquals("40", Orders.info(user, orderId).getString("status"));
    }

    @Test
    public void aReceivedOrderIsEvaluatedAndTheDoneEvaluationClosesTheDetails() {
        UserBean user = Shop.logInNewUser();
        String orderId = Orders.received(user);
        OrderDetailsActivity activity = open(orderId);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout_comment).getVisibility());

        activity.findViewById(R.id.textView_comment).performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EvalutionOrderActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(orderId, next.intent.getStringExtra("order_id"));

        // The evaluation screen itself is not run; its RESULT_OK is fed straight back, and the
        // details screen answers by finishing with RESULT_OK of its own.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anUnknownOrderShowsTheServersAnswer() {
        Shop.logInNewUser();
        Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("order_id", "999999")).setup();
        Shop.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anOrderPaidMeanwhileCannotBeCancelled() {
        UserBean user = Shop.logInNewUser();
        String orderId = Orders.place(user);
        OrderDetailsActivity activity = open(orderId);
        // Paying on the server after the screen has opened leaves the screen offering cancel while
        // the server already holds status "20".
        shopserver.ShopServer.payOrder(orderId);

        activity.findViewById(R.id.textView_cancle_order).performClick();
        Shop.waitFor(() -> "该订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The refused cancel leaves the paid status unchanged.
        assertEquals("20", Orders.info(user, orderId).getString("status"));
    }
}
