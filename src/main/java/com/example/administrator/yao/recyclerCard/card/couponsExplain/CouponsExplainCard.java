/*
 * Coupon explanation card that wraps one CouponDesc for display, stored and returned by plain
 * accessors and shown with the card_coupons_explain layout.
 */
package com.example.administrator.yao.recyclerCard.card.couponsExplain;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.CouponDesc;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 优惠券说明 card
 */

public class CouponsExplainCard extends ExtendedCard {
    /**
     * Null until setCouponDesc is called, because the constructor does not set it.
     */
    private CouponDesc couponDesc;

    public CouponsExplainCard(Context context) {
        super(context);
    }


    public CouponDesc getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(CouponDesc couponDesc) {
        this.couponDesc = couponDesc;
    }

    @Override
    public int getLayout() {
        return R.layout.card_coupons_explain;
    }
}
