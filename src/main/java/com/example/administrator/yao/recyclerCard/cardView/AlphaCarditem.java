/*
 * Binds an AlphaCard to its row. It first runs the base build. It then sets the height of
 * view_alpha from the card's item height, and shows or hides the top and bottom lines from the
 * card's two flags.
 */
package com.example.administrator.yao.recyclerCard.cardView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;

public class AlphaCarditem extends CardItemView<AlphaCard> {
    private Context mContext;

    public AlphaCarditem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public AlphaCarditem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public AlphaCarditem(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    @SuppressLint("NewApi")
    public void build(AlphaCard card){
        super.build(card);

        View  bottom_line = findViewById(R.id.bottom_line);
        View  top_line = findViewById(R.id.top_line);

        View view = findViewById(R.id.view_alpha);
        // The value is written straight into the existing layout params as a pixel count. For
        // example, an item height of 20 makes view_alpha 20 pixels tall.
        view.getLayoutParams().height = card.getItemHeight();
        // The same "NotScale" tag is set on the main view in ButtonCardView, ImageCardView and
        // TextCardView.
        view.setTag("NotScale");
        // Each line is shown or hidden for this card, whatever an earlier card needed.
        if(card.isNeedBottomLine()){
            bottom_line.setVisibility(View.VISIBLE);
        }else{
            bottom_line.setVisibility(View.GONE);
        }
        if(card.isNeedTopLine()){
            top_line.setVisibility(View.VISIBLE);
        }else{
            top_line.setVisibility(View.GONE);
        }
    }
}
