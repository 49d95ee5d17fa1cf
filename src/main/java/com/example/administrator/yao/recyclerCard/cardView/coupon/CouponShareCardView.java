/*
 * Binds the coupon share row: tapping its share text passes the view and the card to the card's
 * button listener, which decides what sharing does.
 */
package com.example.administrator.yao.recyclerCard.cardView.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.coupon.CouponShareCard;

public class CouponShareCardView extends CardItemView<CouponShareCard> {

    private TextView textView_share;

    private Context context;

    public CouponShareCardView(Context context) {
        super(context);
        this.context = context;
    }

    public CouponShareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CouponShareCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final CouponShareCard card) {
        super.build(card);

       // Looked up on each build; setOnClickListener replaces the handler from any earlier build,
       // so only the current card receives taps. The card must have a listener set, or a tap
       // throws NullPointerException.
       textView_share = (TextView) findViewById(R.id.textView_share);

        textView_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(view,card);
            }
        });
    }
}
