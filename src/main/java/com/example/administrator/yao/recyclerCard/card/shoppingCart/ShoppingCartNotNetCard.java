/*
 * Holds no data of its own. It only names the layout card_shopping_cart_not_net, which the list
 * inflates for this row.
 */
package com.example.administrator.yao.recyclerCard.card.shoppingCart;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class ShoppingCartNotNetCard extends ExtendedCard {

    public ShoppingCartNotNetCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_shopping_cart_not_net;
    }
}
