/*
 * Covers the order list screen. open builds OrderActivity from the given intent and waits for at
 * least one row, and row reads a row by position. One test lists orders newest first, each with
 * the actions its status offers, and cancels the unpaid one. Another opens the to-receive filter,
 * checks the per-status badges, confirms a receipt, and follows the menu to the to-evaluate
 * filter. A third checks paging: ten rows at first, and the eleventh once the end is reached.
 */
package com.example.administrator.yao.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.OrderActivity;
import com.example.administrator.yao.activity.PayOrderActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.cardView.order.OrderItemCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(YaoTestRunner.class)
public class OrderListTest {

    private OrderActivity open(Intent intent) {
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        MaterialListView list = activity.findViewById(R.id.listview);
        // open waits for a non-empty list, so it only returns when at least one order exists;
        // every test places orders before calling it.
        Shop.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static ViewGroup row(OrderActivity activity, int i) {
        return (ViewGroup) ((MaterialListView) activity.findViewById(R.id.listview)).getChildAt(i);
    }

    @Test
    public void listsTheOrdersAndCancelsAnUnpaidOne() {
        UserBean user = Shop.logInNewUser();
        String unpaid = Orders.place(user);
        Orders.shipped(user);
        OrderActivity activity = open(new Intent());

        // newest first: the shipped order waits for its receipt, the unpaid one offers pay and cancel
        assertEquals(2, ((MaterialListView) activity.findViewById(R.id.listview)).getAdapter().getItemCount());
        // Row 0 is the shipped order placed second, and row 1 is the unpaid one placed first.
        assertTrue(Orders.shown(row(activity, 0), R.id.textView_distribution));
        assertTrue(Orders.shown(row(activity, 1), R.id.textView_pay));

        row(activity, 1).findViewById(R.id.textView_pay).performClick();
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PayOrderActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(unpaid, pay.intent.getStringExtra("order_id"));

        row(activity, 1).findViewById(R.id.textView_cancle_order).performClick();
        Views.confirm();
        // A cancelled order stays in the list and shows its cancelled label in place of the pay
        // and cancel buttons.
        Shop.waitFor(() -> Orders.shown(row(activity, 1), R.id.textView_cancle));
        assertEquals("订单取消成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Orders.info(user, unpaid).getString("status"));
        // The list sets RESULT_OK for its own caller after an order changes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * A hidden badge reads as "", so a status with no orders compares equal to an empty string
     * rather than "0".
     */
    private static String badge(OrderActivity activity, int icon) {
        TextView badge = Views.badge(activity.getWindow().getDecorView(), icon);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void theFilterFollowsTheMenuAndAReceiptIsConfirmed() {
        UserBean user = Shop.logInNewUser();
        Orders.place(user);
        String shipped = Orders.shipped(user);
        // opened from the Me tab's 待收货 shortcut
        OrderActivity activity = open(new Intent().putExtra("status", "2"));
        MaterialListView rows = activity.findViewById(R.id.listview);
        assertEquals("待收货", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(1, rows.getAdapter().getItemCount());
        // With one unpaid and one shipped order, the payment and to-receive badges each read "1"
        // and the to-evaluate badge is hidden.
        assertEquals("1", badge(activity, R.id.imageView_payment));
        assertEquals("1", badge(activity, R.id.imageView_received));
        assertEquals("", badge(activity, R.id.imageView_evaluated));

        row(activity, 0).findViewById(R.id.textView_distribution).performClick();
        Views.confirm();
        // Once receipt is confirmed, the order leaves the to-receive filter, so the row count
        // drops to zero.
        Shop.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("40", Orders.info(user, shipped).getString("status"));
        // The order moves between badges: to-receive becomes hidden and to-evaluate becomes "1".
        assertEquals("", badge(activity, R.id.imageView_received));
        assertEquals("1", badge(activity, R.id.imageView_evaluated));

        // Tapping the title opens the filter menu; choosing the to-evaluate entry switches the
        // filter and hides the menu again.
        activity.findViewById(R.id.linearLayout_title).performClick();
        activity.findViewById(R.id.linearLayout_evaluated).performClick();
        Shop.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("待评价", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout_menu).getVisibility());
        assertTrue(Orders.shown(row(activity, 0), R.id.textView_comment));
    }

    @Test
    public void theNextPageComesAtTheEndOfTheList() {
        UserBean user = Shop.logInNewUser();
        // Eleven orders make one full first page of ten and a second page of one.
        for (int i = 0; i < 11; i++) {
            Orders.place(user);
        }
        OrderActivity activity = open(new Intent());
        MaterialListView rows = activity.findViewById(R.id.listview);
        assertEquals(10, rows.getAdapter().getItemCount());

        rows.smoothScrollToPosition(9);
        // The wait requires both the count of 11 and an order card view at position 10 before the
        // list is scrolled further.
        Shop.waitFor(() -> rows.getAdapter().getItemCount() == 11 && rows.getChildAt(10) instanceof OrderItemCardView);
        rows.smoothScrollToPosition(10);
        // Idling the main looper runs every pending task, so any further load-more would already
        // have fired before the count is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the short second page ended the paging: no third request
        assertEquals(11, rows.getAdapter().getItemCount());
    }
}
