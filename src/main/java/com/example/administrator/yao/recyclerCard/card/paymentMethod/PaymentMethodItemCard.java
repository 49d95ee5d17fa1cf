/*
 * One choice in the payment-method list: a name, an icon, the id handed back to the caller, and
 * two display switches. The flags start false and the strings null, and the card only stores what
 * it is given. Nothing here clears isSelect on the other rows.
 */
package com.example.administrator.yao.recyclerCard.card.paymentMethod;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 支付方式-条目。
 */
public class PaymentMethodItemCard extends ExtendedCard {
    private String name;
    /**
     * The payment id handed back to the caller, e.g. "0" online or "3" on delivery.
     */
    private String paymentMethod;
    /**
     * A drawable resource id.
     */
    private int imgResid;
    /**
     * Whether the divider under the row is shown.
     */
    private boolean isNeLine;
    /**
     * Whether this row is the chosen one; false until it is set.
     */
    private boolean isSelect;

    public PaymentMethodItemCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_payment_method_item;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getImgResid() {
        return imgResid;
    }

    public void setImgResid(int imgResid) {
        this.imgResid = imgResid;
    }

    public boolean isNeLine() {
        return isNeLine;
    }

    /**
     * The setter keeps the "is" prefix, so the property is set through setIsNeLine, not setNeLine.
     */
    public void setIsNeLine(boolean isNeLine) {
        this.isNeLine = isNeLine;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
