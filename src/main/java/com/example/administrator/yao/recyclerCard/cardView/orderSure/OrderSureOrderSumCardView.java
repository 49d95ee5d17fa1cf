/*
 * Shows the order totals on the confirm screen: goods price, discount and freight, copied as given
 * from the card into three text views. build looks up the views on each call. It adds no
 * formatting, no arithmetic and no click handling, so any sum or currency text must already be in
 * the card's strings.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderSure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureOrderSumCard;

public class OrderSureOrderSumCardView extends CardItemView<OrderSureOrderSumCard> {
    private Context context;

    private TextView textView_all_goods_price;
    private TextView textView_all_discount;
    private TextView textView_freight;

    public OrderSureOrderSumCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderSureOrderSumCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderSureOrderSumCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(final OrderSureOrderSumCard card) {
        super.build(card);

        textView_all_goods_price = (TextView) findViewById(R.id.textView_all_goods_price);
        textView_all_discount = (TextView) findViewById(R.id.textView_all_discount);
        textView_freight = (TextView) findViewById(R.id.textView_freight);

        // The card's strings are set as they are, so a null getter result passes straight to
        // setText.
        textView_all_goods_price.setText(card.getPrice());
        textView_all_discount.setText(card.getDiscount());
        textView_freight.setText(card.getFreight());
    }
}
