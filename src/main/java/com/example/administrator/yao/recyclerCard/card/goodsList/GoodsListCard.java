/*
 * Card for one goods list entry: it carries a GoodsListBean set by the caller and reports
 * card_goods_list as its layout resource.
 */
package com.example.administrator.yao.recyclerCard.card.goodsList;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class GoodsListCard extends ExtendedCard {
    public GoodsListCard(Context context) {
        super(context);
    }

    /**
     * Null until setGoodsListBean runs; getGoodsListBean returns the same reference that was
     * stored.
     */
    private GoodsListBean goodsListBean;

    public GoodsListBean getGoodsListBean() {
        return goodsListBean;
    }

    public void setGoodsListBean(GoodsListBean goodsListBean) {
        this.goodsListBean = goodsListBean;
    }

    @Override
    public int getLayout() {
        return R.layout.card_goods_list;
    }
}
