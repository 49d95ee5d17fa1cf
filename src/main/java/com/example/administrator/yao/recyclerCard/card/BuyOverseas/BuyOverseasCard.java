/*
 * Overseas goods card that wraps one GoodsListBean for display; the bean is set after construction
 * and handed back as the same reference, with no copy or check.
 */
package com.example.administrator.yao.recyclerCard.card.BuyOverseas;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 海外精品 card
 */

public class BuyOverseasCard extends ExtendedCard {
    /**
     * Null from construction until setGoodsListBean runs, so any reader must handle a card that
     * was built but not yet filled.
     */
    private GoodsListBean goodsListBean;

    public GoodsListBean getGoodsListBean() {
        return goodsListBean;
    }

    public void setGoodsListBean(GoodsListBean goodsListBean) {
        this.goodsListBean = goodsListBean;
    }

    public BuyOverseasCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_buy_overseas;
    }
}
