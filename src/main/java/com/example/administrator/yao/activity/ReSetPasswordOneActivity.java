/*
 * Opens the first password-recovery screen, titled 找回密码, whose only content is one
 * ReSetPasswordOneCard placed in a card list.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.reSetPasswordOne.ReSetPasswordOneCard;

//重置密码
public class ReSetPasswordOneActivity extends GBaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        initView();
    }
    void initView()
    {
        setTopTitle("找回密码");
        // The list is kept local because nothing here reads it again after the card is added.
        MaterialListView listview=(MaterialListView)findViewById(R.id.material_listview);
        ReSetPasswordOneCard reSetPasswordOneCard=new ReSetPasswordOneCard(this);
        listview.add(reSetPasswordOneCard);
    }
}
