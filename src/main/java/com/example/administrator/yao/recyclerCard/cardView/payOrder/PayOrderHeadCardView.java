/*
 * Shows the head of a pay-order screen. Each build reads the card's order entity and writes its
 * order number and order amount into two text views looked up in the layout.
 */
package com.example.administrator.yao.recyclerCard.cardView.payOrder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OnlinePayinfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.payOrder.PayOrderHeadCard;

public class PayOrderHeadCardView extends CardItemView<PayOrderHeadCard> {
    private Context context;
    private OnlinePayinfo.OrderEntity orderEntity;
    private TextView textView_order_sn;
    private TextView textView_price;

    public PayOrderHeadCardView(Context context) {
        super(context);
        this.context = context;
    }

    public PayOrderHeadCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PayOrderHeadCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(PayOrderHeadCard card) {
        super.build(card);
        // The entity is read again on every build, so the texts follow whichever card was bound
        // last.
        orderEntity = card.getOrderEntity();

        textView_order_sn = (TextView) findViewById(R.id.textView_order_sn);
        textView_price = (TextView) findViewById(R.id.textView_price);

        textView_order_sn.setText(orderEntity.getOrder_sn());
        // The amount is shown as the entity returns it; this view adds no formatting to it.
        textView_price.setText(orderEntity.getOrder_amount());
    }

}
