/*
 * Draws one selectable time option: its title text and a check image that follows the card's
 * isSelect flag. A tap anywhere on the row goes to the card's listener with the card. The row
 * itself never changes the flag, so it shows a new state only after build runs again.
 */
package com.example.administrator.yao.recyclerCard.cardView.selectTime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.selectTime.SelectTimeCard;

/**
 * 选择时间
 */
public class SelectTimeCardView extends CardItemView<SelectTimeCard> {
    private Context context;
    private TextView textView_info;
    private ImageView imageView_select;

    public SelectTimeCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SelectTimeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SelectTimeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final SelectTimeCard card) {
        super.build(card);
        textView_info = (TextView) findViewById(R.id.textView_info);
        imageView_select = (ImageView) findViewById(R.id.imageView_select);
        textView_info.setText(card.getTitle());
        // Both branches set an image, so a recycled row never keeps the previous option's check
        // mark.
        if (card.isSelect()){
            imageView_select.setImageResource(R.drawable.select);
        }else{
            imageView_select.setImageResource(R.drawable.selec_default);
        }

        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here flips isSelect; the listener decides what a tap means.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
