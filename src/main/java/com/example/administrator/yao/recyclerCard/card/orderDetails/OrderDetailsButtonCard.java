/*
 * Card that carries an OrderDetailedInfo alongside the card_order_details_button layout; the same
 * bean type backs the info and order-info cards in this package.
 */
package com.example.administrator.yao.recyclerCard.card.orderDetails;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderDetailedInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class OrderDetailsButtonCard extends ExtendedCard {
    public OrderDetailsButtonCard(Context context) {
        super(context);
    }

    /**
     * Null until setOrderDetailedInfo is called; the setter keeps the caller's object rather than
     * a copy.
     */
    private OrderDetailedInfo orderDetailedInfo;

    public OrderDetailedInfo getOrderDetailedInfo() {
        return orderDetailedInfo;
    }

    public void setOrderDetailedInfo(OrderDetailedInfo orderDetailedInfo) {
        this.orderDetailedInfo = orderDetailedInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_details_button;
    }
}
