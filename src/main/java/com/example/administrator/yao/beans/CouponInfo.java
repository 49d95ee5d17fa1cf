/*
 * Coupon record that implements Serializable, so it can be written with Java serialization, for
 * example as an Intent extra. Each code-like value has a readable companion description. The
 * fields are paired that way for the due time, the coupon type and the usable state.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * 优惠券信息
 */
public class CouponInfo implements Serializable{
    /**
     * Raw due time; due_time_desc holds the matching display text, and the two are set separately
     * with no check that they agree.
     */
    private String due_time;
    private String due_time_desc;
    private String favourable_alt;
    /**
     * Discount amount as text; parse before computing totals.
     */
    private String favourable_amount;
    private String favourable_name;
    /**
     * Type code as text, with favourable_type_desc as its readable label.
     */
    private String favourable_type;
    private String favourable_type_desc;
    private String id;
    /**
     * The only numeric field, defaulting to 0 when never set. if_usable_desc is its separate text
     * label.
     */
    private int if_usable;
    private String if_usable_desc;

    public void setDue_time(String due_time) {
        this.due_time = due_time;
    }

    public void setDue_time_desc(String due_time_desc) {
        this.due_time_desc = due_time_desc;
    }

    public void setFavourable_alt(String favourable_alt) {
        this.favourable_alt = favourable_alt;
    }

    public void setFavourable_amount(String favourable_amount) {
        this.favourable_amount = favourable_amount;
    }

    public void setFavourable_name(String favourable_name) {
        this.favourable_name = favourable_name;
    }

    public void setFavourable_type(String favourable_type) {
        this.favourable_type = favourable_type;
    }

    public void setFavourable_type_desc(String favourable_type_desc) {
        this.favourable_type_desc = favourable_type_desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIf_usable(int if_usable) {
        this.if_usable = if_usable;
    }

    public void setIf_usable_desc(String if_usable_desc) {
        this.if_usable_desc = if_usable_desc;
    }

    public String getDue_time() {
        return due_time;
    }

    public String getDue_time_desc() {
        return due_time_desc;
    }

    public String getFavourable_alt() {
        return favourable_alt;
    }

    public String getFavourable_amount() {
        return favourable_amount;
    }

    public String getFavourable_name() {
        return favourable_name;
    }

    public String getFavourable_type() {
        return favourable_type;
    }

    public String getFavourable_type_desc() {
        return favourable_type_desc;
    }

    public String getId() {
        return id;
    }

    public int getIf_usable() {
        return if_usable;
    }

    public String getIf_usable_desc() {
        return if_usable_desc;
    }
}
