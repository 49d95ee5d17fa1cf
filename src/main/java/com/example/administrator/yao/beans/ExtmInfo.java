/*
 * Carries one order's receiving details as four Strings, set one by one. When it is serialized as
 * part of an OrderDetailedInfo, every field is copied with it.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * 订单收货信息: consignee, phone, full address and shipping fee of an order. Serializable, as it is
 * nested in OrderDetailedInfo.
 */
public class ExtmInfo implements Serializable {
    private String consignee;
    private String phone_mob;
    private String address;
    /**
     * The fee is text. Adding it to a total needs parsing, and the caller must handle a null or
     * non-numeric value.
     */
    private String shipping_fee;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone_mob() {
        return phone_mob;
    }

    public void setPhone_mob(String phone_mob) {
        this.phone_mob = phone_mob;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }
}
