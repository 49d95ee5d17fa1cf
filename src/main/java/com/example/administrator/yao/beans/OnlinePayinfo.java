/*
 * Online-payment response that pairs one order summary with the list of payment methods offered
 * for it. The order amount and serial number stay as text. Each payment entry carries a code, id,
 * name and description, all Strings.
 */
package com.example.administrator.yao.beans;

import java.util.List;

/**
 * 在线支付
 */
public class OnlinePayinfo {

    /**
     * Order summary; null until setOrder is called.
     */
    private OrderEntity order;

    public void setOrder(OrderEntity order) {
        this.order = order;
    }

    public void setPay(List<PayEntity> pay) {
        this.pay = pay;
    }

    /**
     * Available payment methods; the getter returns this same list object, or null if it was never
     * set.
     */
    private List<PayEntity> pay;

    public OrderEntity getOrder() {
        return order;
    }

    public List<PayEntity> getPay() {
        return pay;
    }

    /**
     * Only the amount and serial number of the order, both as text.
     */
    public static class OrderEntity {
        private String order_amount;
        private String order_sn;

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }

    /**
     * One selectable payment method; payment_code and payment_id are both text and are not related
     * to each other by this class.
     */
    public static class  PayEntity {
        private String payment_code;
        private String payment_desc;
        private String payment_id;
        private String payment_name;

        public void setPayment_code(String payment_code) {
            this.payment_code = payment_code;
        }

        public void setPayment_desc(String payment_desc) {
            this.payment_desc = payment_desc;
        }

        public void setPayment_id(String payment_id) {
            this.payment_id = payment_id;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public String getPayment_code() {
            return payment_code;
        }

        public String getPayment_desc() {
            return payment_desc;
        }

        public String getPayment_id() {
            return payment_id;
        }

        public String getPayment_name() {
            return payment_name;
        }
    }
}
