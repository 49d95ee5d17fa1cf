/*
 * Holds the order-confirmation values as strings plus one boolean flag, and returns
 * card_order_sure_order_info from getLayout. Each value is a public field that also has a getter
 * and setter, so writing the field directly and calling the setter change the same state.
 */
package com.example.administrator.yao.recyclerCard.card.orderSure;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class OrderSureOrderInfoCard extends ExtendedCard {
    /**
     * Starts as an empty string rather than null, so getRemarks returns "" until setRemarks is
     * called, while the three strings below start as null.
     */
    public String remarks = "";
    public String distributionCharge;
    public String coupons;
    public String paymentMethod;
    public boolean needYan = false;

    public boolean isNeedYan() {
        return needYan;
    }

    public void setNeedYan(boolean needYan) {
        this.needYan = needYan;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getDistributionCharge() {
        return distributionCharge;
    }

    public void setDistributionCharge(String distributionCharge) {
        this.distributionCharge = distributionCharge;
    }

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public OrderSureOrderInfoCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_sure_order_info;
    }
}
