package com.example.administrator.yao.recyclerCard.card.SetAddress;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.AddressInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 编辑地址：表单里输入的内容直接写回这个AddressInfo。
 */
public class SetAddressCard extends ExtendedCard {
    /**
     * The same object the view edits, so the activity reads the typed values from it.
     */
    private AddressInfo addressInfo;

    public SetAddressCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        // This layout's root is cast to CardItemView and given this card.
        return R.layout.card_set_address;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        // It must be set before the card is bound, or the form has no object to write into.
        this.addressInfo = addressInfo;
    }
}
