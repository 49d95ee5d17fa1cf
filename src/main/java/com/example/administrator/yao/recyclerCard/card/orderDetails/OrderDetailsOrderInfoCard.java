/*
 * Card holding an OrderDetailedInfo for order data and returning the card_order_details_order_info
 * layout resource id from getLayout.
 */
package com.example.administrator.yao.recyclerCard.card.orderDetails;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderDetailedInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class OrderDetailsOrderInfoCard extends ExtendedCard {
    public OrderDetailsOrderInfoCard(Context context) {
        super(context);
    }

    /**
     * Starts null; setOrderDetailedInfo replaces it with the given reference, and
     * getOrderDetailedInfo returns whatever was last stored, null included.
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
        return R.layout.card_order_details_order_info;
    }
}
