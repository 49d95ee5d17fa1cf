/*
 * Keeps no fields of its own and only returns card_recommend_details_text from getLayout; the
 * constructor just passes the Context on to ExtendedCard.
 */
package com.example.administrator.yao.recyclerCard.card.recommendDetails;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class RecommendDetailsTextCard extends ExtendedCard {
    public RecommendDetailsTextCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_recommend_details_text;
    }
}
