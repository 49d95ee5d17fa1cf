/*
 * Wraps one UserRecommendInfo and returns card_recommend from getLayout. The field is null from
 * construction until setUserRecommendInfo is called, so code that reads it through
 * getUserRecommendInfo before then must handle null.
 */
package com.example.administrator.yao.recyclerCard.card.recommend;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.UserRecommendInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class RecommendCard extends ExtendedCard {
    private UserRecommendInfo userRecommendInfo;

    public RecommendCard(Context context) {
        super(context);
    }

    public UserRecommendInfo getUserRecommendInfo() {
        return userRecommendInfo;
    }

    public void setUserRecommendInfo(UserRecommendInfo userRecommendInfo) {
        this.userRecommendInfo = userRecommendInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.card_recommend;
    }
}
