/*
 * A card that carries one hot-search keyword for the card_search_goods_hot_item layout. It has the
 * same fields and accessors as the history item card but points at a layout of its own.
 */
package com.example.administrator.yao.recyclerCard.card.searchGoods;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 搜索-热搜条目。
 */
public class SearchGoodsHotItemCard extends ExtendedCard {
    private String key;

    public SearchGoodsHotItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_search_goods_hot_item;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
