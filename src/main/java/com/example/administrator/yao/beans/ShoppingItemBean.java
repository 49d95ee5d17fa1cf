/*
 * Holds one home-page category cell's id, name, image and type code as strings, with plain getters
 * and setters.
 */
package com.example.administrator.yao.beans;

/**
 * 商城分类: one category cell of the home page. type "0" is a category, "1" and "2" are sales.
 */
public class ShoppingItemBean {
    private String cate_id;
    private String cate_name;
    private String cat_img;
    /**
     * Compare it as a string, e.g. "0".equals(getType()). A null or unknown type matches none of
     * the codes.
     */
    private String type;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getCat_img() {
        return cat_img;
    }

    public void setCat_img(String cat_img) {
        this.cat_img = cat_img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
