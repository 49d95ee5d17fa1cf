package com.example.administrator.yao.cart;

import static com.example.administrator.yao.cart.CartSteps.nth;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.ShoppingCartActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.fragment.ShoppingCartFragment;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.TextCard;
import com.example.administrator.yao.recyclerCard.card.shoppingCart.ShoppingCartDefaultCard;
import com.example.administrator.yao.recyclerCard.card.shoppingCart.ShoppingCartItemCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.support.v4.app.Fragment;

@RunWith(YaoTestRunner.class)
public class CartTest {

    private static View openCartTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.textIcon3).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no cart tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** J12: the cart tab lists the lines; select, + and - (on the server), totals, delete. */
    @Test
    public void cartTabEditsTheLinesOnTheServer() {
        UserBean user = Shop.logInNewUser();
        CartSteps.addToCart(user, "1", 1);  // 12.50
        CartSteps.addToCart(user, "8", 2);  // 19.90, a prescription drug
        View cart = openCartTab();
        MaterialListView list = (MaterialListView) cart.findViewById(R.id.listview);
        Shop.waitFor(() -> CartSteps.count(list, ShoppingCartItemCard.class) == 2);
        assertTrue(CartSteps.cards(list).get(0) instanceof TextCard);
        assertEquals("￥0.00", text(cart, R.id.textView_sum1));

        nth(cart, R.id.imageView_select, 0).performClick();
        assertEquals("￥12.50", text(cart, R.id.textView_sum1));
        nth(cart, R.id.imageView_add, 0).performClick();
        Shop.waitFor(() -> "2".equals(CartSteps.serverCart(user).getJSONObject(0).getString("quantity"))
                && "￥25.00".equals(text(cart, R.id.textView_sum1)));
        assertEquals("2", ((TextView) nth(cart, R.id.textView_num, 0)).getText().toString());
        nth(cart, R.id.imageView_reduce, 1).performClick();
        Shop.waitFor(() -> "1".equals(CartSteps.serverCart(user).getJSONObject(1).getString("quantity")));
        nth(cart, R.id.imageView_select, 1).performClick();
        assertEquals("￥44.90", text(cart, R.id.textView_sum1));

        // edit mode selects every line; unselect the first and delete the second
        cart.findViewById(R.id.textView_edit).performClick();
        nth(cart, R.id.imageView_select, 0).performClick();
        cart.findViewById(R.id.textView_bt2).performClick();
        Shop.waitFor(() -> CartSteps.count(list, ShoppingCartItemCard.class) == 1);
        JSONArray left = CartSteps.serverCart(user);
        assertEquals(1, left.size());
        assertEquals("1", left.getJSONObject(0).getString("goods_id"));
        assertEquals(0, CartSteps.count(list, TextCard.class));
    }

    /** J12, logged out: the cart tab shows only the empty placeholder. */
    @Test
    public void loggedOutCartTabShowsThePlaceholder() {
        Shop.start();
        View cart = openCartTab();
        MaterialListView list = (MaterialListView) cart.findViewById(R.id.listview);
        assertEquals(1, CartSteps.cards(list).size());
        assertTrue(CartSteps.cards(list).get(0) instanceof ShoppingCartDefaultCard);
        assertEquals(View.GONE, cart.findViewById(R.id.relativeLayout_bottom_bar).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.textView_edit).getVisibility());
    }

    /** Cart rules: no checkout with nothing selected; a refused + or delete leaves the cart, and no stale ids follow. */
    @Test
    public void refusedActionsLeaveTheCartAsItWas() {
        UserBean user = Shop.logInNewUser();
        CartSteps.addToCart(user, "1", 1);
        CartSteps.addToCart(user, "2", 1);
        CartSteps.addToCart(user, "3", 1);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        MaterialListView list = (MaterialListView) cart.findViewById(R.id.listview);
        Shop.waitFor(() -> CartSteps.count(list, ShoppingCartItemCard.class) == 3);
        cart.findViewById(R.id.button_bt1).performClick();
        assertEquals("请选择药品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());

        // the third line was removed elsewhere: its + is refused with the server's message
        Shop.post("app=cart&act=drop", "drop", "rec_id=" + CartSteps.serverCart(user).getJSONObject(2).getString("rec_id")
                + "&user_checked=" + user.getUser_checked());
        nth(list, R.id.imageView_add, 2).performClick();
        Shop.waitFor(() -> "购物车中没有该商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", ((TextView) nth(list, R.id.textView_num, 2)).getText().toString());

        // a delete of the first line refused (the session is not accepted), then a delete of the second only
        cart.findViewById(R.id.textView_edit).performClick();
        nth(list, R.id.imageView_select, 1).performClick();
        nth(list, R.id.imageView_select, 2).performClick();
        String session = user.getUser_checked();
        user.setUser_checked("expired");
        cart.findViewById(R.id.textView_bt2).performClick();
        Shop.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        user.setUser_checked(session);
        assertEquals(3, CartSteps.count(list, ShoppingCartItemCard.class));
        nth(list, R.id.imageView_select, 0).performClick();
        nth(list, R.id.imageView_select, 1).performClick();
        cart.findViewById(R.id.textView_bt2).performClick();
        Shop.waitFor(() -> CartSteps.count(list, ShoppingCartItemCard.class) == 2);
        JSONArray left = CartSteps.serverCart(user);
        assertEquals(1, left.size());
        assertEquals("1", left.getJSONObject(0).getString("goods_id"));
    }
}
