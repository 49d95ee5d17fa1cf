/*
 * Holds an ArrayList of GoodsListBean and returns card_search_goods_necessary from getLayout,
 * while SearchGoodsNecessaryItemCard holds a single GoodsListBean.
 */
package com.example.administrator.yao.recyclerCard.card.searchGoods;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

import java.util.ArrayList;

public class SearchGoodsNecessaryCard extends ExtendedCard {
    /**
     * Keeps the list reference passed to the setter, so edits made to that list after
     * setGoodsListBeans show here; it is null until set.
     */
    private ArrayList<GoodsListBean> goodsListBeans;

    public ArrayList<GoodsListBean> getGoodsListBeans() {
        return goodsListBeans;
    }

    public void setGoodsListBeans(ArrayList<GoodsListBean> goodsListBeans) {
        this.goodsListBeans = goodsListBeans;
    }

    public SearchGoodsNecessaryCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_search_goods_necessary;
    }
}
