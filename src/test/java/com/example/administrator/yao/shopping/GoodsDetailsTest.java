/*
 * Drives GoodsDetailsActivity for a goods id and checks its head card, its image pager, the
 * description, the tab switch between the card list and the web page, the prescription case, and
 * adding to the cart with its badge. open returns once the list holds one head card. The first
 * test also calls it for a second goods only to borrow that goods' head card. The third test moves
 * from a guest to a logged-in user. It then builds the cart screen from the started intent and
 * passes the cart's result back to the details screen through Robolectric's shadow, so the badge
 * can be checked after the return.
 */
package com.example.administrator.yao.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.ShoppingCartActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.control.BadgeView;
import com.example.administrator.yao.control.ImageCycleView;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.cardView.goodDetails.GoodDetailsDescriptionCardView;
import com.example.administrator.yao.recyclerCard.cardView.goodDetails.GoodDetailsHeadCardView;
import com.example.administrator.yao.recyclerCard.cardView.goodDetails.GoodDetailsPublishCardView;
import com.example.administrator.yao.recyclerCard.cardView.goodDetails.GoodDetailsUserSaidhCardView;
import com.example.administrator.yao.recyclerCard.cardView.goodDetails.GoodDetailsWebViewCardView;
import com.example.administrator.yao.recyclerCard.cardView.shoppingCart.ShoppingCartItemCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J10 and J11 from the goods details: the goods' head, images, price, description and comments; add to cart. */
@RunWith(YaoTestRunner.class)
public class GoodsDetailsTest {

    /**
     * Exactly one head card is the sign that the details have loaded. It is package-visible so
     * other tests in this package can open a details screen the same way.
     */
    static GoodsDetailsActivity open(String goodsId) {
        Shop.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        intent.putExtra("goods_id", goodsId);
        GoodsDetailsActivity screen = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        Shop.waitFor(() -> Views.all(list(screen), GoodDetailsHeadCardView.class).size() == 1);
        return screen;
    }

    static View list(GoodsDetailsActivity screen) {
        return screen.findViewById(R.id.material_listview);
    }

