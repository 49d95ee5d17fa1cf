/*
 * A card that pairs the card_search_goods_history layout with a list of keywords. The list is held
 * by reference, so changes that the caller makes to it later also show up through this card.
 */
package com.example.administrator.yao.recyclerCard.card.searchGoods;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

import java.util.ArrayList;

/**
 * 搜索-历史记录。
 */
public class SearchGoodsHistoryCard extends ExtendedCard {
    /**
     * Past keywords, newest first as the activity keeps them.
     */
    private ArrayList<String> historyList;

    public SearchGoodsHistoryCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_search_goods_history;
    }

    /**
     * Returns the same list object that was passed in, so callers can change it. Returns null if
     * the list was never set.
     */
    public ArrayList<String> getHistoryList() {
        return historyList;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, and accepts null.
     */
    public void setHistoryList(ArrayList<String> historyList) {
        this.historyList = historyList;
    }
}
