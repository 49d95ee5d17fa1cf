/*
 * Builds MainActivity through a controller that is kept so the activity can be recreated later. It
 * clicks the four bottom icons in a mixed order and checks that the pager follows, checks that the
 * first back press shows a toast and keeps the activity open, then recreates it on the third tab
 * and checks the pager position and which icon is lit.
 */
package com.example.administrator.yao.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.YaoTestRunner;
import com.example.administrator.yao.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J1: the four tabs of the main screen and the first back press. */
@RunWith(YaoTestRunner.class)
public class MainTabsTest {

    @Test
    public void bottomIconsSwitchTheTabsAndOneBackAsksForAnother() {
        Shop.start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager_viewpager);
        int[] icons = {R.id.textIcon1, R.id.textIcon2, R.id.textIcon3, R.id.textIcon4};
        assertEquals(4, pager.getAdapter().getCount());
        // The order 3, 1, 2, 0 makes every click change the tab, including jumps over neighbouring
        // tabs.
        for (int tab : new int[]{3, 1, 2, 0}) {
            main.findViewById(icons[tab]).performClick();
            assertEquals(tab, pager.getCurrentItem());
        }

        // onKeyDown must consume the first back press and return true, and the activity must not
        // be finishing afterwards.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // recreated on the third tab, its icon stays the lit one
        main.findViewById(icons[2]).performClick();
        main = controller.recreate().get();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager_viewpager)).getCurrentItem());
        for (int tab = 0; tab < 4; tab++) {
            // The top layer's alpha marks the lit icon: it must be exactly 1 on tab 2 and exactly
            // 0 on the others, with zero tolerance.
            assertEquals(tab == 2 ? 1f : 0f, main.findViewById(icons[tab]).findViewById(R.id.relativeLayout_top).getAlpha(), 0f);
        }
    }
}
