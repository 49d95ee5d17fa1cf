package com.example.administrator.yao.recyclerCard.card.order;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * Card holding a single OrderInfo.OrderGoodsEntity despite the plural field name; it is null until
 * setOrderGoodsEntitys is called.
 */
public class OrderItemGoodsCard extends ExtendedCard {
    public OrderItemGoodsCard(Context context) {
        super(context);
    }

    private OrderInfo.OrderGoodsEntity orderGoodsEntitys;

    public OrderInfo.OrderGoodsEntity getOrderGoodsEntitys() {
        return orderGoodsEntitys;
    }

    /**
     * Stores the reference as given, so the card shares the entity with whoever passed it in.
     */
    public void setOrderGoodsEntitys(OrderInfo.OrderGoodsEntity orderGoodsEntitys) {
        this.orderGoodsEntitys = orderGoodsEntitys;
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_item_goods;
    }
}
