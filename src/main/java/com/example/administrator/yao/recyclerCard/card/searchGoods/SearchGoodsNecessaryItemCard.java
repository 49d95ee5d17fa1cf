/*
 * Holds a single GoodsListBean, the per-item counterpart of the list in SearchGoodsNecessaryCard,
 * and returns card_search_goods_necessary_item from getLayout. goodsListBean stays null until
 * setGoodsListBean is called, so anything reading getGoodsListBean must allow for null.
 */
package com.example.administrator.yao.recyclerCard.card.searchGoods;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class SearchGoodsNecessaryItemCard extends ExtendedCard {
    private GoodsListBean goodsListBean;

    public GoodsListBean getGoodsListBean() {
        return goodsListBean;
    }

    public void setGoodsListBean(GoodsListBean goodsListBean) {
        this.goodsListBean = goodsListBean;
    }

    public SearchGoodsNecessaryItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_search_goods_necessary_item;
    }
}
