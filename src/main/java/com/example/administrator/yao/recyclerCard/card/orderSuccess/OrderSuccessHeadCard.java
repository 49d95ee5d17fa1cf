/*
 * Card with no bound data whose only behaviour is returning the card_order_success_head layout
 * resource from getLayout.
 */
package com.example.administrator.yao.recyclerCard.card.orderSuccess;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class OrderSuccessHeadCard extends ExtendedCard {
    public OrderSuccessHeadCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_success_head;
    }
}
