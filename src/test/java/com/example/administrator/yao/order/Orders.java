package com.example.administrator.yao.order;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.beans.UserBean;

import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** Set-up for the order tests: orders placed behind the app's back and moved through their statuses. */
final class Orders {

    private Orders() {
    }

    /** An online-pay order of one box of goods 1 at the head store: status "11" (unpaid). */
    static String place(UserBean user) {
        String u = "&user_checked=" + user.getUser_checked();
        Shop.post("app=cart&act=add", "add", "goods_id=1&quantity=1" + u);
        JSONObject address = Shop.post("app=address&act=get_default_addr", "get_default_addr", u.substring(1));
        if (!"true".equals(address.getString("done"))) {
            Shop.post("app=address&act=add", "add", "consignee=张三&phone_mob=13800000000&district_id=440305"
                    + "&address=科技园1号&is_default=1" + u);
            address = Shop.post("app=address&act=get_default_addr", "get_default_addr", u.substring(1));
        }
        JSONObject order = Shop.post("app=order&act=add&version=v1_3", "add", "goods_id_str=1&payment_id=0&addr_id="
                + address.getJSONObject("retval").getString("addr_id") + "&store_id=1" + u);
        assertEquals(order.toString(), "true", order.getString("done"));
        return order.getJSONObject("retval").getString("order_id");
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
        Shop.post("app=order&act=finish_order", "finish_order", "order_id=" + id + "&user_checked=" + user.getUser_checked());
        return id;
    }

    /** The order as the server now has it (get_info's order_info). */
    static JSONObject info(UserBean user, String orderId) {
        return Shop.post("app=order&act=get_info", "get_info", "order_id=" + orderId + "&user_checked="
                + user.getUser_checked()).getJSONObject("retval").getJSONObject("order_info");
    }

    /** Presses the confirm button of the SweetAlert dialog on screen. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** Every text shown under the view, one after another, for checks of what the screen says. */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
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
        while (view != row) {
            if (view.getVisibility() != View.VISIBLE) {
                return false;
            }
            view = (View) view.getParent();
        }
        return true;
    }
}
