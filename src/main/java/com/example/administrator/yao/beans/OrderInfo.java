/*
 * Holds one order's ids, seller, time, money amounts and status codes as strings, plus a list of
 * nested goods entities. Getters and setters store and return values unchanged. The nested entity
 * is Serializable too, so an order can be serialized together with its goods.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 订单信息: an order of the order list, also the order_info of the order details. Serializable, as
 * it is nested in OrderDetailedInfo.
 */
public class OrderInfo implements Serializable {
    private String order_id;
    private String order_sn;
    private String seller_name;
    private String add_time;
    /**
     * goods_amount, discount and order_amount are separate strings, and nothing here checks how
     * they relate. Parse them before doing any arithmetic.
     */
    private String goods_amount;
    private String discount;
    private String order_amount;
    /** "0" cancelled, "11" to pay, "20" to ship, "30" shipped, "40" finished */
    private String status;
    /** "1" once evaluated */
    private String has_eval;
    /** "0" or "" not rated, "1" good, "2" average, "3" bad */
    private String level_id;
    /**
     * Stored and returned as the same reference. The entries are Serializable, which this
     * Serializable class needs, and the list object itself must also be a serializable
     * implementation, such as ArrayList, for serialization to succeed.
     */
    private List<OrderGoodsEntity> order_goods;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    /**
     * The code is a string, so compare it as one, e.g. "11".equals(getStatus()). A null status
     * then matches no state.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHas_eval() {
        return has_eval;
    }

    public void setHas_eval(String has_eval) {
        this.has_eval = has_eval;
    }

    /**
     * Both "0" and "" mean not rated, so a not-rated check must test both values and also null.
     */
    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public List<OrderGoodsEntity> getOrder_goods() {
        return order_goods;
    }

    public void setOrder_goods(List<OrderGoodsEntity> order_goods) {
        this.order_goods = order_goods;
    }

    /**
     * One goods of the order, shown by its picture in the order list.
     */
    public static class OrderGoodsEntity implements Serializable {
        /**
         * Only the picture path is kept for each goods, not its name or price.
         */
        private String goods_image;

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }
    }
}
