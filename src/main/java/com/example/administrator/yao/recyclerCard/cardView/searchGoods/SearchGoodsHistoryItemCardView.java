/*
 * One row of the search history. It shows a single keyword, and a tap on it is passed, together
 * with this item card, to the listener that SearchGoodsHistoryCardView set on the card.
 */
package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHistoryItemCard;

public class SearchGoodsHistoryItemCardView extends CardItemView<SearchGoodsHistoryItemCard> {
    private Context context;
    private TextView textView_name;
    private String key;



    public SearchGoodsHistoryItemCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SearchGoodsHistoryItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchGoodsHistoryItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * The click listener is set on the row view itself rather than on the text, so a tap anywhere
     * on the row counts. The card must already carry a listener, which the parent view sets before
     * adding the row.
     */
    @Override
    public void build(final SearchGoodsHistoryItemCard card) {
        super.build(card);
        key = card.getKey();
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_name.setText(key);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

    }
}
