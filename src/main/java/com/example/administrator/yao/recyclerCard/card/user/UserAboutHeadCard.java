/*
 * Holds an OrderNumberInfo and an int hour for a row drawn from the card_user_about_head layout.
 * Both are plain stored values with no checks, and the class never uses one to work out the other.
 */
package com.example.administrator.yao.recyclerCard.card.user;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderNumberInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class UserAboutHeadCard extends ExtendedCard {
    private OrderNumberInfo orderNumberInfo;

    /**
     * Defaults to 0 until setHour is called. No range is enforced, so any int, even a negative
     * one, is stored as given.
     */
    private int hour;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public UserAboutHeadCard(Context context) {
        super(context);
    }

    public OrderNumberInfo getOrderNumberInfo() {
        return orderNumberInfo;
    }

    public void setOrderNumberInfo(OrderNumberInfo orderNumberInfo) {
        this.orderNumberInfo = orderNumberInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.card_user_about_head;
    }
}
