/*
 * Pairs a title and its content as plain text, stored as given with no checks. Both are null until
 * set.
 */
package com.example.administrator.yao.beans;

/**
 * 优惠券说明: one entry of the coupon explanation page.
 */
public class CouponDesc {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
