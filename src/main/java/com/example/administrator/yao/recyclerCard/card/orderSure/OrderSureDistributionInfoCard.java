/*
 * Holds the store name and the delivery time for the order confirmation list. Both strings start
 * null and are stored without checks, so the text that is set is exactly what the screen later
 * reads back.
 */
package com.example.administrator.yao.recyclerCard.card.orderSure;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 确认订单-配送门店和送货时间。
 */
public class OrderSureDistributionInfoCard extends ExtendedCard {
    private String storeName;
    /**
     * The delivery time, sent with the order as delivery_time.
     */
    private String time;

    public OrderSureDistributionInfoCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_sure_distribution_info;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTime() {
        return time;
    }

    /**
     * Stored exactly as given; no time format is checked here.
     */
    public void setTime(String time) {
        this.time = time;
    }
}
