/*
 * Tab item card for the flash-sale title bar, holding one list entry, its tab position, a selected
 * flag, the current time string and a View reference, all set from outside. Plain accessors store
 * and return each value without any checks.
 */
package com.example.administrator.yao.recyclerCard.card.PanicBuying;

import android.content.Context;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.PanicBuyingListInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 抢购的标题栏 card
 */

public class PanicBuyingTabItemCard extends ExtendedCard{
    /**
     * Starts false, so a new tab shows as not selected until setIsSelect(true) is called.
     */
    private boolean isSelect;
    private PanicBuyingListInfo.SpikeListEntity info;
    /**
     * Keeps whichever View was last passed to setView; the card never creates or clears it.
     */
    private View view;
    private String curTime;
    /**
     * Defaults to 0 until setPosition is called, and nothing checks it against how many tabs
     * exist.
     */
    private int position;

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public int getPosition() {
        return position;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public PanicBuyingListInfo.SpikeListEntity getInfo() {
        return info;
    }

    public void setInfo(PanicBuyingListInfo.SpikeListEntity info) {
        this.info = info;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public PanicBuyingTabItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_panic_buying_tab_item;
    }

}
