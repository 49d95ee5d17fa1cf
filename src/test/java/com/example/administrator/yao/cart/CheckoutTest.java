/*
 * Drives checkout end to end under Robolectric, from the shopping cart through the order
 * confirmation screen and the picker screens it starts for a result, to the order that Shop reads
 * back afterwards. The main test uses Shop to set up a user, two addresses, a redeemed coupon and
 * two cart lines. It then clicks through real activities, and pick() feeds each picker's result
 * back to the confirm screen so the test can check the recomputed store, payment method and total
 * after each change. Each waitFor call polls until asynchronous loading shows up in the views. The
 * other two tests cover a refused coupon list and a confirm screen with no address at all.
 */
package com.example.administrator.yao.cart;

import static com.example.administrator.yao.Views.all;
import static com.example.administrator.yao.Views.started;
import static com.example.administrator.yao.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.AddressManagementActivity;
import com.example.administrator.yao.activity.OrderSuccessActivity;
import com.example.administrator.yao.activity.OrderSureActivity;
import com.example.administrator.yao.activity.PaymentMethodActivity;
import com.example.administrator.yao.activity.SelectTimeActivity;
import com.example.administrator.yao.activity.ShoppingCartActivity;
import com.example.administrator.yao.activity.UseCouponActivity;
import com.example.administrator.yao.beans.ShoppingCartInfo;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.cardView.AlphaCarditem;
import com.example.administrator.yao.recyclerCard.cardView.addressManagement.AddressManagementItemCardView;
import com.example.administrator.yao.recyclerCard.cardView.orderSure.OrderSureAddressCardView;
import com.example.administrator.yao.recyclerCard.cardView.orderSure.OrderSureGoodsCardView;
import com.example.administrator.yao.recyclerCard.cardView.orderSure.OrderSureOrderInfoCardView;
import com.example.administrator.yao.recyclerCard.cardView.paymentMethod.PaymentMethodItemCardView;
import com.example.administrator.yao.recyclerCard.cardView.selectTime.SelectTimeCardView;
import com.example.administrator.yao.recyclerCard.cardView.shoppingCart.ShoppingCartItemCardView;
import com.example.administrator.yao.recyclerCard.cardView.useCoupon.UseCouponItemtCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(YaoTestRunner.class)
public class CheckoutTest {

    /**
     * Finds the card list by the id that the confirm screen and the time, payment and coupon
     * pickers share; the cart and address screens use a different id, so they are looked up
     * directly.
     */
    private static MaterialListView list(Activity activity) {
        return (MaterialListView) activity.findViewById(R.id.material_listview);
    }

