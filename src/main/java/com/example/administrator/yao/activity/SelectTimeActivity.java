/*
 * Shows a one-choice delivery list and hands the chosen option back to the caller. initView adds a
 * spacer card, then one selectable card whose title depends on whether the "type" extra equals
 * HEAD. Pressing that card returns its title as the "time" extra with RESULT_OK and closes the
 * screen.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.selectTime.SelectTimeCard;

public class SelectTimeActivity extends GBaseActivity{
	/**
	 * Compared with the "type" extra to decide which single card is shown.
	 */
	static private final String HEAD = "1";
	private MaterialListView listview;
	/**
	 * time is only filled in inside a card's press listener, right before it is returned.
	 */
	private String type = null,time = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewFor720_1280(R.layout.template_materiallistview_layout);
		initView();
	}
	@SuppressWarnings("deprecation")
	void initView(){
		setTopTitle("选择送货时间");
		listview = (MaterialListView)findViewById(R.id.material_listview);
		AlphaCard alphaCard = new AlphaCard(this);
		alphaCard.setItemHeight(AbViewUtil.scaleValue(this, 34));
		AlphaCard alphaCard1 = new AlphaCard(this);
		alphaCard1.setItemHeight(AbViewUtil.scaleValue(this, 1));
		listview.add(alphaCard);
		// The caller must supply the "type" extra: equals is called on it directly, so a missing
		// extra throws here.
		type = getIntent().getStringExtra("type");
		if(type.equals(HEAD)){
			final SelectTimeCard selectTimeCard = new SelectTimeCard(this);
			selectTimeCard.setTitle("总店快递到家");
			selectTimeCard.setIsSelect(true);
			selectTimeCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
				
				@Override
				public void onButtonPressedListener(android.view.View view, Card card) {
					// The returned value is exactly the card's title, so the caller gets the same
					// text the user saw.
					time = "总店快递到家";
					Intent intent = new Intent();
					intent.putExtra("time", time);
					setResult(RESULT_OK, intent);
					finish();
				}
			});
			listview.add(selectTimeCard);
			
		}else{
			final SelectTimeCard selectTimeCard = new SelectTimeCard(this);
			selectTimeCard.setTitle("分店配送2小时内到家");
			selectTimeCard.setIsSelect(true);
			selectTimeCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
				
				@Override
				public void onButtonPressedListener(android.view.View view, Card card) {
					time = "分店配送2小时内到家";
					Intent intent = new Intent();
					intent.putExtra("time", time);
					setResult(RESULT_OK, intent);
					finish();
				}
			});
			listview.add(selectTimeCard);
			// The thin spacer (scaled height 1) is added below the card only in this branch;
			// alphaCard1 goes unused otherwise.
			listview.add(alphaCard1);
		}
		
	}
}
