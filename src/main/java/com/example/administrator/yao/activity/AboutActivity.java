/*
 * Shows the about screen: onCreate sets the layout, then initView titles the page and adds one
 * AboutCard to the MaterialListView found in that layout.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.about.AboutCard;

public class AboutActivity extends GBaseActivity {

    private MaterialListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up R.id.listview in it.
        setContentViewFor720_1280(R.layout.activity_about);
        initView();
    }

    private void initView() {
        setTopTitle(R.string.about);
        listView =(MaterialListView)findViewById(R.id.listview);
        AboutCard aboutCard = new AboutCard(this);
        listView.add(aboutCard);

    }
}
