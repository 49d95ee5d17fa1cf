/*
 * Shows the totals on the referral details page, the people count and the reward count, taken from
 * the card's RecommendInfo when build runs.
 */
package com.example.administrator.yao.recyclerCard.cardView.recommendDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.RecommendInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.recommendDetails.RecommendDetailsAllCard;

public class RecommendDetailsAllCardView extends CardItemView<RecommendDetailsAllCard> {
    private TextView textView_people_num;
    private TextView textView_reward_num;
    private Context context;
    private RecommendInfo recommendInfo;

    public RecommendDetailsAllCardView(Context context) {
        super(context);
        this.context = context;
    }

    public RecommendDetailsAllCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecommendDetailsAllCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * The card's RecommendInfo is cached in a field and must be non-null. Both numbers are turned
     * into Strings by concatenation, because an int passed to setText would be looked up as a
     * string resource id.
     */
    @Override
    public void build(RecommendDetailsAllCard card) {
        super.build(card);
        recommendInfo = card.getRecommendInfo();
        textView_people_num = (TextView) findViewById(R.id.textView_people_num);
        textView_reward_num = (TextView) findViewById(R.id.textView_reward_num);
        textView_people_num.setText("" + recommendInfo.getPeople_num());
        textView_reward_num.setText("" + recommendInfo.getFavourable_num());
    }
}
