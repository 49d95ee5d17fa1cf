/*
 * Gathers the details of one goods item: its name, price and dose, the drug leaflet sections and
 * its picture list. Every text field is a String stored as set, so the price must be parsed before
 * any arithmetic. The leaflet fields, component through drug_interaction, are independent of one
 * another, and any of them is null when unset. imgs also stays null until a caller sets it, so
 * code that reads the pictures checks for null first.
 */
package com.example.administrator.yao.beans;

import java.util.List;

/**
 * 商品详情. goods_desc is the url of the detail page; is_prescription_medicine "0" marks a
 * prescription drug. The images come from the "img" key and are set on imgs by the caller.
 */
public class GoodsDetailsInfo {
    private String goods_name;
    private String description;
    /**
     * Kept as text. Converting it, for example with new BigDecimal("12.50"), is the caller's job
     * and throws on null.
     */
    private String price;
    private String medicine_dose;
    /**
     * A test on this field must compare text, for example
     * "0".equals(getIs_prescription_medicine()), which also copes with null.
     */
    private String is_prescription_medicine;
    private String goods_desc;
    /**
     * Each leaflet section is set on its own, and none depends on another being present.
     */
    private String component;
    private String indication;
    private String usage_dosage;
    private String contraindication;
    private String announcements;
    private String drug_interaction;
    /**
     * The setter stores the list reference it is given, so later changes to that list show here
     * too.
     */
    private List<GoodsDetailsShow> imgs;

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

    public String getIs_prescription_medicine() {
        return is_prescription_medicine;
    }

    public void setIs_prescription_medicine(String is_prescription_medicine) {
        this.is_prescription_medicine = is_prescription_medicine;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public String getIndication() {
        return indication;
    }

    public void setIndication(String indication) {
        this.indication = indication;
    }

    public String getUsage_dosage() {
        return usage_dosage;
    }

    public void setUsage_dosage(String usage_dosage) {
        this.usage_dosage = usage_dosage;
    }

    public String getContraindication() {
        return contraindication;
    }

    public void setContraindication(String contraindication) {
        this.contraindication = contraindication;
    }

    public String getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(String announcements) {
        this.announcements = announcements;
    }

    public String getDrug_interaction() {
        return drug_interaction;
    }

    public void setDrug_interaction(String drug_interaction) {
        this.drug_interaction = drug_interaction;
    }

    public List<GoodsDetailsShow> getImgs() {
        return imgs;
    }

    public void setImgs(List<GoodsDetailsShow> imgs) {
        this.imgs = imgs;
    }
}
