/*
 * One goods row of the order confirmation list, holding the ShoppingCartInfo it shows. The root
 * view of card_order_sure_goods is handed this card when the adapter binds the row.
 */
package com.example.administrator.yao.recyclerCard.card.orderSure;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ShoppingCartInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 确认订单-商品。
 */
public class OrderSureGoodsCard extends ExtendedCard {
    private ShoppingCartInfo shoppingCartInfo;

    public OrderSureGoodsCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_sure_goods;
    }

    public ShoppingCartInfo getShoppingCartInfo() {
        return shoppingCartInfo;
    }

    /**
     * Keeps a reference to the object it is given, not a copy.
     */
    public void setShoppingCartInfo(ShoppingCartInfo shoppingCartInfo) {
        this.shoppingCartInfo = shoppingCartInfo;
    }
}
