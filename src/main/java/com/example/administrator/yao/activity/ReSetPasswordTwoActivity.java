/*
 * Opens the second password-recovery screen: it reads the "phone" extra from the launching intent
 * and hands it to the single ReSetPasswordTwoCard shown in the list.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.reSetPasswordTwo.ReSetPasswordTwoCard;

//重置密码
public class ReSetPasswordTwoActivity extends GBaseActivity
{
    private String phoneNum;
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
        MaterialListView listview=(MaterialListView)findViewById(R.id.material_listview);
        // Null when the extra is absent; the value is passed on unchanged through setPhone_number.
        phoneNum=getIntent().getStringExtra("phone");
        ReSetPasswordTwoCard reSetPasswordTwoCard=new ReSetPasswordTwoCard(this);
        reSetPasswordTwoCard.setPhone_number(phoneNum);
        listview.add(reSetPasswordTwoCard);
    }
}
