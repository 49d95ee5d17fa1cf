/*
 * Card carrying an OrderDetailedInfo and reporting card_order_success_info as its layout; the same
 * bean type feeds the order details cards.
 */
package com.example.administrator.yao.recyclerCard.card.orderSuccess;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderDetailedInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class OrderSuccessInfoCard extends ExtendedCard {
    public OrderSuccessInfoCard(Context context) {
        super(context);
    }

    /**
     * Null until setOrderDetailedInfo is called; the setter stores the reference without copying
     * or checking it.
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
        return R.layout.card_order_success_info;
    }
}
