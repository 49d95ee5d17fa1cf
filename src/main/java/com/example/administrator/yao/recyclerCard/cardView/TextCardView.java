/*
 * Applies a TextCard to its TextView, textView_button. Gravity is set unless it is -1. Size,
 * background, color and text size are set unless they are 0. The click listener and the text are
 * always set, or cleared when the card has none.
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
import com.example.administrator.yao.recyclerCard.card.TextCard;

public class TextCardView extends CardItemView<TextCard> {
    private Context mContext;

    public TextCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public TextCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public TextCardView(Context context) {
        super(context);
        mContext = context;
    }

    private TextView textView_button;
    @Override
    @SuppressLint("NewApi")
    public void build(final TextCard card){
        super.build(card);

        textView_button = (TextView) findViewById(R.id.textView_button);
        textView_button.setTag("NotScale");
        // Gravity uses -1 as "unset" rather than 0. This lets a card ask for gravity 0, which is
        // Gravity.NO_GRAVITY.
        if(card.getGravity() != -1){
            textView_button.setGravity(card.getGravity());
        }
        // A zero height or width leaves the layout param untouched, so a reused row keeps the last
        // nonzero value set on it.
        if(card.getHeight() != 0){
            textView_button.getLayoutParams().height = card.getHeight();
        }
        if(card.getWidth() != 0){
            textView_button.getLayoutParams().width = card.getWidth();
        }
        if(card.getBackground() != 0){
            textView_button.setBackgroundResource(card.getBackground());
        }
        if(card.getTextColor() != 0){
            textView_button.setTextColor(card.getTextColor());
        }
        if(card.getTextSize() != 0){
            // The size is read as raw pixels. For example, a text size of 24 gives 24 pixels
            // whatever the screen density.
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
        // Null text shows none, not the text of an earlier card.
        if(card.getText() != null){
            textView_button.setText(card.getText());
        }else{
            textView_button.setText(null);
        }
    }
}