    /** Starts the screen the caller started, lets act() pick in it, and hands its result back to the caller. */
    private static <T extends Activity> void pick(Activity caller, Class<T> screen, java.util.function.Consumer<T> act) {
        // Pops the intent the caller last launched for a result, so pick must follow the click
        // that started the picker, and the assert below fails if some other screen was started.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The picker is built from that same intent, so it sees the extras the caller sent.
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        act.accept(activity);
        // The act must make the picker finish; a picker left open would hand back no result and
        // the caller would not change.
        assertTrue(activity.isFinishing());
        // Delivers the picker's result code and data to the caller as the framework would when the
        // picker closes, which is what makes the confirm screen update its views.
        shadowOf(caller).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    /** J13: check out one cart line with another address, the time, cash on delivery, a coupon and a remark. */
    @Test
    @SuppressWarnings("unchecked")
    public void checkoutMakesTheOrderFromTheSelectedLines() {
        UserBean user = Shop.logInNewUser();
        Shop.addAddress(user, "张三", "440304", "1");   // 福田区: a branch store
        Shop.addAddress(user, "李四", "440305", "0");   // 南山区: the head store
        // Redeems a coupon code for the user, so the confirm screen later reports one usable
        // coupon and the coupon picker lists one card.
        Shop.post("app=member&act=favourable_exchange", "favourable_exchange", "cdkey=YXE2017&user_checked=" + user.getUser_checked());
        Shop.addToCart(user, "1", 1);  // 12.50
        Shop.addToCart(user, "2", 1);  // 14.80

        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        MaterialListView cartList = (MaterialListView) cart.findViewById(R.id.listview);
        // The cart loads asynchronously, so both lines must be shown before anything is clicked.
        Shop.waitFor(() -> all(cartList, ShoppingCartItemCardView.class).size() == 2);
        // Selects only the first line, so the order covers goods 1 alone and goods 2 stays in the
        // cart.
        all(cartList, ShoppingCartItemCardView.class).get(0).findViewById(R.id.imageView_select).performClick();
        cart.findViewById(R.id.button_bt1).performClick();
        // The checkout button starts the confirm screen for a result; its intent carries the
        // selected total as a string and the selected lines as a serializable list.
        Intent toSure = shadowOf(cart).getNextStartedActivityForResult().intent;
        assertEquals("12.50", toSure.getStringExtra("money"));
        assertEquals(1, ((List<ShoppingCartInfo>) toSure.getSerializableExtra("list")).size());

        // The confirm screen is built from that same intent, as the framework would build it.
        OrderSureActivity sure = Robolectric.buildActivity(OrderSureActivity.class, toSure).setup().get();
        View page = sure.getWindow().getDecorView();
        MaterialListView list = list(sure);
        // Waits for all three asynchronous parts (the order info card, the coupon count and the
        // store found for the address shown first), since checking only one could race the others.
        Shop.waitFor(() -> all(list, OrderSureOrderInfoCardView.class).size() == 1 && "1张可用".equals(text(page, R.id.textView_coupons))
                && "药小二福田店".equals(text(page, R.id.textView_store)));
        assertEquals(1, all(list, OrderSureGoodsCardView.class).size());
        assertEquals("张三", text(page, R.id.textView_name));
        assertEquals("货到付款", text(page, R.id.textView_payment_method));
        // No freight is added for cash on delivery at the branch, so the total is the single
        // line's 12.50.
        assertEquals("12.50", text(page, R.id.textView_payment));

        // another address: its nearest store is the head store, which is paid online
        all(list, OrderSureAddressCardView.class).get(0).performClick();
        // The address card opens address management; picking its second card, the other address
        // added, sends that address back and makes the confirm screen look up its store again.
        pick(sure, AddressManagementActivity.class, a -> {
            MaterialListView addresses = (MaterialListView) a.findViewById(R.id.listview);
            Shop.waitFor(() -> all(addresses, AddressManagementItemCardView.class).size() == 2);
            all(addresses, AddressManagementItemCardView.class).get(1).performClick();
        });
        // The store lookup is asynchronous, so the test waits for the new store before checking
        // the fields derived from it.
        Shop.waitFor(() -> "药小二总店".equals(text(page, R.id.textView_store)));
        assertEquals("李四", text(page, R.id.textView_name));
        assertEquals("在线支付", text(page, R.id.textView_payment_method));
        assertEquals("22.50", text(page, R.id.textView_payment));  // 12.50 + 10 freight

        sure.findViewById(R.id.linearLayout_time).performClick();
        // The first time card offered is taken, and the label checked next follows from the head
        // store chosen above.
        pick(sure, SelectTimeActivity.class, a -> all(list(a), SelectTimeCardView.class).get(0).performClick());
        assertEquals("总店快递到家", text(page, R.id.textView_tiem));

        sure.findViewById(R.id.linearLayout_payment_method).performClick();
        pick(sure, PaymentMethodActivity.class, a -> {
            // The head store offers exactly two payment methods.
            assertEquals(2, all(list(a), PaymentMethodItemCardView.class).size());
            List<AlphaCarditem> spacers = all(list(a), AlphaCarditem.class);
            // The two spacer rows around the method cards must be laid out with equal heights.
            assertEquals(spacers.get(0).findViewById(R.id.view_alpha).getLayoutParams().height,
                    spacers.get(1).findViewById(R.id.view_alpha).getLayoutParams().height);
            // The second method card is the one the confirm screen then shows as cash on delivery.
            all(list(a), PaymentMethodItemCardView.class).get(1).performClick();
        });
        assertEquals("货到付款", text(page, R.id.textView_payment_method));
        assertEquals("27.50", text(page, R.id.textView_payment));  // 12.50 + 15 freight on delivery

        sure.findViewById(R.id.linearLayout_coupons).performClick();
        pick(sure, UseCouponActivity.class, a -> {
            // The coupon list loads for the order's goods, and its only card is the coupon
            // redeemed at the start.
            Shop.waitFor(() -> all(list(a), UseCouponItemtCardView.class).size() == 1);
            all(list(a), UseCouponItemtCardView.class).get(0).performClick();
        });
        assertEquals("22.50", text(page, R.id.textView_payment));  // less the 5 yuan coupon

        // the remark card was built again with each change above, and keeps one watcher
        assertEquals(1, shadowOf((EditText) sure.findViewById(R.id.editText_postscript)).getWatchers().size());
        ((EditText) sure.findViewById(R.id.editText_postscript)).setText("请放在门卫处");
        // Submitting places the order, and the confirm screen finishes only once that succeeds,
        // which waitFor polls for.
        sure.findViewById(R.id.textView_submit).performClick();
        Shop.waitFor(() -> sure.isFinishing());
        assertEquals("订单提交成功！", ShadowToast.getTextOfLatestToast());
        // The success screen's intent carries the new order's id, which is used to read the order
        // back.
        Intent success = started(sure, OrderSuccessActivity.class);

        // The stored order must match what was picked: head store as seller, the coupon-reduced
        // 22.50, the remark, the second address's consignee and one goods line.
        JSONObject order = Shop.order(user, success.getStringExtra("order_id"));
        JSONObject info = order.getJSONObject("order_info");
        assertEquals("药小二总店", info.getString("seller_name"));
        assertEquals("22.50", info.getString("order_amount"));
        assertEquals("请放在门卫处", info.getString("postscript"));
        assertEquals("李四", order.getJSONObject("extm_info").getString("consignee"));
        assertEquals(1, order.getJSONArray("goods_list").size());
        // Only the ordered line leaves the cart; goods 2, never selected, remains.
        JSONArray left = Shop.cart(user);
        assertEquals(1, left.size());
        assertEquals("2", left.getJSONObject(0).getString("goods_id"));
        // A cancelled result handed back to the cart makes it reload, so it now shows the one
        // remaining line.
        shadowOf(cart).receiveResult(toSure, Activity.RESULT_CANCELED, null);
        Shop.waitFor(() -> all(cartList, ShoppingCartItemCardView.class).size() == 1);
    }

    @Test
    public void aRefusedCouponListIsTold() {
        // Replaces the logged-in user's check value with one the coupon request refuses.
        Shop.logInNewUser().setUser_checked("expired");
        UseCouponActivity coupons = Robolectric.buildActivity(UseCouponActivity.class,
                new Intent().putExtra("goods_id_str", "1")).setup().get();
        // The refusal is told as a login prompt, and no coupon card is added to the list.
        Shop.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list(coupons).getAdapter().getItemCount());
    }

