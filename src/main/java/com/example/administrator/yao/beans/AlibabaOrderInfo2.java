/*
 * Holds one payment order: order id, serial number, amount and subject. It also holds seller,
 * partner, notify URL and private key values. All fields are Strings with no logic. Each setter
 * stores its argument as-is, and each getter returns it unchanged.
 */
package com.example.administrator.yao.beans;

/**
 * 支付宝 订单
 */

public class AlibabaOrderInfo2 {

    private String order_id;

    private String order_sn;

    /**
     * Amount kept as text; it is not parsed or validated here.
     */
    private String order_amount;

    private String subject;

    private String seller;

    private String partner;

    /**
     * Callback address kept as text with no format check.
     */
    private String notify_url;

    /**
     * Key material travels in this object as a plain String, returned unchanged by getPrivatekey.
     */
    private String privatekey;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setPrivatekey(String privatekey) {
        this.privatekey = privatekey;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getSubject() {
        return subject;
    }

    public String getSeller() {
        return seller;
    }

    public String getPartner() {
        return partner;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getPrivatekey() {
        return privatekey;
    }
}
