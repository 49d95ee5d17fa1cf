/*
 * Shows the price summary and time of an order. The goods total, discount, order amount and add
 * time come from order_info, and the shipping fee from extm_info. build caches the detailed
 * record, finds the five text views and copies each value across unchanged.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderDetailedInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderDetails.OrderDetailsOrderInfoCard;

/**
 * 订单信息
 */
public class OrderDetailsOrderInfoCardView extends CardItemView<OrderDetailsOrderInfoCard> {

    private Context context;
    private OrderDetailedInfo orderDetailedInfo;

    private TextView textView_all_goods_price;
    private TextView textView_all_discount;
    private TextView textView_freight;
    private TextView textView_payment;
    private TextView textView_time;

    public OrderDetailsOrderInfoCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderDetailsOrderInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderDetailsOrderInfoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final OrderDetailsOrderInfoCard card) {
        super.build(card);
        // The record and both of its parts must be non-null, as each is dereferenced with no
        // check.
        orderDetailedInfo = card.getOrderDetailedInfo();

        textView_all_goods_price = (TextView) findViewById(R.id.textView_all_goods_price);
        textView_all_discount = (TextView) findViewById(R.id.textView_all_discount);
        textView_freight = (TextView) findViewById(R.id.textView_freight);
        textView_payment = (TextView) findViewById(R.id.textView_payment);
        textView_time = (TextView) findViewById(R.id.textView_time);

        // No arithmetic happens here: the payment line shows order_amount as supplied, not goods
        // total minus discount plus freight, so the four figures agree only if the source data
        // does.
        textView_all_goods_price.setText(orderDetailedInfo.getOrder_info().getGoods_amount());
        textView_all_discount.setText(orderDetailedInfo.getOrder_info().getDiscount());
        textView_freight.setText(orderDetailedInfo.getExtm_info().getShipping_fee());
        textView_payment.setText(orderDetailedInfo.getOrder_info().getOrder_amount());
        // The add time is shown in whatever format the record holds; nothing here parses or
        // formats it.
        textView_time.setText(orderDetailedInfo.getOrder_info().getAdd_time());

    }

}