    /** J13 without an address: no store can be found, no time or payment method picked, and nothing is submitted. */
    @Test
    public void withoutAnAddressNothingIsSubmitted() {
        UserBean user = Shop.logInNewUser();
        Shop.addToCart(user, "1", 1);
        // Converts the cart JSON into ShoppingCartInfo beans, so the confirm screen gets the same
        // kind of serializable list the cart screen passes.
        ArrayList<ShoppingCartInfo> lines = new ArrayList<>(JSON.parseArray(Shop.cart(user).toJSONString(), ShoppingCartInfo.class));
        // Opened directly with the extras the cart screen would send, skipping the cart.
        OrderSureActivity sure = Robolectric.buildActivity(OrderSureActivity.class,
                new Intent().putExtra("money", "12.50").putExtra("list", lines)).setup().get();
        View page = sure.getWindow().getDecorView();
        // Even with no address, the screen builds its order info card and prompts for an address.
        Shop.waitFor(() -> all(list(sure), OrderSureOrderInfoCardView.class).size() == 1
                && "请设置收货地址".equals(ShadowToast.getTextOfLatestToast()));
        // The store row keeps its placeholder text, since no store lookup can run without an
        // address.
        assertEquals("请点击获取门店信息", text(page, R.id.textView_store));
        assertEquals(1, all(list(sure), OrderSureGoodsCardView.class).size());

        // The store row refuses with a prompt; the time and payment rows start no screen, as the
        // null check after them shows.
        sure.findViewById(R.id.linearLayout_store).performClick();
        assertEquals("请先选择送货地址", ShadowToast.getTextOfLatestToast());
        sure.findViewById(R.id.linearLayout_time).performClick();
        sure.findViewById(R.id.linearLayout_payment_method).performClick();
        assertNull(shadowOf(sure).getNextStartedActivity());
        // Cleared so the check below sees the toast raised by submit itself, not the earlier one
        // with the same text.
        ShadowToast.reset();
        sure.findViewById(R.id.textView_submit).performClick();
        assertEquals("请设置收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sure).getNextStartedActivity());
        // The cart line is still there, so no order was made.
        assertEquals(1, Shop.cart(user).size());
    }
}
