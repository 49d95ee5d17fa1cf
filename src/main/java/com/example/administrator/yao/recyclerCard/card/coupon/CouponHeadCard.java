package com.example.administrator.yao.recyclerCard.card.coupon;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 优惠券-兑换码输入。
 */
public class CouponHeadCard extends ExtendedCard {
    /**
     * Null until something is typed; the view copies the whole text into it on every change.
     */
    private String code;

    public CouponHeadCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        // This layout's root is cast to CardItemView and given this card.
        return R.layout.card_coupon_head;
    }

    /**
     * This may still be null when read.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
