/*
 * The totals row of the order confirmation list: goods price, discount and freight, each kept as a
 * decimal string rather than a number. Nothing here adds them up or checks them; the strings are
 * stored as set.
 */
package com.example.administrator.yao.recyclerCard.card.orderSure;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 确认订单-金额合计。
 */
public class OrderSureOrderSumCard extends ExtendedCard {
    /**
     * Decimal strings, e.g. "50.00", read back with new BigDecimal(...); null until set.
     */
    private String price;
    private String discount;
    private String freight;

    public OrderSureOrderSumCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_sure_order_sum;
    }

    public String getPrice() {
        return price;
    }

    /**
     * A string that is not a valid decimal is still stored here. It fails only later, when new
     * BigDecimal throws NumberFormatException on it.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }
}
