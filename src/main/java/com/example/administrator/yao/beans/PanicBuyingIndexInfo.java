/*
 * Holds one spike entry (goods id and name, spike_price and price, stock, order, sales, times,
 * image path, dose) as plain fields with setters and getters and no logic of its own. Callers fill
 * it through the setters and read the same values back. Every field but cur_time is a String, so
 * prices, stock and times must be parsed by whoever reads them. An unset field reads as null, or 0
 * for cur_time.
 */
package com.example.administrator.yao.beans;

public class PanicBuyingIndexInfo {
    /**
     * spike_id : 3
     * goods_id : 2
     * spike_price : 199.00
     * spike_stock : 1000
     * spike_order : 1
     * sales_num : 1
     * start_time : 1508544849
     * end_time : 1508563199
     * goods_name : 西洋参
     * price : 399.00
     * default_image : /uploads/20170922/59c57ae7b2789.png
     * medicine_dose : 0.00
     * cur_time : 1508539312
     */

    private String spike_id;
    private String goods_id;
    /**
     * Prices are kept as text such as 199.00, so comparing or adding them needs a parse first;
     * comparing the strings directly would rank 99.00 above 199.00.
     */
    private String spike_price;
    private String spike_stock;
    private String spike_order;
    private String sales_num;
    /**
     * start_time and end_time are Strings while cur_time is an int, so any check against cur_time
     * must parse these two first.
     */
    private String start_time;
    private String end_time;
    private String goods_name;
    private String price;
    /**
     * The sample value is a path starting with a slash, not a complete address.
     */
    private String default_image;
    private String medicine_dose;
    /**
     * An int holds up to 2147483647, so the sample 1508539312 fits; when no value is set it stays
     * at 0.
     */
    private int cur_time;

    public void setSpike_id(String spike_id) {
        this.spike_id = spike_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setSpike_price(String spike_price) {
        this.spike_price = spike_price;
    }

    public void setSpike_stock(String spike_stock) {
        this.spike_stock = spike_stock;
    }

    public void setSpike_order(String spike_order) {
        this.spike_order = spike_order;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDefault_image(String default_image) {
        this.default_image = default_image;
    }

    public void setMedicine_dose(String medicine_dose) {
        this.medicine_dose = medicine_dose;
    }

    public void setCur_time(int cur_time) {
        this.cur_time = cur_time;
    }

    public String getSpike_id() {
        return spike_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getSpike_price() {
        return spike_price;
    }

    public String getSpike_stock() {
        return spike_stock;
    }

    public String getSpike_order() {
        return spike_order;
    }

    public String getSales_num() {
        return sales_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPrice() {
        return price;
    }

    public String getDefault_image() {
        return default_image;
    }

    public String getMedicine_dose() {
        return medicine_dose;
    }

    public int getCur_time() {
        return cur_time;
    }
}
