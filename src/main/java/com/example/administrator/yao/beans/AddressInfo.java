/*
 * Holds one delivery address as plain String fields, each with a getter and setter. Nothing is
 * parsed, checked or defaulted, so every getter returns exactly what was last set, and null before
 * that. Because it is Serializable, the whole object, with every field, is copied when it is put
 * into or read from an Intent extra. A screen that edits the copy it received must pass it back
 * through a new extra or a result before others see the change.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * 收货地址. Serializable, since it travels in Intent extras. addr_id is null for an address not yet
 * saved; is_default is "0" or "1"; store_id, store_name and nature name the store serving it.
 */
public class AddressInfo implements Serializable {
    private String addr_id;
    private String consignee;
    private String phone_mob;
    /**
     * region_id and region_name are set separately, and nothing here keeps them naming the same
     * place, so a caller changing one must change the other.
     */
    private String region_id;
    /** province, city and district joined with no separator */
    private String region_name;
    private String address;
    /**
     * Kept as the text "0" or "1". A check must compare strings, for example
     * "1".equals(getIs_default()), which also copes with null.
     */
    private String is_default;
    /**
     * The coordinates are text. A caller needing numbers parses them itself and must handle null
     * or non-numeric values.
     */
    private String lat;
    private String lng;
    /**
     * The store fields are independent of the address fields, so changing consignee, region or
     * address leaves them as they were.
     */
    private String store_id;
    private String store_name;
    private String nature;

    public String getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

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

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }
}
