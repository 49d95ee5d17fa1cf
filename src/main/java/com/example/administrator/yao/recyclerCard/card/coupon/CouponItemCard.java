/*
 * One coupon row of the coupon list. The card only holds the CouponInfo it shows, and
 * MaterialListAdapter inflates card_coupon_item for it and uses that id as the row's view type.
 */
package com.example.administrator.yao.recyclerCard.card.coupon;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 优惠券-条目。
 */
public class CouponItemCard extends ExtendedCard {
    private CouponInfo couponInfo;

    public CouponItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_coupon_item;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }
}
