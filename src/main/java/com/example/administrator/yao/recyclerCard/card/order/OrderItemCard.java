/*
 * One row of the order list, holding the OrderInfo it shows. MaterialListAdapter uses
 * card_order_item both as the layout to inflate and as the row's view type.
 */
package com.example.administrator.yao.recyclerCard.card.order;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 订单列表-条目。
 */
public class OrderItemCard extends ExtendedCard {
    private OrderInfo orderInfo;

    public OrderItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_item;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
