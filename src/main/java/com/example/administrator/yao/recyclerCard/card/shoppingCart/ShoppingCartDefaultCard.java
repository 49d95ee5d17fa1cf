/*
 * Holds no data of its own. It only names the layout card_shopping_cart_default, which the list
 * inflates for this row.
 */
package com.example.administrator.yao.recyclerCard.card.shoppingCart;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class ShoppingCartDefaultCard extends ExtendedCard {

    public ShoppingCartDefaultCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_shopping_cart_default;
    }
}
