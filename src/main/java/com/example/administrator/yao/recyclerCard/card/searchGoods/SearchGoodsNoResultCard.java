/*
 * Keeps no data and only returns card_search_goods_no_result from getLayout; the constructor
 * passes the Context straight to ExtendedCard.
 */
package com.example.administrator.yao.recyclerCard.card.searchGoods;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class SearchGoodsNoResultCard extends ExtendedCard {
    public SearchGoodsNoResultCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_search_goods_no_result;
    }
}
