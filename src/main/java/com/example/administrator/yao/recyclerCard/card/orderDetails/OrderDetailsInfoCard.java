/*
 * Card that holds an OrderDetailedInfo and maps to the card_order_details_info layout; it differs
 * from the other two order-detail cards carrying that bean only by the layout it returns.
 */
package com.example.administrator.yao.recyclerCard.card.orderDetails;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderDetailedInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class OrderDetailsInfoCard extends ExtendedCard {
    public OrderDetailsInfoCard(Context context) {
        super(context);
    }

    /**
     * Null until setOrderDetailedInfo stores the caller's object by reference.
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
        return R.layout.card_order_details_info;
    }
}
