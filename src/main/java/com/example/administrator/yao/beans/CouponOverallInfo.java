package com.example.administrator.yao.beans;

import java.util.List;

/**
 * 优惠券列表: the coupons of the user, each a CouponInfo.
 */
public class CouponOverallInfo {
    /**
     * The class holds only this list, with no paging fields.
     */
    private List<CouponInfo> list;

    public List<CouponInfo> getList() {
        return list;
    }

    public void setList(List<CouponInfo> list) {
        this.list = list;
    }
}
