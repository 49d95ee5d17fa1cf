/*
 * A card that wraps one ShoppingCartInfo for the card_shopping_cart_item layout. It keeps no state
 * of its own, so a change made to the info object is seen by everything that holds that same
 * object.
 */
package com.example.administrator.yao.recyclerCard.card.shoppingCart;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ShoppingCartInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 购物车-条目。
 */
public class ShoppingCartItemCard extends ExtendedCard {
    /**
     * Selection is kept on the ShoppingCartInfo itself.
     */
    private ShoppingCartInfo shoppingCartInfo;

    public ShoppingCartItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_shopping_cart_item;
    }

    public ShoppingCartInfo getShoppingCartInfo() {
        return shoppingCartInfo;
    }

    /**
     * Stores the given object itself rather than a copy, and accepts null.
     */
    public void setShoppingCartInfo(ShoppingCartInfo shoppingCartInfo) {
        this.shoppingCartInfo = shoppingCartInfo;
    }
}
