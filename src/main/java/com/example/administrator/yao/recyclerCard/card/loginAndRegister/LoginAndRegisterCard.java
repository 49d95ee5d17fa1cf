/*
 * Card with no data of its own; its only behaviour is returning the card_loginandregister layout
 * resource from getLayout.
 */
package com.example.administrator.yao.recyclerCard.card.loginAndRegister;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class LoginAndRegisterCard extends ExtendedCard {
    public LoginAndRegisterCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_loginandregister;
    }
}
