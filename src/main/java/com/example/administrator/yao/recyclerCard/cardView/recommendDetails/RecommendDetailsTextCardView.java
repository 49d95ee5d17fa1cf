/*
 * Card view for the text section of the referral details page. It binds nothing itself, so its
 * content comes from its layout and the CardItemView base class.
 */
package com.example.administrator.yao.recyclerCard.cardView.recommendDetails;

import android.content.Context;
import android.util.AttributeSet;

import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.recommendDetails.RecommendDetailsTextCard;

public class RecommendDetailsTextCardView extends CardItemView<RecommendDetailsTextCard> {
    private Context context;

    public RecommendDetailsTextCardView(Context context) {
        super(context);
        this.context = context;
    }

    public RecommendDetailsTextCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecommendDetailsTextCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Only passes the card on to CardItemView.build; no field of RecommendDetailsTextCard is read
     * here, so changing that card's data does not change this view.
     */
    @Override
    public void build(RecommendDetailsTextCard card) {
        super.build(card);
    }
}
