/*
 * Holds the text and optional styling for one text row, and MaterialListAdapter inflates card_text
 * for it. ButtonCard extends this class, keeps every field and swaps only the layout. The fields
 * start as null, -1 or 0 and are only stored here, never checked or converted, so the view that
 * binds the card decides what an unset value looks like.
 */
package com.example.administrator.yao.recyclerCard.card;

import android.content.Context;

import com.example.administrator.yao.R;

/**
 * 文字 card
 */
public class TextCard extends ExtendedCard {
    private String text;
    /**
     * -1 means "unset", because 0 is a valid gravity (Gravity.NO_GRAVITY).
     */
    private int gravity = -1;
    /**
     * For the other fields 0 means "unset": the layout's own size and style are kept.
     */
    private int textSize;
    private int textColor;
    private int height;
    private int width;
    private int background;

    public TextCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_text;
    }

    public String getText() {
        return text;
    }

    /**
     * A null text is stored as given; no default text is put in its place.
     */
    public void setText(String text) {
        this.text = text;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * Pass -1 to go back to unset. Any other value, 0 included, counts as a chosen gravity.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }
}
