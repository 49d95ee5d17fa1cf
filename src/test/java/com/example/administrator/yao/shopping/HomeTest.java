package com.example.administrator.yao.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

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

        // 感冒发烧, the first recommended category
        Views.all(root, ShoppingItemCardView.class).get(0).findViewById(R.id.imageView_image).performClick();
        Intent list = Views.started(main, GoodsListActivity.class);
        assertEquals("1", list.getStringExtra("cate_id"));
        assertEquals("感冒发烧", list.getStringExtra("cate_name"));

        // banners: "秋季健康节" links to activity 1, the second one to a web page
        List<SimpleDraweeView> banners = Views.all(Views.all(root, ImageCycleView.class).get(0), SimpleDraweeView.class);
        banners.get(0).performClick();
        assertEquals("1", Views.started(main, ActivityActivity.class).getStringExtra("activity_id"));
        banners.get(1).performClick();
        assertNotNull(Views.started(main, WebActivityDiyUrl.class).getStringExtra("WebUrl"));

        Views.all(root, ShoppingSnapUpCardView.class).get(0).performClick();
        Views.started(main, PanicBuyingActivity.class);

        Views.all(root, ShoppingImageCardView.class).get(1).performClick();
        assertEquals("慢病关爱月", Views.started(main, ActivityActivity.class).getStringExtra("activity_name"));

        main.findViewById(R.id.linearLayout_search).performClick();
        Views.started(main, SearchGoodsActivity.class);
    }
}
