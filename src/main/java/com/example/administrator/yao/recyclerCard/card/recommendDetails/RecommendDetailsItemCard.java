/*
 * Holds one RecommendInfo.ListEntity, a type nested in the RecommendInfo that
 * RecommendDetailsAllCard holds whole, and returns card_recommend_details_item from getLayout.
 * listEntity is null until setListEntity is called, and the getter returns the stored reference.
 */
package com.example.administrator.yao.recyclerCard.card.recommendDetails;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.RecommendInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class RecommendDetailsItemCard extends ExtendedCard {
    private RecommendInfo.ListEntity listEntity;

    public RecommendInfo.ListEntity getListEntity() {
        return listEntity;
    }

    public void setListEntity(RecommendInfo.ListEntity listEntity) {
        this.listEntity = listEntity;
    }

    public RecommendDetailsItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_recommend_details_item;
    }


}
