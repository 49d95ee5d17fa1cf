/*
 * Carries an array of hot-search strings and returns card_search_goods_hot from getLayout.
 */
package com.example.administrator.yao.recyclerCard.card.searchGoods;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class SearchGoodsHotCard extends ExtendedCard {
    /**
     * The setter stores the caller's array rather than a copy, so later changes to that array show
     * through getHotSearch; it is null until set.
     */
    private String[] hotSearch;

    public SearchGoodsHotCard(Context context) {
        super(context);
    }

    public String[] getHotSearch() {
        return hotSearch;
    }

    public void setHotSearch(String[] hotSearch) {
        this.hotSearch = hotSearch;
    }

    @Override
    public int getLayout() {
        return R.layout.card_search_goods_hot;
    }
}
