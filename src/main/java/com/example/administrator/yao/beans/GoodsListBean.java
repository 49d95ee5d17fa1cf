/*
 * Holds one goods row as six String fields. Each is returned exactly as last set and is null
 * before that.
 */
package com.example.administrator.yao.beans;

/**
 * 商品列表项: one goods row of the goods, sale, search and popular lists.
 */
public class GoodsListBean {
    /**
     * The id is text too, so comparing two rows' ids needs equals.
     */
    private String goods_id;
    private String goods_name;
    private String description;
    /**
     * Price is text, as in GoodsDetailsInfo. Sorting or summing rows by it needs parsing, since as
     * strings "9.9" sorts after "10".
     */
    private String price;
    private String medicine_dose;
    /**
     * Plain text only; nothing in this class loads or checks the image.
     */
    private String default_image;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMedicine_dose() {
        return medicine_dose;
    }

    public void setMedicine_dose(String medicine_dose) {
        this.medicine_dose = medicine_dose;
    }

    public String getDefault_image() {
        return default_image;
    }

    public void setDefault_image(String default_image) {
        this.default_image = default_image;
    }
}
