/*
 * Head card of the address management list; it holds no data of its own and only names the layout
 * it is shown with.
 */
package com.example.administrator.yao.recyclerCard.card.AddressManagement;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 地址管理中的 头部 card
 */

public class AddressManagementHeadCard extends ExtendedCard {
    public AddressManagementHeadCard(Context context) {
        super(context);
    }

    /**
     * Returns the layout resource for this card, so changing it changes how the head looks.
     */
    @Override
    public int getLayout() {
        return R.layout.card_address_management_head;
    }
}
