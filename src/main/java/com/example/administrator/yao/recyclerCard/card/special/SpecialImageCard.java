package com.example.administrator.yao.recyclerCard.card.special;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ImageCard;

/**
 * 活动专题-图片: an image card in the special's own layout.
 */
public class SpecialImageCard extends ImageCard {

    public SpecialImageCard(Context context) {
        super(context);
    }

    /**
     * Only the layout differs from ImageCard; everything else is inherited.
     */
    @Override
    public int getLayout() {
        return R.layout.card_special_image;
    }
}
