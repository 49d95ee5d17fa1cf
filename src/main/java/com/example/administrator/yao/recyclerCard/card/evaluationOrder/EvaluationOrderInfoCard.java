/*
 * Order info card on the order evaluation page; it wraps one OrderDetailedInfo that is set after
 * construction and returned as the same reference.
 */
package com.example.administrator.yao.recyclerCard.card.evaluationOrder;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderDetailedInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 评价订单 订单信息 card
 */

public class EvaluationOrderInfoCard extends ExtendedCard{
    /**
     * Null from construction until setOrderDetailedInfo runs, so readers must allow for an empty
     * card.
     */
    private OrderDetailedInfo orderDetailedInfo;
    public EvaluationOrderInfoCard(Context context) {
        super(context);
    }

    public OrderDetailedInfo getOrderDetailedInfo() {
        return orderDetailedInfo;
    }

    public void setOrderDetailedInfo(OrderDetailedInfo orderDetailedInfo) {
        this.orderDetailedInfo = orderDetailedInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.card_evaluation_order_info;
    }
}
