/*
 * Binds a RecycleViewLoadMoreCard to its row. Its build only runs the base build. It looks up no
 * views and changes nothing else.
 */
package com.example.administrator.yao.recyclerCard.cardView;

import android.content.Context;
import android.util.AttributeSet;

import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.RecycleViewLoadMoreCard;

public class RecycleViewLoadMoreItemView extends CardItemView<RecycleViewLoadMoreCard> {
    private Context mContext;
    public RecycleViewLoadMoreItemView(Context context) {
        super(context);
        mContext = context;
    }

    public RecycleViewLoadMoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public RecycleViewLoadMoreItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    public void build(RecycleViewLoadMoreCard card){
        // Everything this row shows comes from the base build.
        super.build(card);

    }
}
