/*
 * Index card that carries only display settings: one flag for a line at the top of the list, one
 * for a line at the bottom, and an item height. Each setter stores its value and the matching
 * getter returns it unchanged.
 */
package com.example.administrator.yao.recyclerCard.card;

import android.content.Context;

import com.example.administrator.yao.R;

/**
 * 索引card
 */

public class AlphaCard extends ExtendedCard{
    /**
     * 自定义元素
     */
    private boolean isNeedBottomLine=false; //RecycleView底部要不要线
    private boolean isNeedTopLine=false; //RecycleView顶部要不要线
    /**
     * Stays 0 until setItemHeight is called, because nothing else in the card assigns it.
     */
    private int itemHeight; //Item的高度

    public AlphaCard(Context context) {
        super(context);
    }

    /**
     * Every AlphaCard, whatever its flags, uses the same item_alpha layout.
     */
    @Override
    public int getLayout() {
        return R.layout.item_alpha;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public boolean isNeedBottomLine() {
        return isNeedBottomLine;
    }

    public void setIsNeedBottomLine(boolean isNeedBottomLine) {
        this.isNeedBottomLine = isNeedBottomLine;
    }

    public boolean isNeedTopLine() {
        return isNeedTopLine;
    }

    public void setIsNeedTopLine(boolean isNeedTopLine) {
        this.isNeedTopLine = isNeedTopLine;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }
}
