/*
 * A view for AboutCard that adds nothing to CardItemView except the (Context, AttributeSet)
 * constructor used when the view is inflated from XML.
 */
package com.example.administrator.yao.recyclerCard.cardView.about;

import android.content.Context;
import android.util.AttributeSet;

import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.about.AboutCard;

/**
 * 关于页面：布局里的内容都是固定的，绑定时不需要填充任何数据。
 */
public class AboutCardView extends CardItemView<AboutCard> {
    public AboutCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
