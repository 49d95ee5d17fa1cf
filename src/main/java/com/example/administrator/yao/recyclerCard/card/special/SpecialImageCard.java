package com.example.administrator.yao.recyclerCard.card.special;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 活动专题-图片。
 */
public class SpecialImageCard extends ExtendedCard {
    private String url;
    /**
     * A width of 0 means no size was given, and the layout's own size is kept.
     */
    private int width;
    private int height;

    public SpecialImageCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_special_image;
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
