package com.example.administrator.yao.beans;

/**
 * 购物车统计: quantity is the number of units in the cart.
 */
public class ShoppingCartSummaryInfo {
    /**
     * A numeric string that stays null until set. A caller that parses it must handle null.
     */
    private String quantity;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
