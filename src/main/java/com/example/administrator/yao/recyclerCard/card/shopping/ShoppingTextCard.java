/*
 * Keeps no fields of its own and only returns card_shopping_text from getLayout; the constructor
 * passes the Context on to ExtendedCard.
 */
package com.example.administrator.yao.recyclerCard.card.shopping;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class ShoppingTextCard extends ExtendedCard {
    public ShoppingTextCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_shopping_text;
    }
}
