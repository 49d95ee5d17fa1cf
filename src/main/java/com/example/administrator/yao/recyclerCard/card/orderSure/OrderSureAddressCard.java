/*
 * The delivery-address row of the order confirmation list. It keeps the chosen AddressInfo, or
 * null, and a click goes to the listener held by ExtendedCard.
 */
package com.example.administrator.yao.recyclerCard.card.orderSure;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.AddressInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 确认订单-收货地址。
 */
public class OrderSureAddressCard extends ExtendedCard {
    /**
     * Null while no address is chosen; the card is still shown and clickable.
     */
    private AddressInfo addressInfo;

    public OrderSureAddressCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_sure_address;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    /**
     * Setting null again puts the card back in its no-address state.
     */
    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }
}
