/*
 * Holds one ordered goods line's name, image, dose, price and quantity, all as strings, with
 * getters and setters that pass values through unchanged.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * 订单商品: one goods line of an order's details. Serializable, as it is nested in
 * OrderDetailedInfo.
 */
public class OrderGoodsInfo implements Serializable {
    private String goods_name;
    private String goods_image;
    private String medicine_dose;
    /**
     * price and quantity are strings, so any sum or line total needs both parsed first. A value
     * that is not a number fails at that parse, not when it is set here.
     */
    private String price;
    private String quantity;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getMedicine_dose() {
        return medicine_dose;
    }

    public void setMedicine_dose(String medicine_dose) {
        this.medicine_dose = medicine_dose;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
