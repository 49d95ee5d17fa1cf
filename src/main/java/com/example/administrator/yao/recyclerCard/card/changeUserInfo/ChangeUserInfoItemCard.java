/*
 * One name and value row of the edit-profile list, inflated from card_change_user_info_item. The
 * card only stores the two strings, and a tap goes to the listener kept by ExtendedCard.
 */
package com.example.administrator.yao.recyclerCard.card.changeUserInfo;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 修改个人信息-条目：名称和值。
 */
public class ChangeUserInfoItemCard extends ExtendedCard {
    /**
     * Rows are told apart by key, so it must be set.
     */
    private String key;
    /**
     * The shown value may be null; nothing here checks it.
     */
    private String value;

    public ChangeUserInfoItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_change_user_info_item;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
