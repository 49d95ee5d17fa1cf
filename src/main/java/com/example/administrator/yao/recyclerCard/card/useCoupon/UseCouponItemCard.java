/*
 * Holds one CouponInfo and a selected flag for a row drawn from the card_use_coupon_item layout.
 * The flag is only stored here, and turning it on in one card does not clear it in any other card.
 */
package com.example.administrator.yao.recyclerCard.card.useCoupon;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class UseCouponItemCard extends ExtendedCard {
    /**
     * Starts false, so a new card reads as not selected until setIsSelect(true) is called.
     */
    private boolean isSelect = false;
    private CouponInfo couponInfo;

    public UseCouponItemCard(Context context) {
        super(context);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.card_use_coupon_item;
    }
}