    @Test
    public void detailsShowTheGoodsAndItsTabsSwitchToTheWebPageAndBack() {
        GoodsDetailsActivity screen = open("1");
        View head = Views.all(list(screen), GoodDetailsHeadCardView.class).get(0);
        assertEquals("999感冒灵颗粒", Views.text(head, R.id.textView_name));
        assertEquals("¥12.50", Views.text(head, R.id.textView_price));
        assertEquals("规格:10g*9袋", Views.text(head, R.id.textView_medicine_dose));
        // The pager is found inside the ImageCycleView inside the head card. Goods 1 has three
        // images.
        ViewPager images = Views.all(Views.all(head, ImageCycleView.class).get(0), ViewPager.class).get(0);
        assertEquals(3, images.getAdapter().getCount());
        // the head rebuilt with another goods' card shows that goods' two images
        MaterialListAdapter adapter = (MaterialListAdapter) ((RecyclerView) list(screen)).getAdapter();
        // The original card is kept so it can be bound back after the swap. images stays the same
        // ViewPager object throughout, so the counts 3, then 2, then 3 show that each bind
        // replaces the pager's pages rather than keeping the earlier ones.
        Card first = adapter.getCard(0);
        // open("2") builds a whole second screen only to take its head card, which is then bound
        // to position 0 of this screen's adapter.
        Views.bind(adapter, 0, Views.all(list(open("2")), GoodDetailsHeadCardView.class).get(0).getCard());
        assertEquals(2, images.getAdapter().getCount());
        Views.bind(adapter, 0, first);
        assertEquals(3, images.getAdapter().getCount());
        View description = Views.all(list(screen), GoodDetailsDescriptionCardView.class).get(0);
        assertEquals("开水冲服，一次1袋，一日3次。", Views.text(description, R.id.textView_usage));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearLayout_bottom_bar).getVisibility());
        assertEquals("加入购物车", ((TextView) screen.findViewById(R.id.textView_add)).getText().toString());

        // The comments tab must leave only the web view card in the list: no description, comment
        // or publish card stays.
        head.findViewById(R.id.linearLayout_said).performClick();
        Shop.waitFor(() -> true);
        assertEquals(1, Views.all(list(screen), GoodDetailsWebViewCardView.class).size());
        assertEquals(0, Views.all(list(screen), GoodDetailsDescriptionCardView.class).size());
        assertEquals(0, Views.all(list(screen), GoodDetailsUserSaidhCardView.class).size());
        assertEquals(0, Views.all(list(screen), GoodDetailsPublishCardView.class).size());
        // Switching back to the description removes the web view card and restores the card list.
        head.findViewById(R.id.linearLayout_desc).performClick();
        Shop.waitFor(() -> true);
        assertEquals(0, Views.all(list(screen), GoodDetailsWebViewCardView.class).size());
        // the description, its comments, then 我要评论
        ViewGroup cards = (ViewGroup) list(screen);
        // The order is checked by child position: 1 is the description, 2 is the first comment,
        // and the last child is the publish card. Child 0 is not checked.
        assertTrue(cards.getChildAt(1) instanceof GoodDetailsDescriptionCardView);
        assertTrue(cards.getChildAt(2) instanceof GoodDetailsUserSaidhCardView);
        assertTrue(cards.getChildAt(cards.getChildCount() - 1) instanceof GoodDetailsPublishCardView);
    }

    @Test
    public void anUnknownGoodsShowsTheServersAnswer() {
        Shop.start();
        // Goods id 999999 must come back from the server as unknown, and the test passes once the
        // server's message is the latest toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goods_id", "999999");
        Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup();
        Shop.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addToCartNeedsALoginAndThenGrowsTheServersCart() {
        // 奥美拉唑肠溶胶囊 is a prescription drug: flagged, and "立即参加" instead of "加入购物车"
        GoodsDetailsActivity guest = open("8");
        assertEquals("立即参加", ((TextView) guest.findViewById(R.id.textView_add)).getText().toString());
        assertEquals(View.VISIBLE, Views.all(list(guest), GoodDetailsHeadCardView.class).get(0)
                .findViewById(R.id.imageView_flag).getVisibility());
        // No user is logged in yet, so the add button must start the login screen instead of
        // adding to the cart.
        guest.findViewById(R.id.linearLayout_add).performClick();
        Views.started(guest, LoginAndRegisterActivity.class);

        // After logging in, goods 2 is used. Each click must raise the server count by one, 1 then
        // 2, so adding the same goods again raises the count instead of being refused.
        UserBean user = Shop.logInNewUser();
        GoodsDetailsActivity screen = open("2");
        screen.findViewById(R.id.linearLayout_add).performClick();
        Shop.waitFor(() -> Shop.cartCount(user) == 1);
        screen.findViewById(R.id.linearLayout_add).performClick();
        Shop.waitFor(() -> Shop.cartCount(user) == 2);
        // the badge takes the count when the fly-to-cart animation lands
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The badge is the first BadgeView in the window. After the two seconds of idling it must
        // read "2" and be visible.
        BadgeView badge = Views.all(screen.getWindow().getDecorView(), BadgeView.class).get(0);
        assertEquals("2", badge.getText().toString());
        assertTrue(badge.isShown());

        // one more in the cart screen; back on the details the badge reads the cart again
        screen.findViewById(R.id.imageView_shopping_cart).performClick();
        // The cart screen is started for a result, and Robolectric does not launch it by itself.
        // Its intent is therefore taken from the shadow and the cart activity is built from that
        // intent.
        Intent toCart = shadowOf(screen).getNextStartedActivityForResult().intent;
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, toCart).setup().get();
        // Only goods 2 is in the cart, so it shows one row.
        Shop.waitFor(() -> Views.all(cart.findViewById(R.id.listview), ShoppingCartItemCardView.class).size() == 1);
        // The plus button on that row must raise the server count from 2 to 3.
        Views.all(cart.findViewById(R.id.listview), ShoppingCartItemCardView.class).get(0).findViewById(R.id.imageView_add).performClick();
        Shop.waitFor(() -> Shop.cartCount(user) == 3);
        cart.findViewById(R.id.imageView_back).performClick();
        // receiveResult delivers the cart's result code and intent to the details screen as a
        // return from the cart. No animation runs here, so the badge can only reach "3" by reading
        // the cart again.
        shadowOf(screen).receiveResult(toCart, shadowOf(cart).getResultCode(), shadowOf(cart).getResultIntent());
        Shop.waitFor(() -> "3".equals(badge.getText().toString()));
    }
}
