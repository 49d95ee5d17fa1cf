/*
 * Draws one payment-method row of a pay-order list. Build reads the card's pay entity for the name
 * and description, picks the selected or default check image from the card's select flag, and
 * shows or hides the divider from its line flag. It also chooses a logo from the payment code. A
 * tap on the row passes the view and the card to the card's button listener, and this view never
 * changes the select flag itself.
 */
package com.example.administrator.yao.recyclerCard.cardView.payOrder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.OnlinePayinfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.payOrder.PayOrderMethodCard;

public class PayOrderMethodCardView extends CardItemView<PayOrderMethodCard> {
    private Context context;
    private OnlinePayinfo.PayEntity payEntity;
    private ImageView imageView_logo;
    private TextView textView_name;
    private TextView textView_content;
    private ImageView imageView_is_select;
    private View view_view;

    public PayOrderMethodCardView(Context context) {
        super(context);
        this.context = context;
    }

    public PayOrderMethodCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PayOrderMethodCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final PayOrderMethodCard card) {
        super.build(card);
        payEntity = card.getPayEntity();

        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_content = (TextView) findViewById(R.id.textView_content);
        imageView_is_select = (ImageView) findViewById(R.id.imageView_is_select);

        textView_name.setText(payEntity.getPayment_name());
        textView_content.setText(payEntity.getPayment_desc());

        view_view=findViewById(R.id.view_view);

        // Selection is read from the card on each build, so the check image changes only when
        // build runs again after the flag changes.
        if(card.isSelect()){
            App.imageLoader.displayImage("drawable://" + R.drawable.select, imageView_is_select, ImageUtil.OptionsNormal());
        }else{
            App.imageLoader.displayImage("drawable://" + R.drawable.selec_default, imageView_is_select, ImageUtil.OptionsNormal());
        }
        if(card.isNeedLine()){
            view_view.setVisibility(VISIBLE);
        }else{
            view_view.setVisibility(GONE);
        }

        // Only the codes alipay and weixin get a logo here; for any other code this call leaves
        // the logo view unchanged.
        if (payEntity.getPayment_code().equals("alipay")) {
            App.displayImageHttpOrFile("res:///" + R.drawable.pay_alipay,imageView_logo);
        } else if (payEntity.getPayment_code().equals("weixin")) {
            App.displayImageHttpOrFile("res:///" + R.drawable.pay_weixin,imageView_logo);
        }

        // Set again on each build, which replaces the earlier listener, so a click always reports
        // the card from the latest build.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }

}
