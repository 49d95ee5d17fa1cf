/*
 * A card that pairs a ShoppingItemBean with its grid position and the card_shopping_item layout.
 * Both are plain fields set by whoever builds the card. The position defaults to 0 until set.
 */
package com.example.administrator.yao.recyclerCard.card.shopping;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ShoppingItemBean;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 商城首页-分类条目。
 */
public class ShoppingItemCard extends ExtendedCard {
    /**
     * Held by reference; null until setShoppingItemBean runs.
     */
    private ShoppingItemBean shoppingItemBean;
    /**
     * The place in the grid; the view picks the column margins from it.
     */
    private int position;

    public ShoppingItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_shopping_item;
    }

    public ShoppingItemBean getShoppingItemBean() {
        return shoppingItemBean;
    }

    public void setShoppingItemBean(ShoppingItemBean shoppingItemBean) {
        this.shoppingItemBean = shoppingItemBean;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Accepts any int, negatives included; nothing checks it against the size of the grid.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
