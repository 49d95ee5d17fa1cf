/*
 * A card for one time option: a title and a selected flag next to the card_select_time layout. The
 * flag starts false and changes only through setIsSelect. Nothing here clears the flag on other
 * cards when one is selected.
 */
package com.example.administrator.yao.recyclerCard.card.selectTime;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 选择送货时间-条目。
 */
public class SelectTimeCard extends ExtendedCard {
    private String title;
    /**
     * Defaults to false, so a new card shows as unselected.
     */
    private boolean isSelect;

    public SelectTimeCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_select_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
