/*
 * Holds one store's id, name, nature code and distance as strings, with plain getters and setters.
 */
package com.example.administrator.yao.beans;

/**
 * 门店信息. nature is "1" for the head store, "2" for a branch; meters is the distance in km.
 */
public class StoreInfo {
    private String store_id;
    private String store_name;
    private String nature;
    /**
     * The value is a string, so parse it before comparing or sorting stores by distance. Compared
     * as text, "10.2" sorts before "9.5".
     */
    private String meters;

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

    public String getMeters() {
        return meters;
    }

    public void setMeters(String meters) {
        this.meters = meters;
    }
}
