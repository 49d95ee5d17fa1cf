/*
 * Holds one item row as five values fixed by the constructor and changeable through setters; there
 * is no no-argument constructor, so every instance needs all five at creation.
 */
package com.example.administrator.yao.beans;

public class UserItemBean {
    /**
     * itemName is an int, not text; itemInfo is the only String field.
     */
    private int itemName;
    private String itemInfo;
    private int itemLmg;
    private int itemArrow;
    private int id;

    /**
     * Arguments are stored in the order given, so swapping two int arguments still compiles but
     * fills the wrong fields.
     */
    public UserItemBean(int itemName, String itemInfo, int itemLmg, int itemArrow, int id) {
        this.itemName = itemName;
        this.itemInfo = itemInfo;
        this.itemLmg = itemLmg;
        this.itemArrow = itemArrow;
        this.id = id;
    }

    public int getItemName() {
        return itemName;
    }

    public void setItemName(int itemName) {
        this.itemName = itemName;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public int getItemLmg() {
        return itemLmg;
    }

    public void setItemLmg(int itemLmg) {
        this.itemLmg = itemLmg;
    }

    public int getItemArrow() {
        return itemArrow;
    }

    public void setItemArrow(int itemArrow) {
        this.itemArrow = itemArrow;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


}
