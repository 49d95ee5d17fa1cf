/*
 * Card holding an OrderNumberInfo for the order header; getLayout returns the card_order_head
 * layout resource id.
 */
package com.example.administrator.yao.recyclerCard.card.order;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderNumberInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class OrderHeadCard extends ExtendedCard {
    public OrderHeadCard(Context context) {
        super(context);
    }

    /**
     * Null until setOrderNumberInfo stores a reference; the getter returns that same object, so
     * changes made through it are seen by the card.
     */
    private OrderNumberInfo orderNumberInfo;

    public OrderNumberInfo getOrderNumberInfo() {
        return orderNumberInfo;
    }

    public void setOrderNumberInfo(OrderNumberInfo orderNumberInfo) {
        this.orderNumberInfo = orderNumberInfo;
    }


    @Override
    public int getLayout() {
        return R.layout.card_order_head;
    }
}
