/*
 * Shows the sale and share buttons and passes a tap on either button's container to the card's
 * listener along with the card. Both containers send the same card, so the listener can tell the
 * two actions apart only by the view it receives.
 */
package com.example.administrator.yao.recyclerCard.cardView.shopping;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingShareAndSaleCard;

/**
 * 分享和销售按钮
 */
public class ShoppingShareAndSaleCardView extends CardItemView<ShoppingShareAndSaleCard> implements View.OnClickListener {
    private Context context;
    private ImageView imageView_sale;
    private ImageView imageView_share;
    private LinearLayout linearLayout_sale;
    private LinearLayout linearLayout_share;

    public ShoppingShareAndSaleCardView(Context context) {
        super(context);
        this.context = context;
    }

    public ShoppingShareAndSaleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ShoppingShareAndSaleCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final ShoppingShareAndSaleCard card) {
        super.build(card);
        imageView_sale = (ImageView) findViewById(R.id.imageView_sale);
        imageView_share = (ImageView) findViewById(R.id.imageView_share);
        linearLayout_sale = (LinearLayout) findViewById(R.id.linearLayout_sale);
        linearLayout_share = (LinearLayout) findViewById(R.id.linearLayout_share);
        // Taps are caught on the LinearLayout containers, not on the image views.
        linearLayout_sale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
        // Same forwarding as the sale container; only the view argument differs.
        linearLayout_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
