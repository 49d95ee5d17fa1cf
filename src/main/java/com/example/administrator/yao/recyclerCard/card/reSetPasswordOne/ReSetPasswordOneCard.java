/*
 * Keeps no fields of its own and only supplies card_set_password_one as its layout through
 * getLayout; the constructor passes the Context on to ExtendedCard.
 */
package com.example.administrator.yao.recyclerCard.card.reSetPasswordOne;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class ReSetPasswordOneCard extends ExtendedCard {
    public ReSetPasswordOneCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_set_password_one;
    }
}
