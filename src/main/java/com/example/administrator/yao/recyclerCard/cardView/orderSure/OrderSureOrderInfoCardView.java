/*
 * Binds the order options on the confirm screen: freight, coupons and payment method as tappable
 * rows, plus a remark box. build copies the card's strings into the rows and shows or hides a
 * marker view by needYan. It sends row taps to the card's shared listener. A text watcher copies
 * each change of the remark box back into the card, so the card always holds the latest typed
 * remark.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderSure;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureOrderInfoCard;

public class OrderSureOrderInfoCardView extends CardItemView<OrderSureOrderInfoCard> {

    private Context context;

    private LinearLayout linearLayout_freight;
    private LinearLayout linearLayout_coupons;
    private LinearLayout linearLayout_payment_method;
    private TextView textView_freight;
    private TextView textView_coupons;
    private TextView textView_payment_method;

    private EditText editText_postscript;
    private TextView textView_fuhao;
    /**
     * Holds the watcher added by the latest build, so the next build can remove it before adding
     * its own.
     */
    private TextWatcher remarkWatcher;

    public OrderSureOrderInfoCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderSureOrderInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderSureOrderInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(final OrderSureOrderInfoCard card) {
        super.build(card);

        linearLayout_freight = (LinearLayout) findViewById(R.id.linearLayout_freight);
        textView_freight = (TextView) findViewById(R.id.textView_freight);
        linearLayout_coupons = (LinearLayout) findViewById(R.id.linearLayout_coupons);
        textView_coupons = (TextView) findViewById(R.id.textView_coupons);
        linearLayout_payment_method = (LinearLayout) findViewById(R.id.linearLayout_payment_method);
        textView_payment_method = (TextView) findViewById(R.id.textView_payment_method);


        editText_postscript = (EditText) findViewById(R.id.editText_postscript);
        textView_fuhao = (TextView) findViewById(R.id.textView_fuhao);


        // GONE takes the marker out of the layout, so no blank space is left when needYan is
        // false.
        if (card.needYan) {
            textView_fuhao.setVisibility(View.VISIBLE);
        } else {
            textView_fuhao.setVisibility(View.GONE);
        }

        textView_coupons.setText(card.getCoupons());
        textView_freight.setText(card.getDistributionCharge());
        // Only "3" and "0" set a label; any other value, or none yet (no store known when the
        // freight arrives), leaves whatever text the view already had.
        if ("3".equals(card.getPaymentMethod())) {
            textView_payment_method.setText("货到付款");
        }

        // The two checks cannot both match, since a value equals at most one of "3" or "0".
        if ("0".equals(card.getPaymentMethod())) {
            textView_payment_method.setText("在线支付");
        }

        // All three rows share the card's listener and pass the tapped row as v, so the listener
        // has to tell them apart by the view.
        linearLayout_freight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        linearLayout_coupons.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        linearLayout_payment_method.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        // The watcher of an earlier build is taken off, so the remark goes only to this card.
        editText_postscript.removeTextChangedListener(remarkWatcher);
        // build never writes the card's remarks into the field, so the box keeps whatever text it
        // already shows while the new watcher feeds later edits to this card.
        editText_postscript.addTextChangedListener(remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The full text is pushed on every change, e.g. typing "ab" calls setRemarks("a")
                // and then setRemarks("ab").
                card.setRemarks(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
