/*
 * Shows the store and time choices for an order being confirmed, as two tappable rows. build
 * copies the card's store name and time into the row texts. Both rows then report clicks to the
 * card's one listener, which receives the tapped row. The texts are refreshed only when build runs
 * again.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderSure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureDistributionInfoCard;

public class OrderSureDistributionInfoCardView extends CardItemView<OrderSureDistributionInfoCard> {
    private Context context;

    private LinearLayout linearLayout_store;
    private LinearLayout linearLayout_time;

    /**
     * build reads these values straight from the card each time instead of from these fields.
     */
    private String storeName;
    private String time;

    private TextView textView_store;
    private TextView textView_time;

    public OrderSureDistributionInfoCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderSureDistributionInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderSureDistributionInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(final OrderSureDistributionInfoCard card) {
        super.build(card);

        linearLayout_store = (LinearLayout) findViewById(R.id.linearLayout_store);
        textView_store = (TextView) findViewById(R.id.textView_store);
        linearLayout_time = (LinearLayout) findViewById(R.id.linearLayout_time);
        textView_time = (TextView) findViewById(R.id.textView_tiem);

        // Values are shown exactly as the card holds them, with no formatting or empty-value
        // handling in this view.
        textView_store.setText(card.getStoreName());
        textView_time.setText(card.getTime());

        // Both rows share one listener and pass their own LinearLayout as v, so the listener tells
        // store from time by the view's id.
        linearLayout_store.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        linearLayout_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
