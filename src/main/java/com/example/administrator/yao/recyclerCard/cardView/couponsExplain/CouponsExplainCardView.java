/*
 * Fills one coupon explanation row. build takes the CouponDesc from the card and writes its
 * content and its title into the two text views found under this view; the views are looked up
 * again on every build, after the base build has run. getContent is called on the CouponDesc
 * directly, so the card must hold a non-null one.
 */
package com.example.administrator.yao.recyclerCard.cardView.couponsExplain;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.CouponDesc;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.couponsExplain.CouponsExplainCard;

public class CouponsExplainCardView extends CardItemView<CouponsExplainCard>{
    private Context context;
    private TextView textView_item_content,textView_item_name;
    private CouponDesc couponDesc;
    public CouponsExplainCardView(Context context) {
        super(context);
        this.context=context;
    }

    public CouponsExplainCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public CouponsExplainCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    @Override
    public void build(CouponsExplainCard card) {
        super.build(card);
        couponDesc=card.getCouponDesc();
        textView_item_content= (TextView) findViewById(R.id.textView_item_content);
        textView_item_name= (TextView) findViewById(R.id.textView_item_name);
        textView_item_content.setText(couponDesc.getContent());
        textView_item_name.setText(couponDesc.getTitle());
    }
}
