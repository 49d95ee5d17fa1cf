/*
 * Covers the order evaluation screen, using orders that Orders moves into the received status on
 * the test server. The main test opens the to-evaluate order list with status extra "3" and taps
 * the order's comment button. It builds EvalutionOrderActivity from the intent that was started,
 * waits for the six labels and the goods, then rates, picks labels, writes text and submits. It
 * then feeds the result back to the list and checks that the order has left that filter and shows
 * its rating under the completed filter. Two more tests expect the server's message for an unknown
 * order id and for a submission without a rating.
 */
package com.example.administrator.yao.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.EvalutionOrderActivity;
import com.example.administrator.yao.activity.OrderActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(YaoTestRunner.class)
public class EvaluationTest {

    /** The label grid inside the head card, once the labels have come. */
    private static ViewGroup labels(EvalutionOrderActivity activity) {
        // The grid's adapter can still be null before the labels arrive, so the null check guards
        // the count; six labels are expected.
        MaterialListView grid = activity.findViewById(R.id.listview);
        Shop.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
        return grid;
    }

    @Test
    public void evaluatesAReceivedOrderFromTheToEvaluateList() {
        UserBean user = Shop.logInNewUser();
        String orderId = Orders.received(user);
        // Status extra "3" opens the list filtered to received orders that are waiting for an
        // evaluation.
        OrderActivity list = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("status", "3")).setup().get();
        MaterialListView rows = list.findViewById(R.id.listview);
        Shop.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.getChildAt(0).findViewById(R.id.textView_comment).performClick();
        // The evaluation screen is started for a result, and that result is what later tells the
        // list to reload.
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(EvalutionOrderActivity.class.getName(), next.intent.getComponent().getClassName());

        EvalutionOrderActivity activity = Robolectric.buildActivity(EvalutionOrderActivity.class, next.intent).setup().get();
        ViewGroup grid = labels(activity);
        // Orders.texts ends every shown text with "|", so matching "name|" checks for a whole text
        // view's content rather than part of one.
        Shop.waitFor(() -> Orders.texts(activity.getWindow().getDecorView()).contains("999感冒灵颗粒|"));
        assertTrue(Orders.texts(activity.getWindow().getDecorView()).contains(Orders.info(user, orderId).getString("order_sn") + "|"));
        assertEquals("送货快", ((TextView) grid.getChildAt(0).findViewById(R.id.textView_title)).getText().toString());
        // the head, built again as the labels and the goods came, keeps one watcher
        assertEquals(1, shadowOf((EditText) activity.findViewById(R.id.assess)).getWatchers().size());
        activity.findViewById(R.id.radioButton_praise).performClick();
        grid.getChildAt(0).findViewById(R.id.textView_title).performClick();
        grid.getChildAt(2).findViewById(R.id.textView_title).performClick();
        ((EditText) activity.findViewById(R.id.assess)).setText("送得很快");
        activity.findViewById(R.id.textView_button).performClick();
        Shop.waitFor(activity::isFinishing);
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        // The screen finishes with RESULT_OK, which is the signal the list acts on below.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // the order now counts as evaluated: it leaves the to-evaluate list and shows its level
        assertEquals("1", Orders.info(user, orderId).getString("has_eval"));
        // receiveResult delivers the evaluation's result to the list as Android would; the list
        // then reloads and the evaluated order drops out of the filter.
        shadowOf(list).receiveResult(next.intent, Activity.RESULT_OK, null);
        Shop.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // The list also sets its own result to RESULT_OK, so its caller sees that orders changed.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        list.findViewById(R.id.linearLayout_completed).performClick();
        Shop.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Orders.shown walks from the label up to the row and requires every view on the way to be
        // visible, not just the label.
        assertTrue(Orders.shown((ViewGroup) rows.getChildAt(0), R.id.textView_evaluated));
        assertEquals("好评", ((TextView) rows.getChildAt(0).findViewById(R.id.textView_evaluated)).getText().toString());
    }

    @Test
    public void anUnknownOrderShowsTheServersAnswer() {
        Shop.logInNewUser();
        Robolectric.buildActivity(EvalutionOrderActivity.class, new Intent().putExtra("order_id", "999999")).setup();
        Shop.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutARatingTheServersMessageShowsAndTheScreenStays() {
        UserBean user = Shop.logInNewUser();
        String orderId = Orders.received(user);
        // Only create is run, not the full setup, so the button is tapped while the screen is
        // still being built.
        EvalutionOrderActivity activity = Robolectric.buildActivity(EvalutionOrderActivity.class,
                new Intent().putExtra("order_id", orderId)).create().get();
        // tapped at once, before the labels have come
        activity.findViewById(R.id.textView_button).performClick();
        // No rating is picked; the message comes back from the server, so the test waits for it
        // instead of checking at once.
        Shop.waitFor(() -> "请选择评价等级".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // Nothing was saved, so the server still reports has_eval as "0".
        assertEquals("0", Orders.info(user, orderId).getString("has_eval"));
    }
}
