/*
 * User comment card on the goods details page; it wraps one SaidInfo that is set after
 * construction and returned as the same reference.
 */
package com.example.administrator.yao.recyclerCard.card.goodDetails;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.SaidInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 商品详情中的 用户说 card
 */

public class GoodDetailsUserSaidCard extends ExtendedCard {
    /**
     * Null until setSaidInfo is called, so a card built but not yet filled carries no comment.
     */
    private SaidInfo saidInfo;
    public GoodDetailsUserSaidCard(Context context) {
        super(context);
    }

    public SaidInfo getSaidInfo() {
        return saidInfo;
    }

    public void setSaidInfo(SaidInfo saidInfo) {
        this.saidInfo = saidInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.card_goods_details_usersaid;
    }
}
