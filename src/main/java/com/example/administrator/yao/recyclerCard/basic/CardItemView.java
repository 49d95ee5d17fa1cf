package com.example.administrator.yao.recyclerCard.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * 显示一种card的View，它是card布局的根。布局先由MaterialListAdapter填充，再调用build绑定card。
 */
public abstract class CardItemView<T extends Card> extends LinearLayout {
    /**
     * The card last bound by build; null before the first build.
     */
    private T mCard;

    /**
     * Inflating a card layout calls the two-argument constructor, so a subclass used as a layout
     * root must keep that one.
     */
    public CardItemView(Context context) {
        super(context);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Binds the card. Subclasses call this first, then fill the children that the layout already
     * holds.
     */
    public void build(T card) {
        // A subclass that overrides build without calling super leaves getCard returning the
        // earlier card, or null.
        mCard = card;
    }

    public T getCard() {
        return mCard;
    }
}
