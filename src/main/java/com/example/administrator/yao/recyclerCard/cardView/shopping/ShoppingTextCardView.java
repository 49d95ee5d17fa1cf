/*
 * Text card for the shopping home page: build only passes the card to CardItemView, binds no views
 * of its own, and the onClick it implements does nothing.
 */
package com.example.administrator.yao.recyclerCard.cardView.shopping;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingTextCard;

/**
 * 商城首页-文字
 */
public class ShoppingTextCardView extends CardItemView<ShoppingTextCard> implements View.OnClickListener{

    private Context context;

    public ShoppingTextCardView(Context context) {
        super(context);
        this.context = context;
    }

    public ShoppingTextCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ShoppingTextCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private final static int columnsNum = 4;

    @Override
    public void build(final ShoppingTextCard card) {
        // Nothing is bound here beyond the base build, so what the card shows comes from the base
        // class and the layout.
        super.build(card);
    }

    /**
     * Empty, so registering this view as a click listener has no effect.
     */
    @Override
    public void onClick(View v) {
    }
}
