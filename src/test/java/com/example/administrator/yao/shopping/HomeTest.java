/*
 * Builds MainActivity and waits until the home tab's cards match the server: two image cards, one
 * flash-sale card, seven item cards and one banner cycle. It then checks the flash-sale row's
 * countdown after the row is rebound, and the banner height when the banner's width is empty.
 * Finally it checks which screen, with which extras, each section's click starts. All launches are
 * read with Views.started on the same main activity, one after another.
 */
package com.example.administrator.yao.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.ActivityActivity;
import com.example.administrator.yao.activity.GoodsListActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.PanicBuyingActivity;
import com.example.administrator.yao.activity.SearchGoodsActivity;
import com.example.administrator.yao.activity.WebActivityDiyUrl;
import com.example.administrator.yao.control.ImageCycleView;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingImageCard;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingSnapUpCard;
import com.example.administrator.yao.recyclerCard.cardView.shopping.ShoppingImageCardView;
import com.example.administrator.yao.recyclerCard.cardView.shopping.ShoppingItemCardView;
import com.example.administrator.yao.recyclerCard.cardView.shopping.ShoppingSnapUpCardView;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

/** J7: the home tab's sections come from the server and each one opens its screen. */
@RunWith(YaoTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsTheServersSectionsAndEachOpensItsScreen() {
        Shop.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        Shop.waitFor(() -> Views.all(root, ShoppingImageCardView.class).size() == 2
                && Views.all(root, ShoppingSnapUpCardView.class).size() == 1
                && Views.all(root, ShoppingItemCardView.class).size() == 7
                && Views.all(root, ImageCycleView.class).size() == 1);

        // the flash sale's row, rebound to another card and back, counts this sale down again
        ShoppingSnapUpCardView snapUp = Views.all(root, ShoppingSnapUpCardView.class).get(0);
        // The old price on the flash-sale row must be drawn with antialiasing.
        assertTrue((((TextView) snapUp.findViewById(R.id.textView_old_goods_price)).getPaintFlags() & Paint.ANTI_ALIAS_FLAG) != 0);
        ShoppingSnapUpCard sale = snapUp.getCard();
        // The other card shares the sale's info but holds 5 * 3600, which would show hour "05".
        // After binding it and then the sale card back, the hour field must come from the sale's
        // own time again. For example, a time of 7200 shows "02".
        ShoppingSnapUpCard other = new ShoppingSnapUpCard(main);
        other.setPanicBuyingIndexInfo(sale.getPanicBuyingIndexInfo());
        other.setTime(5 * 3600);
        // The adapter comes from the RecyclerView holding the row, and getPosition finds where the
        // sale card sits in it, so the binds hit that same row.
        MaterialListAdapter adapter = (MaterialListAdapter) ((RecyclerView) snapUp.getParent()).getAdapter();
        int at = adapter.getPosition(sale);
        Views.bind(adapter, at, other);
        Views.bind(adapter, at, sale);
        Shop.waitFor(() -> true);
        assertEquals(String.format("%02d", sale.getTime() / 3600), Views.text(snapUp, R.id.textView_hour));

        // a banner without its width is shown at 750:300
        ShoppingImageCardView banner = Views.all(root, ShoppingImageCardView.class).get(0);
        ((ShoppingImageCard) banner.getCard()).getActivityInfoEntity().setBanner_width("");
        // notifyItemChanged rebinds the banner with its width cleared. The height must then follow
        // the 750:300 ratio, so a 1080-pixel screen gives 1080 * 300 / 750 = 432.
        adapter.notifyItemChanged(adapter.getPosition(banner.getCard()));
        assertEquals(App.getInstance().screenWidth * 300 / 750, banner.findViewById(R.id.imageView_img).getLayoutParams().height);

        // 感冒发烧, the first recommended category
        Views.all(root, ShoppingItemCardView.class).get(0).findViewById(R.id.imageView_image).performClick();
        // The first item card must open the goods list with cate_id "1" and its category name.
        Intent list = Views.started(main, GoodsListActivity.class);
        assertEquals("1", list.getStringExtra("cate_id"));
        assertEquals("感冒发烧", list.getStringExtra("cate_name"));

        // banners: "秋季健康节" links to activity 1, the second one to a web page
        List<SimpleDraweeView> banners = Views.all(Views.all(root, ImageCycleView.class).get(0), SimpleDraweeView.class);
        // The banners are the SimpleDraweeViews inside the cycle view, taken in their order there.
        banners.get(0).performClick();
        assertEquals("1", Views.started(main, ActivityActivity.class).getStringExtra("activity_id"));
        banners.get(1).performClick();
        // The web banner is only checked to carry a WebUrl, not which one.
        assertNotNull(Views.started(main, WebActivityDiyUrl.class).getStringExtra("WebUrl"));

        // A click on the flash-sale row opens the flash-sale screen. Views.started is only asked
        // for that screen's intent.
        Views.all(root, ShoppingSnapUpCardView.class).get(0).performClick();
        Views.started(main, PanicBuyingActivity.class);

        Views.all(root, ShoppingImageCardView.class).get(1).performClick();
        // The second image card opens an activity page, and the check is on the name passed in the
        // intent.
        assertEquals("慢病关爱月", Views.started(main, ActivityActivity.class).getStringExtra("activity_name"));

        // The search bar on the home tab opens the search screen.
        main.findViewById(R.id.linearLayout_search).performClick();
        Views.started(main, SearchGoodsActivity.class);
    }
}
