package com.example.administrator.yao.cart;

import static com.example.administrator.yao.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.ShoppingCartActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.fragment.ShoppingCartFragment;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.cardView.TextCardView;
import com.example.administrator.yao.recyclerCard.cardView.shoppingCart.ShoppingCartDefaultCardView;
import com.example.administrator.yao.recyclerCard.cardView.shoppingCart.ShoppingCartItemCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(YaoTestRunner.class)
public class CartTest {

    /**
     * Builds a fresh home screen and taps textIcon3; gives back the cart fragment's view.
     */
    private static View openCartTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.textIcon3).performClick();
        return Views.fragment(main, ShoppingCartFragment.class);
    }

    /** The view with this id in the index-th line of the cart. */
    private static View line(View list, int index, int id) {
        return lines(list).get(index).findViewById(id);
    }

    private static List<ShoppingCartItemCardView> lines(View list) {
        return Views.all(list, ShoppingCartItemCardView.class);
    }

    /** J12: the cart tab lists the lines; select, + and - (on the server), totals, delete. */
    @Test
    public void cartTabEditsTheLinesOnTheServer() {
        UserBean user = Shop.logInNewUser();
        Shop.addToCart(user, "1", 1);  // 12.50
        Shop.addToCart(user, "8", 2);  // 19.90, a prescription drug
        // Must not fail when the page becomes visible before it has a view.
        new ShoppingCartFragment().setUserVisibleHint(true);  // a page made current before its view: nothing yet
        View cart = openCartTab();
        MaterialListView list = (MaterialListView) cart.findViewById(R.id.listview);
        Shop.waitFor(() -> lines(list).size() == 2);
        assertTrue(list.getChildAt(0) instanceof TextCardView);
        // Nothing is selected yet, so the sum starts at zero.
        assertEquals("￥0.00", text(cart, R.id.textView_sum1));

        line(list, 0, R.id.imageView_select).performClick();
        // One of goods 1 at 12.50.
        assertEquals("￥12.50", text(cart, R.id.textView_sum1));
        // a second tap before the app has the first answer: two more
        line(list, 0, R.id.imageView_add).performClick();
        // The second tap comes while the app has not yet seen the first answer; the server must
        // reach 3, not stop at 2.
        Shop.waitFor(() -> "2".equals(Shop.cart(user).getJSONObject(0).getString("quantity")), false);
        line(list, 0, R.id.imageView_add).performClick();
        // 3 × 12.50 = 37.50.
        Shop.waitFor(() -> "3".equals(Shop.cart(user).getJSONObject(0).getString("quantity"))
                && "￥37.50".equals(text(cart, R.id.textView_sum1)));
        assertEquals("3", text(lines(list).get(0), R.id.textView_num));
        // Line two goes from 2 to 1 on the server.
        line(list, 1, R.id.imageView_reduce).performClick();
        Shop.waitFor(() -> "1".equals(Shop.cart(user).getJSONObject(1).getString("quantity")));
        line(list, 1, R.id.imageView_select).performClick();
        // 37.50 + 1 × 19.90 = 57.40.
        assertEquals("￥57.40", text(cart, R.id.textView_sum1));

        // edit mode selects every line; unselect the first and delete the second
        cart.findViewById(R.id.textView_edit).performClick();
        line(list, 0, R.id.imageView_select).performClick();
        // Only the second line is still selected, so only it is deleted.
        cart.findViewById(R.id.textView_bt2).performClick();
        Shop.waitFor(() -> lines(list).size() == 1);
        JSONArray left = Shop.cart(user);
        assertEquals(1, left.size());
        assertEquals("1", left.getJSONObject(0).getString("goods_id"));
        assertEquals(0, Views.all(list, TextCardView.class).size());
    }

    /** J12, logged out: the cart tab shows only the empty placeholder. */
    @Test
    public void loggedOutCartTabShowsThePlaceholder() {
        // Started without logging anyone in.
        Shop.start();
        View cart = openCartTab();
        MaterialListView list = (MaterialListView) cart.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(0) instanceof ShoppingCartDefaultCardView);
        assertEquals(View.GONE, cart.findViewById(R.id.relativeLayout_bottom_bar).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.textView_edit).getVisibility());
    }

    /** Cart rules: no checkout with nothing selected; a refused + or delete leaves the cart, and no stale ids follow. */
    @Test
    public void refusedActionsLeaveTheCartAsItWas() {
        UserBean user = Shop.logInNewUser();
        Shop.addToCart(user, "1", 1);
        Shop.addToCart(user, "2", 1);
        Shop.addToCart(user, "3", 1);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        MaterialListView list = (MaterialListView) cart.findViewById(R.id.listview);
        Shop.waitFor(() -> lines(list).size() == 3);
        line(list, 0, R.id.imageView_add).performClick();  // a second tap before the app has the first answer: two more
        Shop.waitFor(() -> "2".equals(Shop.cart(user).getJSONObject(0).getString("quantity")), false);
        line(list, 0, R.id.imageView_add).performClick();
        Shop.waitFor(() -> "3".equals(Shop.cart(user).getJSONObject(0).getString("quantity")));
        // Nothing is selected, so checkout is refused and no screen opens.
        cart.findViewById(R.id.button_bt1).performClick();
        assertEquals("请选择药品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());

        // the third line was removed elsewhere: its + is refused with the server's message
        Shop.post("app=cart&act=drop", "drop", "rec_id=" + Shop.cart(user).getJSONObject(2).getString("rec_id")
                + "&user_checked=" + user.getUser_checked());
        line(list, 2, R.id.imageView_add).performClick();
        Shop.waitFor(() -> "购物车中没有该商品".equals(ShadowToast.getTextOfLatestToast()));
        // The refused + leaves the shown quantity at 1.
        assertEquals("1", text(lines(list).get(2), R.id.textView_num));

        // a delete of the first line refused (the session is not accepted), then a delete of the second only
        cart.findViewById(R.id.textView_edit).performClick();
        // Edit mode selected all three lines; these taps leave only the first line selected.
        line(list, 1, R.id.imageView_select).performClick();
        line(list, 2, R.id.imageView_select).performClick();
        String session = user.getUser_checked();
        // While user_checked reads "expired", the delete of the first line is refused with 请先登录.
        user.setUser_checked("expired");
        cart.findViewById(R.id.textView_bt2).performClick();
        Shop.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        user.setUser_checked(session);
        // The refused delete removed no line from the list.
        assertEquals(3, lines(list).size());
        // Unselects the first line and selects the second, so only the second is deleted.
        line(list, 0, R.id.imageView_select).performClick();
        line(list, 1, R.id.imageView_select).performClick();
        cart.findViewById(R.id.textView_bt2).performClick();
        // The list drops to two: the third line, removed only on the server, is still shown.
        Shop.waitFor(() -> lines(list).size() == 2);
        JSONArray left = Shop.cart(user);
        // The server keeps goods 1 alone: goods 3 was dropped above and goods 2 now, and the first
        // line's id from the refused delete is not sent again.
        assertEquals(1, left.size());
        assertEquals("1", left.getJSONObject(0).getString("goods_id"));
    }
}
