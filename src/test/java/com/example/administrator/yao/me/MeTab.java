package com.example.administrator.yao.me;

import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Views;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.fragment.UserAboutFragment;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

import org.robolectric.Robolectric;

/** The tests' way to the 我的 tab: start the app, tap the tab, find its cards. */
final class MeTab {

    /**
     * Only static helpers; never instantiated.
     */
    private MeTab() {
    }

    static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.textIcon4).performClick();
        return main;
    }

    /** The tab's list: the head card first, then the rows and spacers. */
    static MaterialListView list(MainActivity main) {
        // Looked up inside the fragment, so a list with the same id in another tab cannot match.
        return (MaterialListView) Views.fragment(main, UserAboutFragment.class).findViewById(R.id.material_listview);
    }

    /** The row labelled with this string. */
    static View row(MainActivity main, int name) {
        // Found by its label text, so the rows may change order without breaking the tests.
        return Views.row(list(main), R.id.textView_userAbout_item_name, main.getString(name));
    }
}
