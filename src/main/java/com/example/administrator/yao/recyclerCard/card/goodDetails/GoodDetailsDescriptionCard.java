/*
 * Goods description card on the details page; it wraps one GoodsDetailsInfo that is set after
 * construction and returned as the same reference.
 */
package com.example.administrator.yao.recyclerCard.card.goodDetails;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsDetailsInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 商品详情中的 商品描述 card
 */

public class GoodDetailsDescriptionCard extends ExtendedCard{
    /**
     * Null until setGoodsDetailsInfo is called, because the constructor leaves it unset.
     */
    private GoodsDetailsInfo goodsDetailsInfo;

    public GoodsDetailsInfo getGoodsDetailsInfo() {
        return goodsDetailsInfo;
    }

    public void setGoodsDetailsInfo(GoodsDetailsInfo goodsDetailsInfo) {
        this.goodsDetailsInfo = goodsDetailsInfo;
    }

    public GoodDetailsDescriptionCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_goods_details_description;
    }
}
