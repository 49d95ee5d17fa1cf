/*
 * Holds one ActivityInfo.FavListEntity for a row drawn from the card_special_coupon layout. The
 * entity is null until setActivityInfo is called, and this class only stores it and hands it back.
 */
package com.example.administrator.yao.recyclerCard.card.special;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ActivityInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class SpecialCouponCard extends ExtendedCard {
    /**
     * Null until set. The getter returns whatever reference was last passed in.
     */
    private ActivityInfo.FavListEntity activityInfo;

    public ActivityInfo.FavListEntity getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfo.FavListEntity activityInfo) {
        this.activityInfo = activityInfo;
    }

    public SpecialCouponCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_special_coupon;
    }
}
