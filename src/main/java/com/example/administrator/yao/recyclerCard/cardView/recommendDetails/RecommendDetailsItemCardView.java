/*
 * Fills one row of the referral details list from a RecommendInfo.ListEntity: textView_num
 * receives the entry's user name and textView_coupons_name receives its type.
 */
package com.example.administrator.yao.recyclerCard.cardView.recommendDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.RecommendInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.recommendDetails.RecommendDetailsItemCard;

public class RecommendDetailsItemCardView extends CardItemView<RecommendDetailsItemCard> {
    private Context context;
    private RecommendInfo.ListEntity listEntity;
    private TextView textView_num;
    private TextView textView_coupons_name;

    public RecommendDetailsItemCardView(Context context) {
        super(context);
        this.context = context;
    }

    public RecommendDetailsItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecommendDetailsItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * The card's list entity must be set before build, or the first setText call throws a
     * NullPointerException. Since build looks up and fills the views each time, a reused row shows
     * only the newest entry.
     */
    @Override
    public void build(RecommendDetailsItemCard card) {
        super.build(card);
        listEntity = card.getListEntity();

        textView_num = (TextView) findViewById(R.id.textView_num);
        textView_coupons_name = (TextView) findViewById(R.id.textView_coupons_name);

        textView_num.setText(listEntity.getUser_name());
        textView_coupons_name.setText(listEntity.getType());

    }
}
