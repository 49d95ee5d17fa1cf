/*
 * Order counts per state, one String each, with the meaning of each noted beside its field.
 * Callers must parse the values before adding or comparing them.
 */
package com.example.administrator.yao.beans;

/**
 * 订单个数统计
 */

public class OrderNumberInfo {
    private String not_pay;//待付款
    /**
     * Its accessors keep the capital R as setNot_Receiving and getNot_Receiving.
     */
    private String not_Receiving;//待收货
    private String not_evaluate;//待评价
    private String finish;//交易完成
    private String off;//退货/售后
    private String all;//我的订单

    public void setNot_pay(String not_pay) {
        this.not_pay = not_pay;
    }

    public void setNot_Receiving(String not_Receiving) {
        this.not_Receiving = not_Receiving;
    }

    public void setNot_evaluate(String not_evaluate) {
        this.not_evaluate = not_evaluate;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public void setOff(String off) {
        this.off = off;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getNot_pay() {
        return not_pay;
    }

    public String getNot_Receiving() {
        return not_Receiving;
    }

    public String getNot_evaluate() {
        return not_evaluate;
    }

    public String getFinish() {
        return finish;
    }

    public String getOff() {
        return off;
    }

    public String getAll() {
        return all;
    }
}
