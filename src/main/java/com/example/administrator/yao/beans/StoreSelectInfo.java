/*
 * Pairs a store record with a selection flag; the fields are public as well as reachable through
 * accessors, and isSelect starts false.
 */
package com.example.administrator.yao.beans;

public class StoreSelectInfo {

    public boolean isSelect;
    public StoreInfo storeInfo;

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }
}
