/*
 * Forwards taps on the user-assessment area to the card's button listener, passing the tapped view
 * and the card.
 */
package com.example.administrator.yao.recyclerCard.cardView.goodDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsPublishCard;

public class GoodDetailsPublishCardView  extends CardItemView<GoodDetailsPublishCard> {
    private LinearLayout linearLayout_user_assess_content;
    private Context context;
    public GoodDetailsPublishCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    public GoodDetailsPublishCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
         this.context=context;
    }

    public GoodDetailsPublishCardView(Context context) {
        super(context);
         this.context=context;
    }

    @Override
    public void build(final GoodDetailsPublishCard card) {
        super.build(card);
        // Looked up and given a new listener on every build, so a recycled view always reports the
        // card it was last built with.
        linearLayout_user_assess_content= (LinearLayout) findViewById(R.id.linearLayout_user_assess_content);
        linearLayout_user_assess_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
    }
}
