/*
 * Flash-sale time card holding a date string, a title, a change flag, a View reference and a boxed
 * time value. Each one is set and read through plain accessors, with no logic linking them.
 */
package com.example.administrator.yao.recyclerCard.card.PanicBuying;

import android.content.Context;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 抢购时间 card
 */

public class PanicBuyingTimeCard extends ExtendedCard {
    private String date,thisTitle;
    private boolean isChange;
    /**
     * Holds the View last given to setView; the card neither creates nor releases it.
     */
    private View view;
    /**
     * A boxed Long, so getTime returns null until setTime is called, and unboxing that null would
     * throw a NullPointerException.
     */
    private Long time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getThisTitle() {
        return thisTitle;
    }

    public void setThisTitle(String thisTitle) {
        this.thisTitle = thisTitle;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }

    public PanicBuyingTimeCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_panic_buying_time;
    }


}
