/*
 * Tests two information screens. OpenAreaActivity lists the open areas as cards whose map shows
 * only while the card is unfolded, and tapping titles unfolds at most one card at a time.
 * AboutActivity shows one card whose second and third children are the app name and the about
 * text.
 */
package com.example.administrator.yao.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.AboutActivity;
import com.example.administrator.yao.activity.OpenAreaActivity;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(YaoTestRunner.class)
public class OpenAreaAndAboutTest {

    /**
     * Gives the visibility of the map in the card at that position.
     */
    private static int map(MaterialListView list, int position) {
        return list.getChildAt(position).findViewById(R.id.photoView_map).getVisibility();
    }

    @Test
    public void theOpenAreasUnfoldOneAtATime() {
        Shop.start();
        OpenAreaActivity areas = Robolectric.buildActivity(OpenAreaActivity.class).setup().get();
        assertEquals(areas.getString(R.string.area_has_been_opened), ((TextView) areas.findViewById(R.id.gbase_title)).getText().toString());
        MaterialListView list = (MaterialListView) areas.findViewById(R.id.material_listview);
        // Two open areas come from the server.
        Shop.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("深圳市（南山区、福田区、宝安区）", ((TextView) list.getChildAt(0).findViewById(R.id.textView_title)).getText().toString());
        // Every card starts folded, with its map gone.
        assertEquals(View.GONE, map(list, 0));

        list.getChildAt(0).findViewById(R.id.linearLayout_title).performClick();
        assertEquals(View.VISIBLE, map(list, 0));
        // Unfolding the second card folds the first one.
        list.getChildAt(1).findViewById(R.id.linearLayout_title).performClick();
        assertEquals(View.GONE, map(list, 0));
        assertEquals(View.VISIBLE, map(list, 1));
        // Tapping an unfolded card's title again folds it.
        list.getChildAt(1).findViewById(R.id.linearLayout_title).performClick();
        assertEquals(View.GONE, map(list, 1));
    }

    @Test
    public void aboutShowsThePage() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.about), ((TextView) about.findViewById(R.id.gbase_title)).getText().toString());
        MaterialListView list = (MaterialListView) about.findViewById(R.id.listview);
        // The about list holds a single card.
        assertEquals(1, list.getChildCount());
        ViewGroup card = (ViewGroup) list.getChildAt(0);
        // Read by child position: child 1 is the app name and child 2 the text beginning 关于药小二.
        assertEquals(about.getString(R.string.app_name), ((TextView) card.getChildAt(1)).getText().toString());
        assertTrue(((TextView) card.getChildAt(2)).getText().toString().startsWith("关于药小二"));
    }
}
