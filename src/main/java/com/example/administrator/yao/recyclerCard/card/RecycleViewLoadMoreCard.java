/*
 * Footer card for pull-up loading; it carries no data and only supplies the item_load_more layout.
 */
package com.example.administrator.yao.recyclerCard.card;

import android.content.Context;

import com.example.administrator.yao.R;

/**
 * 自定义 上拉加载 card
 */

public class RecycleViewLoadMoreCard extends ExtendedCard {
    public RecycleViewLoadMoreCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.item_load_more;
    }
}
