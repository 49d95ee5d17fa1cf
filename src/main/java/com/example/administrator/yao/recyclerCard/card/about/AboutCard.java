/*
 * About page card with no fields of its own; its only behaviour is returning the card_about layout
 * from getLayout.
 */
package com.example.administrator.yao.recyclerCard.card.about;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 关于页面 card
 */

public class AboutCard extends ExtendedCard {
    public AboutCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_about;
    }
}
