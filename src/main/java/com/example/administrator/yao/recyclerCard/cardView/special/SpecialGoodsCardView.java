/*
 * Shows two goods side by side in one card row, one in a left column and one in a right column.
 * build binds each column from the card's left and right entities. It loads the image, name, price
 * and a struck-through market price for each. A tap on a buy button, or anywhere on its column,
 * goes to the card's listener. A missing right entity hides the right column, while a missing left
 * entity leaves the left column untouched.
 */
package com.example.administrator.yao.recyclerCard.cardView.special;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.special.SpecialGoodsCard;
import com.facebook.drawee.view.SimpleDraweeView;

public class SpecialGoodsCardView extends CardItemView<SpecialGoodsCard> {

    private Context context;

    private SimpleDraweeView imageView_left;
    private TextView textView_name_left;
    private TextView textView_price_left;
    private TextView textView_market_price_left;
    private TextView textView_buy_left;

    private SimpleDraweeView imageView_right;
    private TextView textView_name_right;
    private TextView textView_price_right;
    private TextView textView_market_price_right;
    private TextView textView_buy_right;

    /**
     * These are the two whole columns. They take clicks as well as the buy buttons, and the right
     * one is shown or hidden by build.
     */
    private LinearLayout linearLayout_left;
    private LinearLayout linearLayout_right;

    public SpecialGoodsCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SpecialGoodsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SpecialGoodsCardView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
    }


    /**
     * Finds every child view on each call, then fills the left column, then the right column. Each
     * side is filled only when its entity is not null.
     */
    @Override
    public void build(final SpecialGoodsCard card) {
        super.build(card);

        //赋值
        imageView_left = (SimpleDraweeView) findViewById(R.id.imageView_left);
        textView_name_left = (TextView) findViewById(R.id.textView_name_left);
        textView_price_left = (TextView) findViewById(R.id.textView_price_left);
        textView_market_price_left = (TextView) findViewById(R.id.textView_market_price_left);
        textView_buy_left = (TextView) findViewById(R.id.textView_buy_left);

        imageView_right = (SimpleDraweeView ) findViewById(R.id.imageView_right);
        textView_name_right = (TextView) findViewById(R.id.textView_name_right);
        textView_price_right = (TextView) findViewById(R.id.textView_price_right);
        textView_market_price_right = (TextView) findViewById(R.id.textView_market_price_right);
        textView_buy_right = (TextView) findViewById(R.id.textView_buy_right);

        linearLayout_left = (LinearLayout) findViewById(R.id.linearlayout_left);
        linearLayout_right = (LinearLayout) findViewById(R.id.linearlayout_right);

        // ORs the strike-through bit into the paint's current flags so the flags already set stay
        // in place. The market price then shows crossed out next to the real price.
        textView_market_price_left.getPaint().setFlags(textView_market_price_left.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textView_market_price_right.getPaint().setFlags(textView_market_price_right.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        //左边的值
        if(card.getLeftGoodsListEntity() != null){
            // Every getter here goes through getLeftGoodsListEntity again, and the null check
            // above guards all of them.
            App.displayImageHttpOrFile(card.getLeftGoodsListEntity().getDefault_image(), imageView_left);
            textView_name_left.setText(card.getLeftGoodsListEntity().getGoods_name());
            textView_price_left.setText(card.getLeftGoodsListEntity().getPrice());
            // Only the market price gets the ¥ prefix here. The price is shown exactly as the
            // entity gives it.
            textView_market_price_left.setText("¥"+ card.getLeftGoodsListEntity().getMarket_price());

            //回调事件
            textView_buy_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buy button and the whole left column both report the same card. The
                    // listener can only tell them apart by the view it receives.
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
                }
            });
            linearLayout_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
                }
            });

        }

        //右边的值
        if(card.getRightGoodsListEntity() != null){
            // Set to visible again here because an earlier build of this view may have hidden the
            // column.
            linearLayout_right.setVisibility(View.VISIBLE);
            App.displayImageHttpOrFile(card.getRightGoodsListEntity().getDefault_image(), imageView_right);
            textView_name_right.setText(card.getRightGoodsListEntity().getGoods_name());
            textView_price_right.setText(card.getRightGoodsListEntity().getPrice());
            textView_market_price_right.setText("¥"+ card.getRightGoodsListEntity().getMarket_price());

            //回调事件
            textView_buy_right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
                }
            });
            linearLayout_right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
                }
            });
        }
        else {
            // INVISIBLE rather than GONE keeps the column's space in the row. A single left item
            // therefore stays at its place and width instead of spreading across the row.
            linearLayout_right.setVisibility(View.INVISIBLE);
        }


    }

}
