/*
 * Holds one ActivityInfo.ActivityInfoEntity and returns card_shopping_image from getLayout.
 */
package com.example.administrator.yao.recyclerCard.card.shopping;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ActivityInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class ShoppingImageCard extends ExtendedCard {
    /**
     * Public, so it can be read or replaced directly as well as through the getter and setter;
     * both ways share this one field, which is null until assigned.
     */
    public ActivityInfo.ActivityInfoEntity activityInfoEntity;

    public ActivityInfo.ActivityInfoEntity getActivityInfoEntity() {
        return activityInfoEntity;
    }

    public void setActivityInfoEntity(ActivityInfo.ActivityInfoEntity activityInfoEntity) {
        this.activityInfoEntity = activityInfoEntity;
    }

    public ShoppingImageCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_shopping_image;
    }
}
