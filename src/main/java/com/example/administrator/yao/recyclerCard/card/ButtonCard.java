package com.example.administrator.yao.recyclerCard.card;

import android.content.Context;

import com.example.administrator.yao.R;

/**
 * 按钮 card: the text card's settings on a button; its gravity is not used.
 */
public class ButtonCard extends TextCard {

    public ButtonCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        // This layout's root is cast to CardItemView and given this card.
        return R.layout.card_button;
    }
}
