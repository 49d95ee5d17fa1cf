/*
 * A card that carries one history keyword for the card_search_goods_history_item layout. The key
 * is stored unchecked and stays null until setKey runs.
 */
package com.example.administrator.yao.recyclerCard.card.searchGoods;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 搜索-历史记录条目。
 */
public class SearchGoodsHistoryItemCard extends ExtendedCard {
    /**
     * The keyword this entry shows; null before setKey.
     */
    private String key;

    public SearchGoodsHistoryItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_search_goods_history_item;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
