/*
 * A plain card that holds one phone number next to the card_set_password_two layout id. Nothing
 * checks the number, and it stays null until setPhone_number is called.
 */
package com.example.administrator.yao.recyclerCard.card.reSetPasswordTwo;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 找回密码第二步：为这个手机号设置新密码。
 */
public class ReSetPasswordTwoCard extends ExtendedCard {
    /**
     * Null until set, and stored exactly as given with no format check.
     */
    private String phone_number;

    public ReSetPasswordTwoCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_set_password_two;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
