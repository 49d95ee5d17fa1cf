/*
 * Shows a single SuggestCard in a list under a title taken from the suggest string resource; the
 * card holds all of the screen's content.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.suggest.SuggestCard;

public class SuggestActivity extends GBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewFor720_1280(R.layout.template_materiallistview_layout);
		initView();
	}
	
	void initView(){
		setTopTitle(getString(R.string.suggest));
		MaterialListView listview = (MaterialListView)findViewById(R.id.material_listview);
		SuggestCard suggestCard = new SuggestCard(this);
		listview.add(suggestCard);
	}

}
