/*
 * Describes one payment option: the OnlinePayinfo.PayEntity it carries, whether it is selected and
 * whether a line is wanted, with card_pay_order_methods as its layout.
 */
package com.example.administrator.yao.recyclerCard.card.payOrder;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OnlinePayinfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class PayOrderMethodCard extends ExtendedCard {
    private OnlinePayinfo.PayEntity payEntity;
    /**
     * Defaults to true, so a line is wanted unless setIsNeedLine(false) is called.
     */
    private boolean isNeedLine = true;
    /**
     * Starts false; setIsSelect only stores this card's flag and changes no other card, so keeping
     * one selection among several cards is up to the caller.
     */
    private boolean isSelect = false;

    public PayOrderMethodCard(Context context) {
        super(context);
    }

    public OnlinePayinfo.PayEntity getPayEntity() {
        return payEntity;
    }

    public void setPayEntity(OnlinePayinfo.PayEntity payEntity) {
        this.payEntity = payEntity;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isNeedLine() {
        return isNeedLine;
    }

    public void setIsNeedLine(boolean isNeedLine) {
        this.isNeedLine = isNeedLine;
    }

    @Override
    public int getLayout() {
        return R.layout.card_pay_order_methods;
    }
}
