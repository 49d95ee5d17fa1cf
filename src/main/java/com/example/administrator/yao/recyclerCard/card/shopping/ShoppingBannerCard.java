/*
 * Holds a List of ADInfo entries and returns card_shopping_banner from getLayout.
 */
package com.example.administrator.yao.recyclerCard.card.shopping;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ADInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

import java.util.List;

public class ShoppingBannerCard extends ExtendedCard {
    /**
     * Stores the list passed to setADList by reference, so later changes to that list show here;
     * it is null until set.
     */
    private List<ADInfo> ADList;

    public List<ADInfo> getADList() {
        return ADList;
    }

    public void setADList(List<ADInfo> ADList) {
        this.ADList = ADList;
    }

    public ShoppingBannerCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_shopping_banner;
    }
}
