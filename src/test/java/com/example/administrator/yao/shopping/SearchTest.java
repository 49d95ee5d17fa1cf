/*
 * Drives the goods search screen in Robolectric against the Shop backend and checks what it shows
 * and what it starts. The helpers open the screen once its six necessary-goods cards are in the
 * list, count the goods rows, and type a keyword before pressing the search button. One test
 * follows a search through its first page, a second page on scrolling, a sales sort checked
 * against the server's own answer, the history left after cancelling, and a necessary item opening
 * its details. The other test covers an empty search, a hot word, and the no-result card's call
 * button.
 */
package com.example.administrator.yao.shopping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ab.util.AbSharedUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.activity.SearchGoodsActivity;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.cardView.goodsList.GoodsListCardView;
import com.example.administrator.yao.recyclerCard.cardView.searchGoods.SearchGoodsHistoryItemCardView;
import com.example.administrator.yao.recyclerCard.cardView.searchGoods.SearchGoodsHotItemCardView;
import com.example.administrator.yao.recyclerCard.cardView.searchGoods.SearchGoodsNecessaryItemCardView;
import com.example.administrator.yao.recyclerCard.cardView.searchGoods.SearchGoodsNoResultCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J9: hot words and necessary goods, a search with its results and history, and the no-result card. */
@RunWith(YaoTestRunner.class)
public class SearchTest {

    /**
     * Shop.start runs before the screen is built. The condition on the six necessary-goods cards
     * is there so that each test begins from the loaded start page rather than a half-filled list.
     */
    private static SearchGoodsActivity open() {
        Shop.start();
        SearchGoodsActivity screen = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        Shop.waitFor(() -> Views.all(list(screen), SearchGoodsNecessaryItemCardView.class).size() == 6);
        return screen;
    }

    private static View list(SearchGoodsActivity screen) {
        return screen.findViewById(R.id.listview);
    }

    /**
     * Counts only the goods result rows. The hot, history and necessary cards are other types, so
     * 0 means no results are on show.
     */
    private static int rows(SearchGoodsActivity screen) {
        return Views.all(list(screen), GoodsListCardView.class).size();
    }

    /**
     * Sets the field and then clicks the button, the same path a user takes.
     */
    private static void search(SearchGoodsActivity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.editText_search)).setText(keyword);
        screen.findViewById(R.id.textView_search_button).performClick();
    }

    @Test
    public void aSearchListsPagesAndSortsItsGoodsAndIsKeptInTheHistory() {
        SearchGoodsActivity screen = open();
        // "热搜" label and the six hot words
        assertEquals(7, Views.all(list(screen), SearchGoodsHotItemCardView.class).size());

        search(screen, "用于");
        // The first page has 10 rows, and the scroll below must bring a second 10.
        Shop.waitFor(() -> rows(screen) == 10);
        // a word typed but not searched yet: the next page is still the search's (感冒 has 5 goods)
        ((EditText) screen.findViewById(R.id.editText_search)).setText("感冒");
        ((MaterialListView) list(screen)).scrollBy(0, 100000);
        Shop.waitFor(() -> rows(screen) == 20);
        // The history holds only the word that was searched, not the one merely typed.
        assertEquals("用于", AbSharedUtil.getString(screen, "history"));
        ((EditText) screen.findViewById(R.id.editText_search)).setText("用于");  // a sort takes the typed word

        screen.findViewById(R.id.relativeLayout_sales_volume).performClick();
        SuperSwipeRefresh refresh = (SuperSwipeRefresh) screen.findViewById(R.id.superSwipeRefresh);
        // The sort reloads through the swipe-refresh view, and the end of its refreshing marks the
        // sorted list as in place.
        Shop.waitFor(() -> !refresh.isRefreshing());
        // The expected first name comes from the server for the same keyword, sorted by sales,
        // descending, page 1, so the test does not depend on the goods data.
        String best = Shop.post("app=goods&act=search", "search", "keyword=用于&sort=sales&order=desc&page=1")
                .getJSONObject("retval").getJSONArray("goods_list").getJSONObject(0).getString("goods_name");
        assertEquals(best, Views.text(Views.all(list(screen), GoodsListCardView.class).get(0), R.id.textView_goods_name));

        screen.findViewById(R.id.imageView_cancle).performClick();
        // Cancelling drops the results, and the list then shows the searched word as its first
        // history card.
        assertEquals(0, rows(screen));
        SearchGoodsHistoryItemCardView history = Views.all(list(screen), SearchGoodsHistoryItemCardView.class).get(0);
        assertEquals("用于", Views.text(history, R.id.textView_name));

        Views.all(list(screen), SearchGoodsNecessaryItemCardView.class).get(0).performClick();
        assertEquals("1", Views.started(screen, GoodsDetailsActivity.class).getStringExtra("goods_id"));
    }

    @Test
    public void aHotWordSearchesAndNoMatchShowsTheCallCard() {
        // The service number is stored before the screen opens, so the call card and the dial
        // below use it.
        AbSharedUtil.putString(RuntimeEnvironment.getApplication(), "phone", "4008001234");
        SearchGoodsActivity screen = open();
        search(screen, "");
        assertEquals(0, rows(screen));

        // Card 0 is the 热搜 label, so card 1 is the first hot word.
        Views.all(list(screen), SearchGoodsHotItemCardView.class).get(1).performClick();
        Shop.waitFor(() -> rows(screen) > 0);
        assertEquals("感冒", ((EditText) screen.findViewById(R.id.editText_search)).getText().toString());

        search(screen, "没有这种药");
        Shop.waitFor(() -> Views.all(list(screen), SearchGoodsNoResultCardView.class).size() == 1);
        // The failed search leaves the history as the hot word search set it.
        assertEquals("感冒", AbSharedUtil.getString(screen, "history"));
        screen.findViewById(R.id.textView_call).performClick();
        assertEquals("呼叫4008001234", Views.confirm());
        // The dial action opens the dialler with the number filled in, rather than placing the
        // call.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }
}
