/*
 * Card for one goods line inside an order, keyed to the card_order_item_goods layout resource.
 */
package com.example.administrator.yao.recyclerCard.card.order;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * Card holding a single OrderInfo.OrderGoodsEntity; it is null until setOrderGoodsEntity is called.
 */
public class OrderItemGoodsCard extends ExtendedCard {
    public OrderItemGoodsCard(Context context) {
        super(context);
    }

    /**
     * Stores the nested OrderInfo.OrderGoodsEntity by reference; setOrderGoodsEntity replaces it
     * and accepts null.
     */
    private OrderInfo.OrderGoodsEntity orderGoodsEntity;

    public OrderInfo.OrderGoodsEntity getOrderGoodsEntity() {
        return orderGoodsEntity;
    }

    public void setOrderGoodsEntity(OrderInfo.OrderGoodsEntity orderGoodsEntity) {
        this.orderGoodsEntity = orderGoodsEntity;
    }

    /**
     * Overrides ExtendedCard's getLayout; the returned id is a generated R.layout constant.
     */
    @Override
    public int getLayout() {
        return R.layout.card_order_item_goods;
    }
}
