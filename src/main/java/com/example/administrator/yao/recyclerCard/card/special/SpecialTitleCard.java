/*
 * Holds a title string for a row drawn from the card_special_title layout. The title is null until
 * setThisTitle is called, and no check is made on what is passed in.
 */
package com.example.administrator.yao.recyclerCard.card.special;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class SpecialTitleCard extends ExtendedCard {
    private String thisTitle;

    public String getThisTitle() {
        return thisTitle;
    }

    public void setThisTitle(String thisTitle) {
        this.thisTitle = thisTitle;
    }

    public SpecialTitleCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_special_title;
    }
}
