/*
 * Renders one entry of a payment-method list from values held on its card: icon resource, name,
 * divider flag and selected flag. Each value goes straight into a view looked up in the layout.
 * The whole row is clickable and hands the view and the card to the card's listener.
 */
package com.example.administrator.yao.recyclerCard.cardView.paymentMethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.paymentMethod.PaymentMethodItemCard;

public class PaymentMethodItemCardView extends CardItemView<PaymentMethodItemCard> {
    private Context context;
    private TextView textView_name;
    private ImageView imageView_img;
    private ImageView imageView_select;
    private View view_line;


    public PaymentMethodItemCardView(Context context) {
        super(context);
        this.context = context;
    }

    public PaymentMethodItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PaymentMethodItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final PaymentMethodItemCard card) {
        super.build(card);
        // The listener is bound before the views are looked up and is replaced on every build, so
        // a tap always refers to the most recently bound card.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
        textView_name = (TextView) findViewById(R.id.textView_name);
        imageView_img = (ImageView) findViewById(R.id.imageView_img);
        imageView_select = (ImageView) findViewById(R.id.imageView_select);
        view_line=findViewById(R.id.view_line);

        imageView_img.setImageResource(card.getImgResid());
        textView_name.setText(card.getName());
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row's layout.
        if(card.isNeLine()){
            view_line.setVisibility(View.VISIBLE);
        }else{
            view_line.setVisibility(View.GONE);
        }
        // The select images are set directly from resources, unlike the pay-order rows, which load
        // them through the app's image loader.
        if (card.isSelect()) {
            imageView_select.setImageResource(R.drawable.select);
        } else {
            imageView_select.setImageResource(R.drawable.selec_default);
        }
    }

}
