/*
 * Logs a user in, opens PanicBuyingActivity and works through the flash-sale sessions shown in its
 * pager: each tab's state label and selection, the running session's countdown, banner and goods,
 * and what buying does in each case. goods picks rows from every PanicBuyingCardView in the window
 * by its card's spike_id, whatever pager page holds them, and buy clicks a row's bar. Cart growth
 * is read from the server through Shop.cartCount. Cards' clocks are moved with setCurTime and
 * rebound through an adapter to check the edge at the second a session starts.
 */
package com.example.administrator.yao.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.ActivityActivity;
import com.example.administrator.yao.activity.PanicBuyingActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.card.PanicBuying.PanicBuyingCard;
import com.example.administrator.yao.recyclerCard.card.PanicBuying.PanicBuyingTabItemCard;
import com.example.administrator.yao.recyclerCard.card.PanicBuying.PanicBuyingTimeCard;
import com.example.administrator.yao.recyclerCard.cardView.ImageCardView;
import com.example.administrator.yao.recyclerCard.cardView.PanicBuying.PanicBuyingCardView;
import com.example.administrator.yao.recyclerCard.cardView.PanicBuying.PanicBuyingTabItemCardView;
import com.example.administrator.yao.recyclerCard.cardView.PanicBuying.PanicBuyingTimeCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** J29 and J11 from a flash sale: the sessions, the running one selected, and buying only inside its window. */
@RunWith(YaoTestRunner.class)
public class PanicBuyingTest {

    /** The goods rows of one session (by its spike_id), as they are shown. */
    private static List<PanicBuyingCardView> goods(View root, String spikeId) {
        List<PanicBuyingCardView> rows = new ArrayList<>();
        for (PanicBuyingCardView row : Views.all(root, PanicBuyingCardView.class)) {
            // Comparing from the spikeId argument means the argument must not be null, while a
            // card whose spike_id is null simply does not match.
            if (spikeId.equals(((PanicBuyingCard) row.getCard()).getSpike().getSpike_id())) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static void buy(PanicBuyingCardView row) {
        row.findViewById(R.id.testView).performClick();
    }

    @Test
    public void theRunningSessionIsSelectedAndOnlyItsGoodsInStockCanBeBought() {
        UserBean user = Shop.logInNewUser();
        PanicBuyingActivity screen = Robolectric.buildActivity(PanicBuyingActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // The running session, spike_id "2", must show three goods before anything is checked.
        Shop.waitFor(() -> goods(root, "2").size() == 3);

        List<PanicBuyingTabItemCardView> tabs = Views.all(screen.findViewById(R.id.tab), PanicBuyingTabItemCardView.class);
        assertEquals(3, tabs.size());
        // The tabs run ended, running, coming. Only the running one, index 1, is selected, and the
        // pager opens on that page.
        String[] states = {"已结束", "抢购中", "即将开始"};
        for (int i = 0; i < 3; i++) {
            assertEquals(states[i], Views.text(tabs.get(i), R.id.textView_title));
            assertEquals(i == 1, ((PanicBuyingTabItemCard) tabs.get(i).getCard()).isSelect());
        }
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager_viewpager)).getCurrentItem());
        // The parent of a session-2 row is that page's RecyclerView. It serves as the root for the
        // countdown, the banner and the adapter below.
        View running = (View) goods(root, "2").get(0).getParent();
        assertEquals("距结束", Views.text(Views.all(running, PanicBuyingTimeCardView.class).get(0), R.id.textView_state));
        assertTrue((((TextView) goods(root, "2").get(0).findViewById(R.id.textView_old_goods_price)).getPaintFlags()
                & Paint.ANTI_ALIAS_FLAG) != 0);

        // the countdown row, rebound to another card and back, counts this session down again
        MaterialListAdapter adapter = (MaterialListAdapter) ((RecyclerView) running).getAdapter();
        PanicBuyingTimeCardView timeRow = Views.all(running, PanicBuyingTimeCardView.class).get(0);
        PanicBuyingTimeCard timeCard = timeRow.getCard();
        // The other card holds 5 * 3600, which would show hour "05". Binding it and then the real
        // card back must restore the real card's hour.
        PanicBuyingTimeCard other = new PanicBuyingTimeCard(screen);
        other.setTime(5 * 3600L);
        int at = adapter.getPosition(timeCard);
        Views.bind(adapter, at, other);
        Views.bind(adapter, at, timeCard);
        Shop.waitFor(() -> true);
        assertEquals(String.format("%02d", timeCard.getTime() / 3600), Views.text(timeRow, R.id.textView_hour));

        // the activity marked for the flash sale is its banner
        Shop.waitFor(() -> Views.all(running, ImageCardView.class).size() == 1);
        Views.all(running, ImageCardView.class).get(0).findViewById(R.id.imageView_image).performClick();
        assertEquals("1", Views.started(screen, ActivityActivity.class).getStringExtra("activity_id"));

        // 999感冒灵颗粒: 6 of 20 sold; 电子体温计: all 5 sold
        buy(goods(root, "2").get(0));
        Shop.waitFor(() -> Shop.cartCount(user) == 1);
        buy(goods(root, "2").get(2));
        // The sold-out item must add nothing. The count is only checked, still at 1, after the
        // coming session's click further down.
        Shop.waitFor(() -> true);
        // at the very second a session starts, its goods can't be bought yet
        PanicBuyingCard atStart = (PanicBuyingCard) goods(root, "2").get(1).getCard();
        assertTrue(atStart.isCanBuy());
        // With the current time set to exactly the session's start, a card that could be bought a
        // moment ago reports it cannot. The buying window therefore opens only after the start
        // second.
        atStart.setCurTime(atStart.getSpike().getStart_time());
        adapter.notifyItemChanged(adapter.getPosition(atStart));
        assertTrue(!atStart.isCanBuy());

        // the coming session's goods can't be bought yet
        tabs.get(2).performClick();
        Shop.waitFor(() -> goods(root, "3").size() == 2);
        // The coming session, spike_id "3", shows two goods, and its first one cannot be bought
        // yet.
        assertTrue(!((PanicBuyingCard) goods(root, "3").get(0).getCard()).isCanBuy());
        // its bar reads "仅限N件" in the dark grey of the first label, on white
        final List<Integer> colors = new ArrayList<>();
        // draw is given a Canvas whose drawText records the paint color of any text starting with
        // 仅限 and draws nothing, so the bar's text color can be read without rendering.
        goods(root, "3").get(0).findViewById(R.id.testView).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.startsWith("仅限")) {
                    colors.add(paint.getColor());
                }
            }
        });
        assertEquals(screen.getResources().getColor(R.color.text_black6), (int) colors.get(0));
        // Buying in a session that has not started leaves the server count at the 1 from the first
        // purchase.
        buy(goods(root, "3").get(0));
        Shop.waitFor(() -> true);
        assertEquals(1, Shop.cartCount(user));

        // a tab rebuilt at the very second its session starts reads 即将开始
        PanicBuyingTabItemCard tab = (PanicBuyingTabItemCard) tabs.get(1).getCard();
        // The running tab's clock is set to its session's start, and the whole tab list is
        // rebound. At that exact second its label must read 即将开始, matching the goods rule above.
        tab.setCurTime(tab.getInfo().getStart_time());
        ((RecyclerView) screen.findViewById(R.id.tab)).getAdapter().notifyDataSetChanged();
        assertEquals("即将开始", Views.text(tabs.get(1), R.id.textView_title));
    }
}
