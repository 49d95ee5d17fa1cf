/*
 * One hot-search item. It shows its keyword, and a tap anywhere on the view is passed, together
 * with this item card, to the listener that SearchGoodsHotCardView set on the card.
 */
package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHotItemCard;

public class SearchGoodsHotItemCardView extends CardItemView<SearchGoodsHotItemCard> {
    private Context context;
    private TextView textView_name;
    private String key;

    public SearchGoodsHotItemCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SearchGoodsHotItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchGoodsHotItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * The key is stored in a field and shown as it is. The card's listener must be set before the
     * view is tapped, or the click handler throws a NullPointerException.
     */
    @Override
    public void build(final SearchGoodsHotItemCard card) {
        super.build(card);

        textView_name = (TextView) findViewById(R.id.textView_name);
        key = card.getKey();
        textView_name.setText(key);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });


    }
}
