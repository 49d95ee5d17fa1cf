/*
 * Drives GoodsListActivity with a category id, a type and a title, reading the goods names from
 * the list rows. The first test compares them with the names the server returns for the same sort.
 * waitLoaded treats the list as loaded once the SuperSwipeRefresh stops refreshing, so it follows
 * open and every click that reloads. serverNames posts through Shop.post for category 3, page 1,
 * so the expected order does not depend on the screen. The second test pages through a list with
 * no category by scrolling to the end.
 */
package com.example.administrator.yao.shopping;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.activity.GoodsListActivity;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.cardView.goodsList.GoodsListCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J8: a category's goods, re-sorted by the sort bar, and a sale list paged by load-more. */
@RunWith(YaoTestRunner.class)
public class GoodsListTest {

    private static GoodsListActivity open(String cateId, String type, String name) {
        Shop.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class);
        intent.putExtra("cate_id", cateId);
        intent.putExtra("type", type);
        intent.putExtra("cate_name", name);
        GoodsListActivity screen = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        waitLoaded(screen);
        return screen;
    }

    /**
     * It runs after open and after each sort click, because each of them reloads the list before
     * its names are read.
     */
    private static void waitLoaded(GoodsListActivity screen) {
        SuperSwipeRefresh refresh = (SuperSwipeRefresh) screen.findViewById(R.id.superSwipeRefresh);
        Shop.waitFor(() -> !refresh.isRefreshing());
    }

    /**
     * The names are read in the order the rows appear in the list view, which is the order the
     * comparisons depend on.
     */
    private static List<String> names(GoodsListActivity screen) {
        List<String> names = new ArrayList<>();
        for (GoodsListCardView row : Views.all(screen.findViewById(R.id.listview), GoodsListCardView.class)) {
            names.add(Views.text(row, R.id.textView_goods_name));
        }
        return names;
    }

    /** The names the server lists for this sort, as the screen should show them. */
    private static List<String> serverNames(String sort, String order) {
        // Category 3 and page 1 are fixed to match the screen opened in the first test, so only
        // the first page of that category is compared.
        JSONObject answer = Shop.post("app=goods&act=goods_list", "goods_list",
                "cate_id=3&page=1&sort=" + sort + "&order=" + order);
        List<String> names = new ArrayList<>();
        for (Object goods : answer.getJSONObject("retval").getJSONArray("goods_list")) {
            names.add(((JSONObject) goods).getString("goods_name"));
        }
        return names;
    }

    @Test
    public void sortButtonsReloadTheCategoryInTheOrderTheArrowShows() {
        GoodsListActivity screen = open("3", "0", "维生素钙");
        assertEquals(6, names(screen).size());

        // The sort bar is traced here. The first click on sales volume gives desc, a second click
        // on it flips to asc, and the first click on price starts again at desc. Each step is
        // compared with the server's list for the same sort and order.
        screen.findViewById(R.id.relativeLayout_sales_volume).performClick();
        waitLoaded(screen);
        assertEquals(serverNames("sales", "desc"), names(screen));
        screen.findViewById(R.id.relativeLayout_sales_volume).performClick();
        waitLoaded(screen);
        assertEquals(serverNames("sales", "asc"), names(screen));
        screen.findViewById(R.id.relativeLayout_price).performClick();
        waitLoaded(screen);
        assertEquals(serverNames("price", "desc"), names(screen));

        // After the price-descending sort, the first row must open goods 24.
        Views.all(screen.findViewById(R.id.listview), GoodsListCardView.class).get(0).performClick();
        assertEquals("24", Views.started(screen, GoodsDetailsActivity.class).getStringExtra("goods_id"));
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilItComesBackShort() {
        // A null cate_id with type "1" shows a first page of 10 rows. Scrolling far past the end
        // loads the next page, which must add exactly one row to make 11. A second scroll must
        // leave 11, so the short page ends the loading.
        GoodsListActivity screen = open(null, "1", "为您推荐");
        MaterialListView list = (MaterialListView) screen.findViewById(R.id.listview);
        assertEquals(10, names(screen).size());
        list.scrollBy(0, 100000);
        Shop.waitFor(() -> names(screen).size() == 11);
        list.scrollBy(0, 100000);
        Shop.waitFor(() -> true);
        assertEquals(11, names(screen).size());
    }
}
