/*
 * Binds the coupon header row, which has a code field and an exchange button. Text typed in the
 * field is copied into the card on each change. A tap on the button hands the view and the card to
 * the card's listener, so the listener sees the card holding the latest code.
 */
package com.example.administrator.yao.recyclerCard.cardView.coupon;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.coupon.CouponHeadCard;

public class CouponHeadCardView extends CardItemView<CouponHeadCard> {

    private EditText editText_code;
    private TextView textView_exchange;
    /**
     * The watcher added by the last build, kept only so it can be removed before the next one is
     * added.
     */
    private TextWatcher codeWatcher;

    private Context context;

    public CouponHeadCardView(Context context) {
        super(context);
        this.context = context;
    }

    public CouponHeadCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CouponHeadCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final CouponHeadCard card) {
        super.build(card);

        editText_code = (EditText) findViewById(R.id.editText_code);
        textView_exchange = (TextView) findViewById(R.id.textView_exchange);

        // Button taps are delegated; the card must have a listener set, or the tap throws
        // NullPointerException.
        textView_exchange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(view,card);
            }
        });

        // The watcher of an earlier build is taken off, so typing reaches only this card.
        editText_code.removeTextChangedListener(codeWatcher);
        editText_code.addTextChangedListener(codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the card always holds the full current text. "" + s turns
                // the CharSequence into a String; typing "AB" stores "A", then "AB".
                card.setCode("" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
