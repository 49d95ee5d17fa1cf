/*
 * Head summary card of the goods details page, holding the goods detail bean, an int that selects
 * the active tab, and a View reference. Plain accessors store and return each of them.
 */
package com.example.administrator.yao.recyclerCard.card.goodDetails;

import android.content.Context;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsDetailsInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 商品详情中的 商品头部简介 card
 */

public class GoodDetailsHeadCard extends ExtendedCard {
    private GoodsDetailsInfo goodsDetailsInfo;
    /**
     * The tab that is on: 1 the description, 2 the users' forum.
     */
    private int isSelect;
    /**
     * Keeps whichever View was last passed to setView; the card never creates or clears it.
     */
    private View view;

    public GoodsDetailsInfo getGoodsDetailsInfo() {
        return goodsDetailsInfo;
    }

    public void setGoodsDetailsInfo(GoodsDetailsInfo goodsDetailsInfo) {
        this.goodsDetailsInfo = goodsDetailsInfo;
    }

    /**
     * Returns the raw int as stored; it is 0 before setIsSelect runs, and nothing limits it to the
     * tab values.
     */
    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public GoodDetailsHeadCard(Context context) {
        super(context);
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public int getLayout() {
        return R.layout.card_goods_details_head;
    }


}
