/*
 * Empty-cart placeholder card: it has no views to bind and no listeners to set, so build only
 * hands the card to CardItemView. What it shows comes from the base class and its layout.
 */
package com.example.administrator.yao.recyclerCard.cardView.shoppingCart;

import android.content.Context;
import android.util.AttributeSet;

import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.shoppingCart.ShoppingCartDefaultCard;

/**
 * 购物车-缺省页
 */
public class ShoppingCartDefaultCardView extends CardItemView<ShoppingCartDefaultCard> {

    private Context context;

    public ShoppingCartDefaultCardView(Context context) {
        super(context);
        this.context = context;
    }

    public ShoppingCartDefaultCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ShoppingCartDefaultCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(final ShoppingCartDefaultCard card) {
        // Only the base behaviour runs; anything specific to the empty state would have to be
        // added after this call.
        super.build(card);

    }

}
