/*
 * Carries one OnlinePayinfo.OrderEntity and returns card_pay_order_head from getLayout; the entity
 * is null until setOrderEntity is called, and the getter returns the same reference that was set.
 */
package com.example.administrator.yao.recyclerCard.card.payOrder;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OnlinePayinfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class PayOrderHeadCard extends ExtendedCard {
    private OnlinePayinfo.OrderEntity orderEntity;

    public OnlinePayinfo.OrderEntity getOrderEntity() {
        return orderEntity;
    }

    public void setOrderEntity(OnlinePayinfo.OrderEntity orderEntity) {
        this.orderEntity = orderEntity;
    }

    public PayOrderHeadCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_pay_order_head;
    }
}
