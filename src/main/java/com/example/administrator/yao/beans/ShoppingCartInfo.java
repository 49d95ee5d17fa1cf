/*
 * Holds one cart line as strings: record and goods ids, name, image, price, quantity, dose,
 * prescription flag and flash-sale id. It also carries a local selection flag. All values go
 * through plain getters and setters.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * 购物车商品: one cart line. Serializable, since the chosen lines travel in an Intent extra.
 * price and quantity are numeric strings; spike_id is set only on flash-sale lines;
 * is_prescription_medicine "0" marks a prescription drug. isSelect is local.
 */
public class ShoppingCartInfo implements Serializable {
    private String rec_id;
    private String goods_id;
    private String goods_name;
    private String goods_image;
    private String price;
    /**
     * Parse price and quantity before doing arithmetic on them. For example, "12.50" and "2" parse
     * to 12.5 and 2, which multiply to 25.0.
     */
    private String quantity;
    private String medicine_dose;
    /**
     * Compare as a string, e.g. "0".equals(getIs_prescription_medicine()). Null or any other value
     * is not "0".
     */
    private String is_prescription_medicine;
    /**
     * Stays null until set, so test it for null or empty before treating a line as a flash sale.
     */
    private String spike_id;
    /**
     * Not transient, so the selection is serialized with the line and arrives in the Intent extra
     * along with the server fields.
     */
    private boolean isSelect;

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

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

    public String getMedicine_dose() {
        return medicine_dose;
    }

    public void setMedicine_dose(String medicine_dose) {
        this.medicine_dose = medicine_dose;
    }

    public String getIs_prescription_medicine() {
        return is_prescription_medicine;
    }

    public void setIs_prescription_medicine(String is_prescription_medicine) {
        this.is_prescription_medicine = is_prescription_medicine;
    }

    public String getSpike_id() {
        return spike_id;
    }

    public void setSpike_id(String spike_id) {
        this.spike_id = spike_id;
    }

    /**
     * Named getIsSelect here, while LabelInfo names its reader isSelect(). Callers must use this
     * name.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
