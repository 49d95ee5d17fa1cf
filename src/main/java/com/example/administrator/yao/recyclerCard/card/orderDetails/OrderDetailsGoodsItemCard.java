/*
 * Card for one goods row in order details, holding an OrderGoodsInfo and returning
 * card_order_details_goods_item from getLayout.
 */
package com.example.administrator.yao.recyclerCard.card.orderDetails;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderGoodsInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class OrderDetailsGoodsItemCard extends ExtendedCard {
    public OrderDetailsGoodsItemCard(Context context) {
        super(context);
    }

    /**
     * Null until setOrderGoodsInfo runs; getOrderGoodsInfo returns exactly the stored reference,
     * with no copy.
     */
    private OrderGoodsInfo orderGoodsInfo;

    public OrderGoodsInfo getOrderGoodsInfo() {
        return orderGoodsInfo;
    }

    public void setOrderGoodsInfo(OrderGoodsInfo orderGoodsInfo) {
        this.orderGoodsInfo = orderGoodsInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_details_goods_item;
    }
}
