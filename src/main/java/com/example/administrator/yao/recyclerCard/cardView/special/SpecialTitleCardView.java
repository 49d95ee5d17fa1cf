/*
 * Builds a title as a row of ActivityTitle views, one per character of the card's title. The row
 * is emptied first each time build runs.
 */
package com.example.administrator.yao.recyclerCard.cardView.special;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.control.ActivityTitle;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.special.SpecialTitleCard;

public class SpecialTitleCardView extends CardItemView<SpecialTitleCard>{

    private Context context;

    private LinearLayout linearLayout_title;
    private TextView textView_title;

    public SpecialTitleCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SpecialTitleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SpecialTitleCardView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
    }


    @Override
    public void build(SpecialTitleCard card){
        super.build(card);

        linearLayout_title = (LinearLayout) findViewById(R.id.linearLayout_title);
        // Clears the children from any earlier build, so building this view again does not add a
        // second copy of the title.
        linearLayout_title.removeAllViews();
        for(int i=0;i<card.getThisTitle().length();i++){
            ActivityTitle textView = new ActivityTitle(context);
            textView.setTag("NotScale");
            // Each char becomes its own one-letter view, so a title of length 4 gives four
            // children and an empty title gives none.
            textView.setTitle(card.getThisTitle().charAt(i)+"");
            linearLayout_title.addView(textView);
        }
    }

}
