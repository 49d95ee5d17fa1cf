/*
 * Serializable aggregate of one order's main info, its goods list and an ExtmInfo object, with a
 * getter and setter for each. Java serialization of this object also serializes the three
 * referenced objects. Each of them must therefore be serializable as well, or writing fails with
 * NotSerializableException.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailedInfo implements Serializable {
    private OrderInfo order_info;
    /**
     * Declared as ArrayList rather than List, so callers must pass an ArrayList to the setter.
     */
    private ArrayList<OrderGoodsInfo> goods_list;
    private ExtmInfo extm_info;

    public OrderInfo getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfo order_info) {
        this.order_info = order_info;
    }

    public ArrayList<OrderGoodsInfo> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(ArrayList<OrderGoodsInfo> goods_list) {
        this.goods_list = goods_list;
    }

    public ExtmInfo getExtm_info() {
        return extm_info;
    }

    public void setExtm_info(ExtmInfo extm_info) {
        this.extm_info = extm_info;
    }


}
