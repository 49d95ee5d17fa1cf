/*
 * Shows the delivery section of an order detail screen. The order number and seller name come from
 * the order_info part, and the consignee, phone and address from the extm_info part of the same
 * detailed record. build caches that record, looks up the five text views, then copies each string
 * straight into its view with no formatting.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderDetailedInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderDetails.OrderDetailsInfoCard;

/**
 * 收货信息
 */
public class OrderDetailsInfoCardView extends CardItemView<OrderDetailsInfoCard> {

    private Context context;
    private OrderDetailedInfo orderDetailedInfo;

    private TextView textView_order_sn;

    // 商户
    private TextView textView_store;

    // 收货信息
    private TextView textView_name;
    private TextView textView_num;
    private TextView textView_detailed_address;

    public OrderDetailsInfoCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderDetailsInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderDetailsInfoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final OrderDetailsInfoCard card) {
        super.build(card);
        // Both getOrder_info and getExtm_info are dereferenced below, so the card's record and
        // both of its parts must be non-null.
        orderDetailedInfo = card.getOrderDetailedInfo();

        textView_order_sn = (TextView) findViewById(R.id.textView_order_sn);

        textView_store = (TextView) findViewById(R.id.textView_store);

        textView_name = (TextView) findViewById(R.id.textView_name);
        // Despite its name, textView_num receives the consignee's mobile number, not a quantity.
        textView_num = (TextView) findViewById(R.id.textView_num);
        textView_detailed_address = (TextView) findViewById(R.id.textView_detailed_address);

        textView_order_sn.setText(orderDetailedInfo.getOrder_info().getOrder_sn());

        textView_detailed_address.setText(orderDetailedInfo.getExtm_info().getAddress());
        textView_name.setText(orderDetailedInfo.getExtm_info().getConsignee());
        textView_num.setText(orderDetailedInfo.getExtm_info().getPhone_mob());

        // Seller name fills the view with id textView_store; it is set last, but order does not
        // matter since each view gets one value.
        textView_store.setText(orderDetailedInfo.getOrder_info().getSeller_name());

    }

}
