/*
 * Card for an area entry holding an ExpandAreaInfo plus an isShow flag; both are plain stored
 * values, and getLayout returns card_open_area_item.
 */
package com.example.administrator.yao.recyclerCard.card.openArea;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ExpandAreaInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class OpenAreaItemCard extends ExtendedCard {
    public OpenAreaItemCard(Context context) {
        super(context);
    }

    /**
     * Null until setExpandAreaInfo is called.
     */
    private ExpandAreaInfo expandAreaInfo;

    public ExpandAreaInfo getExpandAreaInfo() {
        return expandAreaInfo;
    }

    public void setExpandAreaInfo(ExpandAreaInfo expandAreaInfo) {
        this.expandAreaInfo = expandAreaInfo;
    }

    /**
     * False by default; setIsShow replaces it, and within this class only isShow reads it.
     */
    private boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public int getLayout() {
        return R.layout.card_open_area_item;
    }
}
