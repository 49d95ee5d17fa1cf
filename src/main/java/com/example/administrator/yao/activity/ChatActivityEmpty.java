/*
 * Opens an Ntalker customer-service chat with the settingid and kid extras from the starting
 * intent, using kid as the group name. It then finishes at once, so the activity shows no screen
 * of its own.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.xiaoneng.uiapi.Ntalker;

public class ChatActivityEmpty extends GBaseActivity{
    /**
     * Extra keys that callers use to pass the chat ids.
     */
    public static String kidString = "kid";
    public static String settingidString = "settingid";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String settingid = intent.getStringExtra(settingidString);
        String siteid = "YOUR_SITE_ID";
        String kid = intent.getStringExtra(kidString);
        String groupName = kid;
        String otherSettings = "kf_"+siteid+"_YOUR_ACCOUNT_ID_T2D_"+kid;
        // 打开客服会话后直接关闭本页面
        Ntalker.getInstance().startChat(getApplicationContext(),settingid,groupName,null,null,null,
        false);
        finish();
    }
    }
