package com.example.administrator.yao.cart;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.Shop;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.Card;

import java.util.ArrayList;
import java.util.List;

/** Set-up behind the app's back and lookups in the card lists, for the cart and checkout tests. */
final class CartSteps {

    private CartSteps() {
    }

    static void addToCart(UserBean user, String goodsId, int quantity) {
        JSONObject r = Shop.post("app=cart&act=add", "add",
                "goods_id=" + goodsId + "&quantity=" + quantity + "&user_checked=" + user.getUser_checked());
        assertEquals(r.getString("msg"), "true", r.getString("done"));
    }

    static JSONArray serverCart(UserBean user) {
        return Shop.post("app=cart&act=index", "index", "user_checked=" + user.getUser_checked()).getJSONArray("retval");
    }

    /** Adds an address in the district (440305 南山区: the head store; 440304 福田区: a branch) and returns its id. */
    static String addAddress(UserBean user, String consignee, String districtId, String isDefault) {
        JSONObject r = Shop.post("app=address&act=add", "add", "consignee=" + consignee + "&address=科技路1号&phone_mob=13912345678"
                + "&district_id=" + districtId + "&is_default=" + isDefault + "&user_checked=" + user.getUser_checked());
        assertEquals(r.getString("msg"), "true", r.getString("done"));
        JSONArray list = Shop.post("app=address&act=index", "index", "user_checked=" + user.getUser_checked()).getJSONArray("retval");
        return list.getJSONObject(list.size() - 1).getString("addr_id");
    }

    /** Places an order behind the app's back from the whole cart, at the default address's store; returns its id. */
    static String placeOrder(UserBean user, String paymentId) {
        JSONObject address = Shop.post("app=address&act=get_default_addr", "get_default_addr",
                "user_checked=" + user.getUser_checked()).getJSONObject("retval");
        String goods = "";
        for (Object line : serverCart(user)) {
            goods += (goods.isEmpty() ? "" : ",") + ((JSONObject) line).getString("goods_id");
        }
        JSONObject r = Shop.post("app=order&act=add&version=v1_3", "add", "goods_id_str=" + goods + "&payment_id=" + paymentId
                + "&shipping_id=3&addr_id=" + address.getString("addr_id") + "&store_id=" + address.getString("store_id")
                + "&delivery_time=总店快递到家&user_checked=" + user.getUser_checked());
        assertEquals(r.getString("msg"), "true", r.getString("done"));
        return r.getJSONObject("retval").getString("order_id");
    }

    static JSONObject serverOrder(UserBean user, String orderId) {
        return Shop.post("app=order&act=get_info", "get_info", "order_id=" + orderId + "&user_checked=" + user.getUser_checked())
                .getJSONObject("retval");
    }

    /** Every view with this id under root, in the order they are drawn (one per card of a list). */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    static View nth(View root, int id, int index) {
        return all(root, id).get(index);
    }

    static List<Card> cards(MaterialListView list) {
        return ((MaterialListAdapter) list.getAdapter()).getAllList();
    }

    /** The view that shows the index-th card of this type. */
    static View cardView(MaterialListView list, Class<? extends Card> type, int index) {
        List<Card> cards = cards(list);
        for (int i = 0; i < cards.size(); i++) {
            if (type.isInstance(cards.get(i)) && index-- == 0) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the list");
    }

    static int count(MaterialListView list, Class<? extends Card> type) {
        int n = 0;
        for (Card card : cards(list)) {
            n += type.isInstance(card) ? 1 : 0;
        }
        return n;
    }
}
