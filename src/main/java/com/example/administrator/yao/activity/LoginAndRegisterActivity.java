/*
 * Login and registration screen: hides the top bar and shows a single LoginAndRegisterCard inside
 * the shared card-list layout.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.loginAndRegister.LoginAndRegisterCard;

/**
 * 登录注册界面.
 */
public class LoginAndRegisterActivity extends GBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the generic card-list template, so the screen's content comes from the one card
        // added in initView.
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        initView();
    }

    void initView() {
        getTopBar().setVisibility(View.GONE);
        MaterialListView listview = (MaterialListView) findViewById(R.id.material_listview);

        LoginAndRegisterCard loginAndRegisterCard = new LoginAndRegisterCard(this);

        listview.add(loginAndRegisterCard);
    }
}
