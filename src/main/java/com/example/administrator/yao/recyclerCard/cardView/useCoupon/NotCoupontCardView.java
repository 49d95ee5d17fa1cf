/*
 * A card view bound to a NotCouponCard. Each constructor keeps the context, and binding adds
 * nothing beyond CardItemView's own build, so any content comes from the base class.
 */
package com.example.administrator.yao.recyclerCard.cardView.useCoupon;

import android.content.Context;
import android.util.AttributeSet;

import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.useCoupon.NotCouponCard;

/**
 * 
 * 没有优惠券的CardView
 * 
 */
public class NotCoupontCardView extends CardItemView<NotCouponCard> {
    private Context context;

    /**
     * 代码中用，这个不实现也没关系
     * 
     * @param context
     */
    public NotCoupontCardView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 布局文件中使用
     * 
     * @param context
     * @param attrs
     */
    public NotCoupontCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 这个不实现也行
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public NotCoupontCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(NotCouponCard card) {
        // Only the base class's binding runs, so the card's data is handled wholly by
        // CardItemView.build.
        super.build(card);
    }
}
