/*
 * One image row: a URL and an optional size. MaterialListAdapter inflates card_image for this card
 * and uses that id as the row's view type.
 */
package com.example.administrator.yao.recyclerCard.card;

import android.content.Context;

import com.example.administrator.yao.R;

/**
 * 图片 card
 */
public class ImageCard extends ExtendedCard {
    private String url;
    /**
     * A width of 0 means no size was given.
     */
    private int width;
    /**
     * Like width, the height is 0 until it is set.
     */
    private int height;

    public ImageCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
