/*
 * Shown in the shopping cart when there is no network. build finds the reload text and forwards
 * its clicks, with the pressed view and the card, to the card's button listener. Whatever holds
 * that listener decides how to retry loading, since this view does no reloading itself.
 */
package com.example.administrator.yao.recyclerCard.cardView.shoppingCart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.shoppingCart.ShoppingCartNotNetCard;

/**
 * 购物车-无网络
 */
public class ShoppingCartNotNetCardView extends CardItemView<ShoppingCartNotNetCard> {

    private Context context;

    /*控件*/
    private TextView textView_reload;//重新加载



    public ShoppingCartNotNetCardView(Context context) {
        super(context);
        this.context = context;
    }

    public ShoppingCartNotNetCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ShoppingCartNotNetCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(final ShoppingCartNotNetCard card) {
        super.build(card);

        /*初始化控件*/
        textView_reload = (TextView)findViewById(R.id.textView_reload);

        /*按钮事件*/
        textView_reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing both the pressed view and the card lets the receiver tell which card and
                // which control raised the press.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });



    }





}
