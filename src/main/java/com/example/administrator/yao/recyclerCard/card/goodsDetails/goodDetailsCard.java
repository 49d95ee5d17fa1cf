/*
 * Card that pairs a GoodsListBean with the card_goods_list layout resource; the bean is stored by
 * reference through the setter and stays null until it is set.
 */
package com.example.administrator.yao.recyclerCard.card.goodsDetails;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class goodDetailsCard extends ExtendedCard {
    public goodDetailsCard(Context context) {
        super(context);
    }

    /**
     * Holds the bean passed to setGoodsListBean, with no copy made.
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
