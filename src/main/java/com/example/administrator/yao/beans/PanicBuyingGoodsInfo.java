/*
 * Flash-sale list: cur_time is an int, and each SpikeListEntity holds the sale price, stock, sales
 * count and start/end times. It also holds the product's name, normal price, image and dose text.
 * All entry values are Strings, so comparing an entry's times with cur_time needs parsing first.
 */
package com.example.administrator.yao.beans;

import java.util.List;

/**
 * 抢购商品信息
 */

public class PanicBuyingGoodsInfo {
    /**
     * Stored as an int, unlike the String times in each entry; it defaults to 0 when never set.
     */
    private int cur_time;
    /**
     * Entries of the sale; the getter returns this same list object, or null if it was never set.
     */
    private List<SpikeListEntity> spike_list;

    public void setCur_time(int cur_time) {
        this.cur_time = cur_time;
    }

    public void setSpike_list(List<SpikeListEntity> spike_list) {
        this.spike_list = spike_list;
    }

    public int getCur_time() {
        return cur_time;
    }

    public List<SpikeListEntity> getSpike_list() {
        return spike_list;
    }

    /**
     * One sale item combining the sale's own data with the product's display data. The sale data
     * is the id, price, stock, order, sales count and time window. The product data is the goods
     * id, name, normal price, image and dose.
     */
    public static class SpikeListEntity {
        private String spike_id;
        private String goods_id;
        /**
         * Sale price and the normal price field further down are both text, so showing a saving
         * means parsing both.
         */
        private String spike_price;
        /**
         * Stock and sales_num are text counts; parse them before computing how much is left.
         */
        private String spike_stock;
        private String spike_order;
        private String sales_num;
        /**
         * Window bounds as text; nothing here checks that start_time comes before end_time.
         */
        private String start_time;
        private String end_time;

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

        /**
         * The product display fields are declared after their setters, and each is read through
         * its own getter.
         */
        private String goods_name;
        private String price;
        private String default_image;
        /**
         * Dose description as text, shown with the product data.
         */
        private String medicine_dose;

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

    }
}
