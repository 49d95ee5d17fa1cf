/*
 * Publish card on the goods details page; it has no fields and only supplies the
 * card_goods_details_publish layout.
 */
package com.example.administrator.yao.recyclerCard.card.goodDetails;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 商品详情中的 发布 card
 */

public class GoodDetailsPublishCard extends ExtendedCard {


    public GoodDetailsPublishCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_goods_details_publish;
    }
}
