/*
 * Carries only the page URL for the goods-detail web row. MaterialListAdapter inflates
 * card_goods_details_webview for it, and the URL stays null until setUrl is called.
 */
package com.example.administrator.yao.recyclerCard.card.goodDetails;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 商品详情-网页详情。
 */
public class GoodDetailsWebViewCard extends ExtendedCard {
    /**
     * The page shown in the web view.
     */
    private String url;

    public GoodDetailsWebViewCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_goods_details_webview;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
