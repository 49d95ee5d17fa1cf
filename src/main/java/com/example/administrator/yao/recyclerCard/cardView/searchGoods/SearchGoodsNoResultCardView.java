/*
 * Fills the slot shown when a search finds nothing. Its only interactive part is the call text,
 * and a tap on it goes to the card's listener together with the card.
 */
package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNoResultCard;

/**
 * 搜索没有结果
 */
public class SearchGoodsNoResultCardView extends CardItemView<SearchGoodsNoResultCard> {
    private Context context;
    private TextView textView_call;
    public SearchGoodsNoResultCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SearchGoodsNoResultCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchGoodsNoResultCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final SearchGoodsNoResultCard card) {
        super.build(card);
        // Only textView_call gets a listener, so taps elsewhere on this card do nothing.
        textView_call = (TextView) findViewById(R.id.textView_call);
        textView_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call action itself lives in the card's listener; this view only passes the
                // tap on.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
