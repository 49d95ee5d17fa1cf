/*
 * Checks the order-success screen against an order placed through Shop. The test opens the screen
 * with the order's id, waits for its info card to load, compares the card's fields with the stored
 * order and the address given, and then follows the details link.
 */
package com.example.administrator.yao.cart;

import static com.example.administrator.yao.Views.all;
import static com.example.administrator.yao.Views.started;
import static com.example.administrator.yao.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.OrderDetailsActivity;
import com.example.administrator.yao.activity.OrderSuccessActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.cardView.orderSuccess.OrderSuccessInfoCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(YaoTestRunner.class)
public class OrderSuccessTest {

    /** J15: the placed order (cash on delivery at a branch) is shown, and leads on to its details. */
    @Test
    public void showsThePlacedOrder() {
        UserBean user = Shop.logInNewUser();
        Shop.addAddress(user, "赵六", "440304", "1");
        Shop.addToCart(user, "4", 3);
        // Places an order from the cart and keeps its id for the screen and the lookups below.
        String orderId = Shop.placeOrder(user, "3");
        // The stored order supplies the expected order number, which the test cannot know in
        // advance.
        JSONObject order = Shop.order(user, orderId).getJSONObject("order_info");

        OrderSuccessActivity success = Robolectric.buildActivity(OrderSuccessActivity.class,
                new Intent().putExtra("order_id", orderId)).setup().get();
        MaterialListView list = (MaterialListView) success.findViewById(R.id.material_listview);
        Shop.waitFor(() -> all(list, OrderSuccessInfoCardView.class).size() == 1);
        View info = all(list, OrderSuccessInfoCardView.class).get(0);
        assertEquals(order.getString("order_sn"), text(info, R.id.textView_order_sn));
        assertEquals("赵六", text(info, R.id.textView_name));
        assertEquals("广东省深圳市福田区科技路1号", text(info, R.id.textView_detailed_address));
        // With freight at 0.00, the 29.70 payment is the three units of goods 4 alone, 9.90 each.
        assertEquals("0.00", text(info, R.id.textView_freight));
        assertEquals("29.70", text(info, R.id.textView_payment));

        // The details link starts the order details screen with the same order id and closes the
        // success screen.
        info.findViewById(R.id.textView_order_detailed).performClick();
        Intent details = started(success, OrderDetailsActivity.class);
        assertEquals(orderId, details.getStringExtra("order_id"));
        assertTrue(success.isFinishing());
    }
}
