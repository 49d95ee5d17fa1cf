/*
 * Holds a whole RecommendInfo and returns card_recommend_details_all from getLayout, whereas
 * RecommendDetailsItemCard in the same package holds a single RecommendInfo.ListEntity. The field
 * stays null until setRecommendInfo runs.
 */
package com.example.administrator.yao.recyclerCard.card.recommendDetails;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.RecommendInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class RecommendDetailsAllCard extends ExtendedCard {
    private RecommendInfo recommendInfo;

    public RecommendInfo getRecommendInfo() {
        return recommendInfo;
    }

    public void setRecommendInfo(RecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public RecommendDetailsAllCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_recommend_details_all;
    }


}
