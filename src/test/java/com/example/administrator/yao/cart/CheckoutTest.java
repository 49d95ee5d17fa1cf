package com.example.administrator.yao.cart;

import static com.example.administrator.yao.cart.CartSteps.cardView;
import static com.example.administrator.yao.cart.CartSteps.nth;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
import com.example.administrator.yao.recyclerCard.card.AddressManagement.AddressManagementItemCard;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureAddressCard;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureGoodsCard;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureOrderInfoCard;
import com.example.administrator.yao.recyclerCard.card.paymentMethod.PaymentMethodItemCard;
import com.example.administrator.yao.recyclerCard.card.selectTime.SelectTimeCard;
import com.example.administrator.yao.recyclerCard.card.shoppingCart.ShoppingCartItemCard;
import com.example.administrator.yao.recyclerCard.card.useCoupon.UseCouponItemCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(YaoTestRunner.class)
public class CheckoutTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MaterialListView list(Activity activity) {
        return (MaterialListView) activity.findViewById(R.id.material_listview);
    }

    /** Starts the screen the caller started, lets act() pick in it, and hands its result back to the caller. */
    private static <T extends Activity> void pick(Activity caller, Class<T> screen, java.util.function.Consumer<T> act) {
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        act.accept(activity);
        assertTrue(activity.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    /** J13: check out one cart line with another address, the time, cash on delivery, a coupon and a remark. */
    @Test
    @SuppressWarnings("unchecked")
    public void checkoutMakesTheOrderFromTheSelectedLines() {
        UserBean user = Shop.logInNewUser();
        CartSteps.addAddress(user, "张三", "440304", "1");   // 福田区: a branch store
        CartSteps.addAddress(user, "李四", "440305", "0");   // 南山区: the head store
        Shop.post("app=member&act=favourable_exchange", "favourable_exchange", "cdkey=YXE2017&user_checked=" + user.getUser_checked());
        CartSteps.addToCart(user, "1", 1);  // 12.50
        CartSteps.addToCart(user, "2", 1);  // 14.80

        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        MaterialListView cartList = (MaterialListView) cart.findViewById(R.id.listview);
        Shop.waitFor(() -> CartSteps.count(cartList, ShoppingCartItemCard.class) == 2);
        nth(cart.findViewById(R.id.listview), R.id.imageView_select, 0).performClick();
        cart.findViewById(R.id.button_bt1).performClick();
        Intent toSure = shadowOf(cart).getNextStartedActivityForResult().intent;
        assertEquals("12.50", toSure.getStringExtra("money"));
        assertEquals(1, ((List<ShoppingCartInfo>) toSure.getSerializableExtra("list")).size());

        OrderSureActivity sure = Robolectric.buildActivity(OrderSureActivity.class, toSure).setup().get();
        MaterialListView list = list(sure);
        Shop.waitFor(() -> CartSteps.count(list, OrderSureOrderInfoCard.class) == 1 && "1张可用".equals(text(sure, R.id.textView_coupons))
                && "药小二福田店".equals(text(sure, R.id.textView_store)));
        assertEquals(1, CartSteps.count(list, OrderSureGoodsCard.class));
        assertEquals("张三", text(sure, R.id.textView_name));
        assertEquals("货到付款", text(sure, R.id.textView_payment_method));
        assertEquals("12.50", text(sure, R.id.textView_payment));

        // another address: its nearest store is the head store, which is paid online
        cardView(list, OrderSureAddressCard.class, 0).performClick();
        pick(sure, AddressManagementActivity.class, a -> {
            MaterialListView addresses = (MaterialListView) a.findViewById(R.id.listview);
            Shop.waitFor(() -> CartSteps.count(addresses, AddressManagementItemCard.class) == 2);
            cardView(addresses, AddressManagementItemCard.class, 1).performClick();
        });
        Shop.waitFor(() -> "药小二总店".equals(text(sure, R.id.textView_store)));
        assertEquals("李四", text(sure, R.id.textView_name));
        assertEquals("在线支付", text(sure, R.id.textView_payment_method));
        assertEquals("22.50", text(sure, R.id.textView_payment));  // 12.50 + 10 freight

        sure.findViewById(R.id.linearLayout_time).performClick();
        pick(sure, SelectTimeActivity.class, a -> cardView(list(a), SelectTimeCard.class, 0).performClick());
        assertEquals("总店快递到家", text(sure, R.id.textView_tiem));

        sure.findViewById(R.id.linearLayout_payment_method).performClick();
        pick(sure, PaymentMethodActivity.class, a -> {
            assertEquals(2, CartSteps.count(list(a), PaymentMethodItemCard.class));
            cardView(list(a), PaymentMethodItemCard.class, 1).performClick();
        });
        assertEquals("货到付款", text(sure, R.id.textView_payment_method));
        assertEquals("27.50", text(sure, R.id.textView_payment));  // 12.50 + 15 freight on delivery

        sure.findViewById(R.id.linearLayout_coupons).performClick();
        pick(sure, UseCouponActivity.class, a -> {
            Shop.waitFor(() -> CartSteps.count(list(a), UseCouponItemCard.class) == 1);
            cardView(list(a), UseCouponItemCard.class, 0).performClick();
        });
        assertEquals("22.50", text(sure, R.id.textView_payment));  // less the 5 yuan coupon

        ((EditText) sure.findViewById(R.id.editText_postscript)).setText("请放在门卫处");
        sure.findViewById(R.id.textView_submit).performClick();
        Shop.waitFor(() -> sure.isFinishing());
        assertEquals("订单提交成功！", ShadowToast.getTextOfLatestToast());
        Intent success = shadowOf(sure).getNextStartedActivity();
        assertEquals(OrderSuccessActivity.class.getName(), success.getComponent().getClassName());

        JSONObject order = CartSteps.serverOrder(user, success.getStringExtra("order_id"));
        JSONObject info = order.getJSONObject("order_info");
        assertEquals("药小二总店", info.getString("seller_name"));
        assertEquals("22.50", info.getString("order_amount"));
        assertEquals("请放在门卫处", info.getString("postscript"));
        assertEquals("李四", order.getJSONObject("extm_info").getString("consignee"));
        assertEquals(1, order.getJSONArray("goods_list").size());
        JSONArray left = CartSteps.serverCart(user);
        assertEquals(1, left.size());
        assertEquals("2", left.getJSONObject(0).getString("goods_id"));
        shadowOf(cart).receiveResult(toSure, Activity.RESULT_CANCELED, null);
        Shop.waitFor(() -> CartSteps.count(cartList, ShoppingCartItemCard.class) == 1);
    }

    /** J13 without an address: no store can be found, no time picked, and nothing is submitted. */
    @Test
    public void withoutAnAddressNothingIsSubmitted() {
        UserBean user = Shop.logInNewUser();
        CartSteps.addToCart(user, "1", 1);
        ArrayList<ShoppingCartInfo> lines = new ArrayList<>(JSON.parseArray(CartSteps.serverCart(user).toJSONString(), ShoppingCartInfo.class));
        OrderSureActivity sure = Robolectric.buildActivity(OrderSureActivity.class,
                new Intent().putExtra("money", "12.50").putExtra("list", lines)).setup().get();
        Shop.waitFor(() -> CartSteps.count(list(sure), OrderSureOrderInfoCard.class) == 1
                && "请设置收货地址".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请点击获取门店信息", text(sure, R.id.textView_store));
        assertEquals(1, CartSteps.count(list(sure), OrderSureGoodsCard.class));

        sure.findViewById(R.id.linearLayout_store).performClick();
        assertEquals("请先选择送货地址", ShadowToast.getTextOfLatestToast());
        sure.findViewById(R.id.linearLayout_time).performClick();
        ShadowToast.reset();
        sure.findViewById(R.id.textView_submit).performClick();
        assertEquals("请设置收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sure).getNextStartedActivity());
        assertEquals(1, CartSteps.serverCart(user).size());
    }
}
