/*
 * Holds no data of its own. It only names the layout card_not_coupons, which the list inflates for
 * this row.
 */
package com.example.administrator.yao.recyclerCard.card.useCoupon;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class NotCouponCard extends ExtendedCard {

    public NotCouponCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_not_coupons;
    }
}
