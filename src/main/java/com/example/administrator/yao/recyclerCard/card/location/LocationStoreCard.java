/*
 * Card for a store choice: it keeps the StoreSelectInfo handed to setStoreSelectInfo and returns
 * card_location_store from getLayout.
 */
package com.example.administrator.yao.recyclerCard.card.location;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.StoreSelectInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class LocationStoreCard extends ExtendedCard {
    public LocationStoreCard(Context context) {
        super(context);
    }

    /**
     * Null until setStoreSelectInfo runs; the setter overwrites any earlier value without checks,
     * null included.
     */
    private StoreSelectInfo storeSelectInfo;

    public StoreSelectInfo getStoreSelectInfo() {
        return storeSelectInfo;
    }

    public void setStoreSelectInfo(StoreSelectInfo storeSelectInfo) {
        this.storeSelectInfo = storeSelectInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.card_location_store;
    }
}
