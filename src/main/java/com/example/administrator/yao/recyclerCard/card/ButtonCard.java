package com.example.administrator.yao.recyclerCard.card;

import android.content.Context;

import com.example.administrator.yao.R;

/**
 * 按钮 card
 */
public class ButtonCard extends ExtendedCard {
    private String text;
    /**
     * 0 means "unset": the layout's own size and style are kept.
     */
    private int textSize;
    private int textColor;
    private int height;
    private int width;
    /**
     * A drawable resource id.
     */
    private int background;

    public ButtonCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_button;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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
