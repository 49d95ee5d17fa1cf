package com.example.administrator.yao.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.beans.UserBean;

import shopserver.ShopServer;

/** Set-up for the order tests: orders placed behind the app's back and moved through their statuses. */
final class Orders {

    /**
     * Only static helpers, so no instance is made.
     */
    private Orders() {
    }

    /** An online-pay order of one box of goods 1 at the head store: status "11" (unpaid). */
    static String place(UserBean user) {
        // The address is added only once, so repeated place calls for one user reuse it.
        if (Shop.addresses(user).isEmpty()) {
            Shop.addAddress(user, "张三", "440305", "1");
        }
        // Each call puts one unit of goods 1 in the cart, and placing the order takes it from
        // there.
        Shop.addToCart(user, "1", 1);
        return Shop.placeOrder(user, "0");
    }

    /** Paid and shipped: status "30", waiting for the receipt to be confirmed. */
    static String shipped(UserBean user) {
        String id = place(user);
        ShopServer.payOrder(id);
        ShopServer.shipOrder(id);
        return id;
    }

    /** Received: status "40", not yet evaluated. */
    static String received(UserBean user) {
        String id = shipped(user);
        // finish_order is sent straight to the server with the user's session value, without going
        // through any screen.
        Shop.post("app=order&act=finish_order", "finish_order", "order_id=" + id + "&user_checked=" + user.getUser_checked());
        return id;
    }

    /** The order as the server now has it (get_info's order_info). */
    static JSONObject info(UserBean user, String orderId) {
        return Shop.order(user, orderId).getJSONObject("order_info");
    }

    /** Every text shown under the view, one after another, for checks of what the screen says. */
    static String texts(View view) {
        // A hidden view and everything under it add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Each text ends with "|" so checks can match whole texts, e.g. "X 1|" but not "X
            // 10|".
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** True when the view with this id is on screen inside the row (it and all its parents up to the row visible). */
    static boolean shown(ViewGroup row, int id) {
        View view = row.findViewById(id);
        // The id must be inside the row. The walk stops at the row, so the row's own visibility is
        // not checked.
        while (view != row) {
            if (view.getVisibility() != View.VISIBLE) {
                return false;
            }
            view = (View) view.getParent();
        }
        return true;
    }
}
