package com.example.administrator.yao.me;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.fragment.UserAboutFragment;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

import org.robolectric.Robolectric;

/** The tests' way to the 我的 tab: start the app, tap the tab, find its cards. */
final class MeTab {

    private MeTab() {
    }

    static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.textIcon4).performClick();
        return main;
    }

    /** The tab's list: the head card first, then the rows and spacers. */
    static MaterialListView list(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserAboutFragment) {
                return (MaterialListView) fragment.getView().findViewById(R.id.material_listview);
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** The row labelled with this string. */
    static View row(MainActivity main, int name) {
        MaterialListView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = (TextView) list.getChildAt(i).findViewById(R.id.textView_userAbout_item_name);
            if (label != null && label.getText().toString().equals(main.getString(name))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + main.getString(name));
    }
}
