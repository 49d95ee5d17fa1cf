/*
 * Lays out the order-success share card with no data of its own: build only runs the base
 * CardItemView binding and adds no views, text or listeners.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderSuccess;

import android.content.Context;
import android.util.AttributeSet;

import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderSuccess.OrderSuccessShareCard;

public class OrderSuccessShareCardView extends CardItemView<OrderSuccessShareCard> {
    private Context context;

    public OrderSuccessShareCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderSuccessShareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderSuccessShareCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Any content or click handling for this card comes from its layout and the base class, since
     * nothing is bound here.
     */
    @Override
    public void build(final OrderSuccessShareCard card) {
        super.build(card);
    }
}
