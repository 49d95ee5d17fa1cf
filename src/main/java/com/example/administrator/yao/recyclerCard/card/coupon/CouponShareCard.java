/*
 * Card for the coupon page's share section; it holds no data and only supplies the
 * card_coupon_share layout through getLayout.
 */
package com.example.administrator.yao.recyclerCard.card.coupon;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class CouponShareCard extends ExtendedCard {
    /**
     * coupon页面分享内容的card
     */

    public CouponShareCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_coupon_share;
    }
}
