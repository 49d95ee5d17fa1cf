/*
 * Fills the order-success details from the card's OrderDetailedInfo. build reads order fields and
 * delivery-contact fields into six text views. It then wires two buttons to one card listener.
 * Both nested objects are read without null checks, so the card must carry order info and contact
 * info before build runs.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderSuccess;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderDetailedInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderSuccess.OrderSuccessInfoCard;

public class OrderSuccessInfoCardView extends CardItemView<OrderSuccessInfoCard> {
    private Context context;

    private TextView textView_order_sn;
    private TextView textView_name;
    private TextView textView_num;
    private TextView textView_detailed_address;
    private TextView textView_freight;
    private TextView textView_payment;

    private TextView textView_order_detailed;
    private TextView textView_go_main;

    private OrderDetailedInfo orderDetailedInfo;

    public OrderSuccessInfoCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderSuccessInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderSuccessInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(final OrderSuccessInfoCard card) {
        super.build(card);

        // getOrder_info() and getExtm_info() are dereferenced below with no check, so a null here
        // throws NullPointerException during build.
        this.orderDetailedInfo = card.getOrderDetailedInfo();

        textView_order_sn = (TextView) findViewById(R.id.textView_order_sn);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_num = (TextView) findViewById(R.id.textView_num);
        textView_detailed_address = (TextView) findViewById(R.id.textView_detailed_address);
        textView_freight = (TextView) findViewById(R.id.textView_freight);
        textView_payment = (TextView) findViewById(R.id.textView_payment);

        textView_order_detailed = (TextView) findViewById(R.id.textView_order_detailed);
        textView_go_main = (TextView) findViewById(R.id.textView_go_main);


        // The order number and amount come from the order part, while name, phone, address and
        // shipping fee come from the contact part.
        textView_order_sn.setText(orderDetailedInfo.getOrder_info().getOrder_sn());
        textView_name.setText(orderDetailedInfo.getExtm_info().getConsignee());
        textView_num.setText(orderDetailedInfo.getExtm_info().getPhone_mob());
        textView_detailed_address.setText(orderDetailedInfo.getExtm_info().getAddress());
        textView_freight.setText(orderDetailedInfo.getExtm_info().getShipping_fee());
        textView_payment.setText(orderDetailedInfo.getOrder_info().getOrder_amount());

        // Both buttons call the same card listener, passing the clicked view so the listener can
        // tell them apart. The listener is fetched at click time, so one set after build is still
        // used, but a null one fails only when tapped.
        textView_order_detailed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        textView_go_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
