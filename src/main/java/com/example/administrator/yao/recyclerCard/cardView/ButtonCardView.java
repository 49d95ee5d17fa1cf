/*
 * Applies a ButtonCard to its single TextView, textView_button. Each style value is applied only
 * when it is nonzero, so zero means "leave as is". The click listener and the text are always set,
 * or cleared when the card has none.
 */
package com.example.administrator.yao.recyclerCard.cardView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.ButtonCard;

public class ButtonCardView extends CardItemView<ButtonCard> {
    private Context mContext;

    public ButtonCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public ButtonCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ButtonCardView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Looked up again on every build, so it always points at this row's view.
     */
    private TextView textView_button;
    @Override
    @SuppressLint("NewApi")
    public void build(final ButtonCard card){
        super.build(card);

        textView_button = (TextView) findViewById(R.id.textView_button);
        textView_button.setTag("NotScale");
        // A zero height leaves the layout param untouched, so a reused row keeps the last nonzero
        // height set on it. The same holds for the width below.
        if(card.getHeight() != 0){
            textView_button.getLayoutParams().height = card.getHeight();
        }
        if(card.getWidth() != 0){
            textView_button.getLayoutParams().width = card.getWidth();
        }
        if(card.getBackground() != 0){
            textView_button.setBackgroundResource(card.getBackground());
        }
        // Since 0 means "unset", a card cannot ask for color 0, which is fully transparent,
        // through this path.
        if(card.getTextColor() != 0){
            textView_button.setTextColor(card.getTextColor());
        }
        if(card.getTextSize() != 0){
            // The size is read as raw pixels, not sp. For example, a text size of 28 gives 28
            // pixels on every screen density.
            textView_button.setTextSize(TypedValue.COMPLEX_UNIT_PX,card.getTextSize());
        }
        // With no listener, the click handler of an earlier card is taken off.
        if(card.getOnNormalButtonPressedListener() != null){
            textView_button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is fetched again when the click happens. The null check above
                    // only ran when the row was built.
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
                }
            });
        }else{
            textView_button.setOnClickListener(null);
        }
        // Null text clears the view, so an earlier card's text does not linger.
        if(card.getText() != null){
            textView_button.setText(card.getText());
        }else{
            textView_button.setText(null);
        }
    }
}
