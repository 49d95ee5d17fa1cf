/*
 * Holds a List of ShoppingItemBean and returns card_shopping_classify from getLayout.
 */
package com.example.administrator.yao.recyclerCard.card.shopping;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ShoppingItemBean;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

import java.util.List;

public class ShoppingClassifyCard extends ExtendedCard {
    /**
     * Null until setShoppingItemBeans runs; the setter keeps the given list by reference, so
     * adding to or removing from that list later changes what getShoppingItemBeans returns.
     */
    private List<ShoppingItemBean> shoppingItemBeans;

    public ShoppingClassifyCard(Context context) {
        super(context);
    }

    public List<ShoppingItemBean> getShoppingItemBeans() {
        return shoppingItemBeans;
    }

    public void setShoppingItemBeans(List<ShoppingItemBean> shoppingItemBeans) {
        this.shoppingItemBeans = shoppingItemBeans;
    }

    @Override
    public int getLayout() {
        return R.layout.card_shopping_classify;
    }
}
