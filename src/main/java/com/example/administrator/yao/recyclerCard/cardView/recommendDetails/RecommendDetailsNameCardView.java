/*
 * Card view for the name section of the referral details page. It adds no bindings, so what it
 * shows comes from its layout and the CardItemView base class.
 */
package com.example.administrator.yao.recyclerCard.cardView.recommendDetails;

import android.content.Context;
import android.util.AttributeSet;

import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.recommendDetails.RecommendDetailsNameCard;

public class RecommendDetailsNameCardView extends CardItemView<RecommendDetailsNameCard> {
    private Context context;

    public RecommendDetailsNameCardView(Context context) {
        super(context);
        this.context = context;
    }

    public RecommendDetailsNameCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecommendDetailsNameCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Only passes the card on to CardItemView.build; no field of RecommendDetailsNameCard is read
     * here, so changing that card's data does not change this view.
     */
    @Override
    public void build(RecommendDetailsNameCard card) {
        super.build(card);
    }
}
