/*
 * Shows one coupon card. build reads the card's activity info into the amount, name and
 * description text views. A tap on the get button is passed back to the listener the card carries,
 * together with the card itself.
 */
package com.example.administrator.yao.recyclerCard.cardView.special;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.special.SpecialCouponCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class SpecialCouponCardView extends CardItemView<SpecialCouponCard>{

    private Context context;
    private ImageView imageView_image;
    private TextView textView_money;
    private TextView textView_get;
    private TextView testView_name;
    private TextView testView_describe;


    public SpecialCouponCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SpecialCouponCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SpecialCouponCardView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Looks up the child views after the base class has built the card, so the layout must already
     * hold these ids. The image view is cast to SimpleDraweeView but kept in an ImageView field.
     */
    @Override
    public void build(final SpecialCouponCard card) {
        super.build(card);

        //赋值
        imageView_image = (SimpleDraweeView) findViewById(R.id.imageView_image);
        textView_money = (TextView) findViewById(R.id.textView_money);
        testView_describe = (TextView) findViewById(R.id.testView_describe);
        textView_get = (TextView) findViewById(R.id.textView_get);
        testView_name= (TextView) findViewById(R.id.testView_name);

        // All three texts come from the same activity info object, so the card must carry one
        // before build runs.
        textView_money.setText(card.getActivityInfo().getFavourable_amount());
        testView_name.setText(card.getActivityInfo().getFavourable_name());
        testView_describe.setText(card.getActivityInfo().getAlt());

        //回调事件
        textView_get.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read from the card when the tap happens, not when the card is
                // built, so it must be set on the card by the time the user taps.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });


    }



}
