package com.example.administrator.yao.recyclerCard.card.AddressManagement;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.AddressInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 地址管理-条目：一个已保存的地址。
 */
public class AddressManagementItemCard extends ExtendedCard {
    /**
     * The address is held as given, not copied, so edits made to that object elsewhere are what
     * this card holds.
     */
    private AddressInfo addressInfo;
    /**
     * Only whether the flag is null matters: with a flag, a tap returns the address as the picked one.
     */
    private String flag;

    public AddressManagementItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        // The adapter casts this layout's root to CardItemView and binds this card to it.
        return R.layout.card_address_management_item;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
