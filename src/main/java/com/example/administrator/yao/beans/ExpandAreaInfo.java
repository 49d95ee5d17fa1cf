/*
 * Simple pair of an area name and an image URL string, with a plain getter and setter for each.
 */
package com.example.administrator.yao.beans;

public class ExpandAreaInfo {
    private String area_name;

    private String img_url;

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
