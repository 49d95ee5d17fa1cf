package com.example.administrator.yao.beans;

import java.util.List;

/**
 * 订单列表: one page of orders and the order counts per state.
 */
public class OrderAllInfo {
    /**
     * Both fields stay null until set, so a page with no orders set gives null here, not an empty
     * list.
     */
    private List<OrderInfo> orders;
    private OrderNumberInfo order_num;

    public List<OrderInfo> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderInfo> orders) {
        this.orders = orders;
    }

    public OrderNumberInfo getOrder_num() {
        return order_num;
    }

    public void setOrder_num(OrderNumberInfo order_num) {
        this.order_num = order_num;
    }
}
