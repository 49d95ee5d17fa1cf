/*
 * Runs the order-confirmation screen. It takes the cart lines and the goods amount from the
 * launching Intent, loads the freight rules, the default delivery address and the coupon count
 * from the server, and shows them as cards in a MaterialListView. The delivery store is held in
 * the App singleton and shared with other screens. Whenever a store is set, changeState picks
 * payment_id from the store's nature and recomputes freight and the payable total. Child screens
 * for address, coupon, payment method and delivery time report back through onActivityResult by
 * request code. The submit button sends the order, then opens a success screen or a payment screen
 * depending on payment_id.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.AddressInfo;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.beans.CouponOverallInfo;
import com.example.administrator.yao.beans.FreightInfo;
import com.example.administrator.yao.beans.ShoppingCartInfo;
import com.example.administrator.yao.beans.StoreInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureAddressCard;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureDistributionInfoCard;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureGoodsCard;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureOrderInfoCard;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureOrderSumCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.example.administrator.yao.widget.dialog.SweetDialogManager;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registers itself as the submit button's click listener, and its onClick runs the GBaseActivity
 * handling before its own.
 */
public class OrderSureActivity extends GBaseActivity {

    private MaterialListView materialListView;
    private OrderSureAddressCard orderSureAddressCard;
    private OrderSureDistributionInfoCard orderSureDistributionInfoCard;
    private OrderSureOrderInfoCard orderSureOrderInfoCard;
    private OrderSureOrderSumCard orderSureOrderSumCard;
    private RelativeLayout relativeLayout_bottom_bar;
    /**
     * Cart lines to order. initView replaces this list with the Intent's "list" extra, and it then
     * feeds goodsStr, rec_id_str, the goods cards and the analytics fields.
     */
    private ArrayList<ShoppingCartInfo> list = new ArrayList<>();
    private TextView textView_payment;
    private TextView textView_submit;
    /**
     * Payment code sent with the order: "0" means online payment and "3" means cash on delivery,
     * per the submit callback. It is derived from the store's nature (1 gives 0, anything else
     * gives 3) or returned by the payment screen, and it stays null while no store is known.
     */
    private String payment_id;
    private String shipping_id;
    /**
     * Goods amount from the Intent's "money" extra, kept as text. It is parsed by both BigDecimal
     * and Double.parseDouble, so it must be a plain decimal number such as "35.80".
     */
    private String payment;
    /**
     * Freight rules from get_free_postage. The field is null until that request succeeds, and
     * changeState skips recalculating freight while it is null.
     */
    private FreightInfo freightInfo;
    private CouponInfo couponInfo;
    /**
     * Comma-joined goods ids of the cart lines; for example, ids 12 and 15 give "12,15". It stays
     * null for an empty list and is used by both the coupon request and the order.
     */
    private String goodsStr = null;

    /**
     * Comma-joined rec ids, built in the same order as goodsStr so the two lists line up by
     * position.
     */
    private String rec_id_str = null;
    /**
     * Chosen delivery address. Submitting is refused while it is null, and the store lookup needs
     * its lat, lng, region name and address text.
     */
    private AddressInfo addressInfo = null;
    /**
     * Passed unchanged to AddressManagementActivity under the "flag" key.
     */
    private String flag = "1";
    private String couponsId = "1";
    /**
     * Delivery charge as decimal text. It starts at "0.0" so totals can be computed before any
     * freight rule is applied.
     */
    private String freight = "0.0";
    /**
     * Id of the coupon picked on UseCouponActivity. While it is null, no coupon id is sent with
     * the order.
     */
    private String favourable_id = null;

    /**
     * initView must run before the requests. It creates the cards the callbacks write into and
     * fills goodsStr, which the coupon request passes as goods_ids. The card list itself is filled
     * only when the freight request succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_order_sure);
        initView();
        TaskFreight();
        TaskGetDefaultAddress(App.getInstance().getUserBean().getUser_checked());
        TaskGetCouponsList(App.getInstance().getUserBean().getUser_checked(), goodsStr);
    }

    /**
     * Looks up the views and creates each card once so later callbacks and results reuse the same
     * instances. It then sets a default payment_id from the current global store and reads the
     * amount and the cart lines from the Intent.
     */
    private void initView() {
        setTopTitle("确认订单");
        materialListView = (MaterialListView) findViewById(R.id.material_listview);
        relativeLayout_bottom_bar = (RelativeLayout) findViewById(R.id.relativeLayout_bottom_bar);

        textView_payment = (TextView) findViewById(R.id.textView_payment);
        textView_submit = (TextView) findViewById(R.id.textView_submit);
        textView_submit.setOnClickListener(this);

        orderSureAddressCard = new OrderSureAddressCard(this);
        orderSureDistributionInfoCard = new OrderSureDistributionInfoCard(this);
        orderSureOrderInfoCard = new OrderSureOrderInfoCard(this);
        orderSureOrderSumCard = new OrderSureOrderSumCard(this);

        // A head store (nature "1") defaults to online payment "0", and any other nature defaults
        // to cash on delivery "3". With no store, payment_id stays null and the distribution card
        // shows prompts to pick a store.
        if (App.getInstance().getStoreInfo() != null) {
            if (App.getInstance().getStoreInfo().getNature().equals("1")) {
                payment_id = "0";
            } else {
                payment_id = "3";
            }
        } else {
            orderSureDistributionInfoCard.setStoreName("请点击获取门店信息");
            orderSureDistributionInfoCard.setTime("请选择送货门店");
        }

        payment = getIntent().getStringExtra("money");
        // The sum card's price, freight and discount strings are the inputs from which every later
        // total is recomputed, so the discount starts at "0.0".
        orderSureOrderSumCard.setPrice(payment);
        orderSureOrderSumCard.setDiscount("0.0");
        // The launching Intent is expected to carry the cart lines under "list". Each line adds
        // one goods id and one rec id in the loop below.
        list = (ArrayList<ShoppingCartInfo>) getIntent().getSerializableExtra("list");

        for (int i = 0; i < list.size(); i++) {
            // The first line starts both strings and later lines append after a comma; for
            // example, rec ids 7 and 9 give "7,9".
            if (goodsStr == null) {
                goodsStr = list.get(i).getGoods_id();
                rec_id_str = list.get(i).getRec_id();
            } else {
                goodsStr = goodsStr + "," + list.get(i).getGoods_id();
                rec_id_str = rec_id_str + "," + list.get(i).getRec_id();
            }
        }
    }

    /**
     * @Description: 将Card载入ListView
     */
    private void fillArrayInListView() {
        // Called only from the freight success callback, so the bottom bar and all cards appear
        // only after freightInfo has been assigned.
        relativeLayout_bottom_bar.setVisibility(View.VISIBLE);
        // Tapping the address card opens AddressManagementActivity. The chosen address comes back
        // as request code 1.
        orderSureAddressCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                Intent intent = new Intent(OrderSureActivity.this, AddressManagementActivity.class);
                intent.putExtra("flag", flag);
                startActivityForResult(intent, 1);
            }
        });
        materialListView.add(orderSureAddressCard);

        // Uses the same store texts as changeState but does not touch payment_id, which initView
        // or changeState has already set.
        if (App.getInstance().getStoreInfo() != null) {
            orderSureDistributionInfoCard.setStoreName(App.getInstance().getStoreInfo().getStore_name());
            if (App.getInstance().getStoreInfo().getNature().equals("1")) {//总店
                orderSureDistributionInfoCard.setTime("总店快递到家");
            } else {
                orderSureDistributionInfoCard.setTime("分店配送2小时内到家");
            }
        } else {
            orderSureDistributionInfoCard.setStoreName("请点击获取门店信息");
            orderSureDistributionInfoCard.setTime("请选择送货门店");
        }

        orderSureDistributionInfoCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                switch (view.getId()) {
                    case R.id.linearLayout_store:
                        // A store lookup needs the address coordinates, so it is offered only
                        // after an address is known. A successful lookup runs changeState.
                        if (addressInfo != null) {
                            TaskGetStore(addressInfo.getLat(), addressInfo.getLng(), addressInfo.getRegion_name() + addressInfo.getAddress());
                        } else {
                            ToastUtil.showToast("请先选择送货地址");
                        }
                        break;
                    case R.id.linearLayout_time:
                        // Time choices depend on the store's nature, which is passed as "type".
                        // With no store the tap does nothing, and the picked time returns as
                        // request code 5.
                        if (App.getInstance().getStoreInfo() != null) {
                            Intent intent = new Intent(OrderSureActivity.this, SelectTimeActivity.class);
                            intent.putExtra("type", App.getInstance().getStoreInfo().getNature());
                            startActivityForResult(intent, 5);
                        }
                        break;
                }
            }
        });
        orderSureOrderInfoCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                switch (view.getId()) {
                    case R.id.linearLayout_payment_method:
                        // The payment screen reads the store's nature, so it needs a known store.
                        if (App.getInstance().getStoreInfo() != null) {
                            Intent intent = new Intent(OrderSureActivity.this, PaymentMethodActivity.class);
                            // freightInfo is already assigned here, because these listeners are
                            // attached in fillArrayInListView, which runs only after the freight
                            // callback sets it. The payment screen receives the free-postage
                            // threshold and the current payment_id, and its choice returns as
                            // request code 4.
                            intent.putExtra("free", freightInfo.getFree_postage() + "");
                            intent.putExtra("payment_id", payment_id);
                            startActivityForResult(intent, 4);
                        }
                        break;
                    case R.id.linearLayout_coupons:
                        // Coupons are offered for the comma-joined goods ids. The chosen coupon
                        // returns as request code 3.
                        Intent intent1 = new Intent(OrderSureActivity.this, UseCouponActivity.class);
                        intent1.putExtra("goods_id_str", goodsStr);
                        startActivityForResult(intent1, 3);
                        break;
                }
            }
        });
        // The coupon count ("N张可用") may already have arrived, so it is not reset here.
        orderSureOrderInfoCard.setDistributionCharge(freight);
        // Passes the raw payment code, which is still null if initView found no store.
        orderSureOrderInfoCard.setPaymentMethod(payment_id);

        materialListView.add(orderSureDistributionInfoCard);
        materialListView.add(orderSureOrderInfoCard);

        // A single spacer card, 26 units scaled by AbViewUtil for the screen, is added both above
        // and below the goods cards.
        AlphaCard alphaCard = new AlphaCard(this);
        alphaCard.setItemHeight(AbViewUtil.scaleValue(this, 26));
        alphaCard.setIsNeedBottomLine(true);

        materialListView.add(alphaCard);
        // Adds one goods card per cart line, in list order.
        for (int i = 0; i < list.size(); i++) {
            OrderSureGoodsCard orderSureGoodsCard = new OrderSureGoodsCard(this);
            orderSureGoodsCard.setShoppingCartInfo(list.get(i));
            materialListView.add(orderSureGoodsCard);
        }
        materialListView.add(alphaCard);
        materialListView.add(orderSureOrderSumCard);
        materialListView.getAdapter().notifyDataSetChanged();
    }

    /**
     * 获取默认地址
     */
    private void TaskGetDefaultAddress(String user_checked) {
        // Requests get_default_addr for the current user's user_checked value.
        RequestServerManager.getInstance().handleMethodGet(OrderSureActivity.this, materialListView, null, false,
                Constant.getRootUrl() + "app=address&act=get_default_addr",
                "get_default_addr",
                RequestServerManager.getInstance().getRequestParams("app=address&act=get_default_addr",
                        user_checked),

                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The retval is turned back into text and parsed into AddressInfo, which
                        // fills the address card.
                        addressInfo = JSON.parseObject(result.getRetval().toString(), AddressInfo.class);
                        orderSureAddressCard.setAddressInfo(addressInfo);
                        // When the default address already carries a store id, a StoreInfo is
                        // built from the address's nature, store id and store name and stored
                        // globally. changeState then sets the payment method, freight and total as
                        // if that store had been picked.
                        if (addressInfo.getStore_id() != null) {
                            StoreInfo storeInfo = new StoreInfo();
                            storeInfo.setNature(addressInfo.getNature());
                            storeInfo.setStore_id(addressInfo.getStore_id());
                            storeInfo.setStore_name(addressInfo.getStore_name());
                            App.getInstance().setStoreInfo(storeInfo);
                            changeState();
                        }
                        materialListView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // On failure addressInfo stays null, so tapping submit shows the
                        // set-address prompt instead of sending.
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /**
     * 运费
     */
    private void TaskFreight() {
        RequestServerManager.getInstance().handleMethodGet(OrderSureActivity.this, materialListView, null, false,
                Constant.getRootUrl() + "app=order&act=get_free_postage",
                "get_free_postage",
                RequestServerManager.getInstance().getRequestParams("app=order&act=get_free_postage"),

                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {

                        // freightInfo supplies free_postage (the threshold), pay_postage (the
                        // online-payment charge) and the two cash-on-delivery charges used by
                        // changeState and onActivityResult.
                        freightInfo = JSON.parseObject(result.getRetval().toString(), FreightInfo.class);


                        // This first pass ignores the payment method. A branch store (nature "2")
                        // pays nothing. A head store pays pay_postage below the threshold: payment
                        // "80" with free_postage 99 gives pay_postage, while "120" gives "0.0".
                        // With no store, freight keeps its current value.
                        if (App.getInstance().getStoreInfo() != null) {
                            if (App.getInstance().getStoreInfo().getNature().equals("2")) {//分店
                                freight = "0.0";
                            } else {//总店
                                if (Double.parseDouble(payment) >= freightInfo.getFree_postage()) {//满足免费送货
                                    freight = "0.0";
                                } else {
                                    freight = freightInfo.getPay_postage() + "";
                                }
                            }
                        }
                        // This total is price plus freight only, since no coupon can have been
                        // chosen before the cards exist.
                        orderSureOrderSumCard.setFreight(freight);
                        BigDecimal bprice = new BigDecimal(payment);
                        BigDecimal bfreight = new BigDecimal(freight);
                        textView_payment.setText(bprice.add(bfreight) + "");

                        // The cards are added to the list only at this point. That guarantees the
                        // freight rules are present before any card click or result uses them.
                        fillArrayInListView();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /**
     * 获取可用优惠券数量
     */
    private void TaskGetCouponsList(String user_checked, String goods_ids) {
        // Requests the coupons usable for the given goods ids; only their number is used.
        RequestServerManager.getInstance().handleMethodGet(OrderSureActivity.this, null, null, false,
                Constant.getRootUrl() + "app=member&act=order_favourable_list",
                "order_favourable_list",
                RequestServerManager.getInstance().getRequestParams("app=member&act=order_favourable_list",
                        user_checked,
                        goods_ids),

                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        CouponOverallInfo couponOverallInfo = JSON.parseObject(result.getRetval().toString(), CouponOverallInfo.class);

                        // Only the count is shown; for example, three entries give "3张可用". The
                        // coupon card is updated even if it is not yet in the list.
                        orderSureOrderInfoCard.setCoupons(couponOverallInfo.getList().size() + "张可用");
                        materialListView.getAdapter().notifyDataSetChanged();
                    }

                    // Failures are ignored, so the coupon line keeps whatever text it already had.
                    @Override
                    public void onFail(int type, String errorMsg, String json) {

                    }
                });
    }

    /**
     * 提交订单
     */
    private void TaskSubmitOrder(String goods_id_str, final String payment_id, String shipping_id, String addr_id, String postscript, String store_id, String delivery_time,
                                 String user_checked, String favourable_id, String rec_id_str) {
        // Values are passed to getRequestParams by position, in this method's parameter order. The
        // store id, remarks and delivery time are read from the global store and the cards at the
        // moment of the tap.
        RequestServerManager.getInstance().handleMethodGet(OrderSureActivity.this, null, null, false,
                Constant.getRootUrl() + "app=order&act=add&version=v1_3",
                "add",
                RequestServerManager.getInstance().getRequestParams("app=order&act=add&version=v1_3",
                        goods_id_str,
                        payment_id,
                        shipping_id,
                        addr_id,
                        postscript,
                        store_id,
                        delivery_time,
                        user_checked,
                        favourable_id,
                        rec_id_str
                ),

                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Unlike the other callbacks, retval is cast directly to fastjson's
                        // JSONObject to read order_id.
                        String orderId = ((JSONObject) result.getRetval()).getString("order_id");

                        //0,在线支付 3,货到付款
                        if (payment_id.equals("3")) {//货到付款
                            Intent intent = new Intent(OrderSureActivity.this, OrderSuccessActivity.class);
                            intent.putExtra("info", addressInfo);
                            intent.putExtra("order_id", orderId);
                            startActivity(intent);
                            ToastUtil.showToast("订单提交成功！");
                            finish();
                        }

                        if (payment_id.equals("0")) {//在线支付
                            Intent intent = new Intent(OrderSureActivity.this, PayOrderActivity.class);
                            intent.putExtra("info", addressInfo);
                            intent.putExtra("order_id", orderId);
                            startActivity(intent);
                            ToastUtil.showToast("订单提交成功！");
                            finish();
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /**
     * 获取门店
     */
    private void TaskGetStore(String lat, String lng, String addr) {
        // Asks get_near_store for the store that serves the given coordinates and address text.
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=store&act=get_near_store",
                "get_near_store",
                RequestServerManager.getInstance().getRequestParams("app=store&act=get_near_store", lat, lng, addr),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        StoreInfo storeInfo = JSON.parseObject(result.getRetval().toString(), StoreInfo.class);
                        // A parsed store becomes the global store, and changeState then reapplies
                        // the payment method, freight and total.
                        if (storeInfo != null) {
                            App.getInstance().setStoreInfo(storeInfo);
                            changeState();
                        }
                        materialListView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                        // Clearing the global store makes submit show the re-fetch prompt until a
                        // later lookup succeeds.
                        App.getInstance().setStoreInfo(null);
                        orderSureDistributionInfoCard.setStoreName("请点击获取门店信息");
                        orderSureDistributionInfoCard.setTime("请选择送货门店");
                        materialListView.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.textView_submit:
                // shipping_id is set to "3" on every submit tap.
                shipping_id = "3";
                if (addressInfo == null) {
                    ToastUtil.showToast("请设置收货地址");
                } else {
                    // The analytics map holds the nickname, user id, amount and payment method
                    // text. For a non-empty list it also holds the item count and the item names,
                    // each followed by "----".
                    HashMap<String, String> valueMap = new HashMap<String, String>();

                    valueMap.put("用户名", App.getInstance().getUserBean().getNick_name());
                    valueMap.put("用户ID", App.getInstance().getUserBean().getUser_id());
                    valueMap.put("总价钱", payment.toString());
                    // Any payment_id other than "3", including null, is reported as online
                    // payment.
                    if ("3".equals(payment_id)) {
                        valueMap.put("支付方式", "货到付款");
                    } else {
                        valueMap.put("支付方式", "在线支付");
                    }
                    if (list != null && list.size() > 0) {
                        valueMap.put("药品数目", "" + list.size());

                        String names = "";
                        for (ShoppingCartInfo shoppingCartInfo : list) {
                            names += shoppingCartInfo.getGoods_name() + "----";
                        }
                        valueMap.put("药品名称", names);
                    }

                    // The event value is the integer part of the amount text; for example, "35.80"
                    // gives 35. Amounts below 1 give 0, so no event is sent.
                    String intMoney = payment.toString().split("\\.")[0];
                    int iMoney = Integer.parseInt(intMoney);

                    // 提交订单统计事件
                    if (iMoney > 0) {
                        MobclickAgent.onEventValue(getActivity(), "tijiaodingdan", valueMap, iMoney);
                    }

                    // The order needs a store id, so it is sent only while a global store exists.
                    if (App.getInstance().getStoreInfo() != null) {
                        TaskSubmitOrder(goodsStr, payment_id, shipping_id, addressInfo.getAddr_id(), orderSureOrderInfoCard.getRemarks(), App.getInstance().getStoreInfo().getStore_id(),
                                orderSureDistributionInfoCard.getTime(), App.getInstance().getUserBean().getUser_checked(), favourable_id, rec_id_str);
                    } else {
                        ToastUtil.showToast("请重新获取门店信息");
                    }
                }
                break;
        }
    }

    /**
     * Each request code maps to one child screen: 1 is address, 2 is store, 3 is coupon, 4 is
     * payment method and 5 is delivery time. Any result other than RESULT_OK leaves the screen
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode) {
            if (resultCode == RESULT_OK) {//地址选择返回
                // A new address always starts a new store lookup. The lookup's result resets the
                // payment method and freight through changeState, or clears the store on failure.
                addressInfo = (AddressInfo) data.getSerializableExtra("address_info");
                orderSureAddressCard.setAddressInfo(addressInfo);
                // Resets the inherited isOnStopActivity flag before the lookup starts.
                isOnStopActivity=false;
                TaskGetStore(addressInfo.getLat(), addressInfo.getLng(), addressInfo.getRegion_name() + addressInfo.getAddress());
            }
        }

        if (2 == requestCode) {
            if (resultCode == RESULT_OK) {//门店选择返回
                // Applies the same nature-to-payment mapping as changeState, then recomputes
                // freight for the resulting method.
                if (App.getInstance().getStoreInfo() != null) {
                    orderSureDistributionInfoCard.setStoreName(App.getInstance().getStoreInfo().getStore_name());
                    if (App.getInstance().getStoreInfo().getNature().equals("1")) {//总店
                        orderSureDistributionInfoCard.setTime("总店快递到家");
                        payment_id = "0";
                    } else {
                        orderSureDistributionInfoCard.setTime("分店配送2小时内到家");
                        payment_id = "3";
                    }
                }
                orderSureOrderInfoCard.setPaymentMethod(payment_id);
                materialListView.getAdapter().notifyDataSetChanged();

                // Freight table, repeated in changeState and the code-4 branch. A branch store
                // (nature "2") pays nothing. For cash on delivery, a head store charges
                // cod_postage at or above free_postage and narrive_cod_postage below it. For
                // online payment, it charges nothing at or above the threshold and pay_postage
                // below it. For example, payment "150" with free_postage 100 and cash on delivery
                // gives cod_postage.
                if (payment_id.equals("3")) {//货到付款
                    if (App.getInstance().getStoreInfo().getNature().equals("2")) {//分店
                        freight = "0.0";
                    } else {//总店
                        if (Double.parseDouble(payment) >= freightInfo.getFree_postage()) {//满足免费送货
                            freight = freightInfo.getCod_postage() + "";
                        } else {
                            freight = freightInfo.getNarrive_cod_postage() + "";
                        }
                    }

                } else {
                    if (App.getInstance().getStoreInfo().getNature().equals("2")) {//分店
                        freight = "0.0";
                    } else {//总店
                        if (Double.parseDouble(payment) >= freightInfo.getFree_postage()) {//满足免费送货
                            freight = "0.0";
                        } else {
                            freight = freightInfo.getPay_postage() + "";
                        }
                    }
                }
                // Both the order-info card and the sum card receive the new freight, and the total
                // below reads it back from the sum card.
                orderSureOrderInfoCard.setDistributionCharge(freight);
                orderSureOrderSumCard.setFreight(freight);
                materialListView.getAdapter().notifyDataSetChanged();

                // The payable total is rebuilt from the sum card's strings: price + freight -
                // discount, shown as "0.00" when the result is zero or negative. For example, 30 +
                // 8 - 50 = -12 shows "0.00", while 30 + 8 - 5 shows 33.
                BigDecimal price = new BigDecimal(orderSureOrderSumCard.getPrice());
                BigDecimal freight = new BigDecimal(orderSureOrderSumCard.getFreight());
                BigDecimal discount = new BigDecimal(orderSureOrderSumCard.getDiscount());
                price.add(freight);
                price.subtract(discount);
                int r = price.add(freight).subtract(discount).compareTo(BigDecimal.ZERO);
                if (r == 0 || r < 0) {
                    textView_payment.setText("0.00");
                } else {
                    textView_payment.setText("" + price.add(freight).subtract(discount));
                }
            }
        }
        if (3 == requestCode) {
            if (resultCode == RESULT_OK) {//优惠券选择返回
                couponInfo = (CouponInfo) data.getSerializableExtra("couponInfo");
                // The coupon's id is what the order sends. Its favourable_amount becomes both the
                // coupon text and the sum card's discount, so it must be decimal text for the
                // BigDecimal below.
                favourable_id = couponInfo.getId();

                orderSureOrderInfoCard.setCoupons(couponInfo.getFavourable_amount());
                orderSureOrderInfoCard.setNeedYan(true);
                orderSureOrderSumCard.setDiscount(couponInfo.getFavourable_amount());
                materialListView.getAdapter().notifyDataSetChanged();

                BigDecimal price = new BigDecimal(orderSureOrderSumCard.getPrice());
                BigDecimal freight = new BigDecimal(orderSureOrderSumCard.getFreight());
                BigDecimal discount = new BigDecimal(orderSureOrderSumCard.getDiscount());
                price.add(freight);
                price.subtract(discount);
                int r = price.add(freight).subtract(discount).compareTo(BigDecimal.ZERO);
                if (r == 0 || r < 0) {
                    textView_payment.setText("0.00");
                } else {
                    textView_payment.setText("" + price.add(freight).subtract(discount));
                }
            }
        }

        if (4 == requestCode) {
            if (resultCode == RESULT_OK) {//付款方式返回
                // The chosen method overrides the store-based default, but only until a store is
                // set again, because changeState resets payment_id.
                payment_id = data.getStringExtra("payment_id");

                orderSureOrderInfoCard.setPaymentMethod(payment_id);
                materialListView.getAdapter().notifyDataSetChanged();

                if (payment_id.equals("3")) {//货到付款
                    if (App.getInstance().getStoreInfo().getNature().equals("2")) {//分店
                        freight = "0.0";
                    } else {//总店
                        if (Double.parseDouble(payment) >= freightInfo.getFree_postage()) {//满足免费送货
                            freight = freightInfo.getCod_postage() + "";
                        } else {
                            freight = freightInfo.getNarrive_cod_postage() + "";
                        }
                    }
                } else {
                    if (App.getInstance().getStoreInfo().getNature().equals("2")) {//分店
                        freight = "0.0";
                    } else {//总店
                        if (Double.parseDouble(payment) >= freightInfo.getFree_postage()) {//满足免费送货
                            freight = "0.0";
                        } else {
                            freight = freightInfo.getPay_postage() + "";
                        }
                    }
                }
                // Freight is recomputed for the chosen method with the same table as the store
                // branch, then written to both cards before the total is rebuilt.
                orderSureOrderInfoCard.setDistributionCharge(freight);
                orderSureOrderSumCard.setFreight(freight);
                materialListView.getAdapter().notifyDataSetChanged();

                BigDecimal price = new BigDecimal(orderSureOrderSumCard.getPrice());
                BigDecimal freight = new BigDecimal(orderSureOrderSumCard.getFreight());
                BigDecimal discount = new BigDecimal(orderSureOrderSumCard.getDiscount());
                price.add(freight);
                price.subtract(discount);
                int r = price.add(freight).subtract(discount).compareTo(BigDecimal.ZERO);
                if (r == 0 || r < 0) {
                    textView_payment.setText("0.00");
                } else {
                    textView_payment.setText("" + price.add(freight).subtract(discount));
                }
            }
        }
        if (5 == requestCode) {
            if (resultCode == RESULT_OK) {//时间选择返回
                // The picked time text replaces the card's text, and TaskSubmitOrder later sends
                // it as delivery_time.
                orderSureDistributionInfoCard.setTime(data.getStringExtra("time"));
                materialListView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted on key down and replaced by a confirmation dialog. Returning true
        // consumes the key, so only the dialog's confirm button closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 创建退出对话框
            SweetDialogManager.getInstance().showDialogByWarmTitleText((GBaseActivity) getActivity(), "确定离开吗？", "", true, true, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // 取消
                    sweetAlertDialog.dismiss();
                }
            }, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // 退出
                    sweetAlertDialog.dismiss();
                    finish();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called after a store is set from the default address or from a lookup. It refreshes the
     * store texts and payment_id, recomputes freight when the rules are loaded, and rebuilds the
     * payable total.
     */
    private void changeState() {
        if (App.getInstance().getStoreInfo() != null) {
            orderSureDistributionInfoCard.setStoreName(App.getInstance().getStoreInfo().getStore_name());
            if (App.getInstance().getStoreInfo().getNature().equals("1")) {//总店
                orderSureDistributionInfoCard.setTime("总店快递到家");
                payment_id = "0";
            } else {
                orderSureDistributionInfoCard.setTime("分店配送2小时内到家");
                payment_id = "3";
            }
        }
        // With no global store, payment_id keeps its previous value and is re-sent to the card
        // unchanged.
        orderSureOrderInfoCard.setPaymentMethod(payment_id);
        materialListView.getAdapter().notifyDataSetChanged();

        // Freight is recomputed only once the freight rules have arrived; before that, the current
        // freight string is reused.
        if (freightInfo != null) {

            if (payment_id.equals("3")) {//货到付款
                if (App.getInstance().getStoreInfo().getNature().equals("2")) {//分店
                    freight = "0.0";
                } else {//总店
                    if (Double.parseDouble(payment) >= freightInfo.getFree_postage()) {//满足免费送货
                        freight = freightInfo.getCod_postage() + "";
                    } else {
                        freight = freightInfo.getNarrive_cod_postage() + "";
                    }
                }
            } else {
                if (App.getInstance().getStoreInfo().getNature().equals("2")) {//分店
                    freight = "0.0";
                } else {//总店
                    if (Double.parseDouble(payment) >= freightInfo.getFree_postage()) {//满足免费送货
                        freight = "0.0";
                    } else {
                        freight = freightInfo.getPay_postage() + "";
                    }
                }
            }
        }
        orderSureOrderInfoCard.setDistributionCharge(freight);
        orderSureOrderSumCard.setFreight(freight);
        materialListView.getAdapter().notifyDataSetChanged();


        // Total = price + freight - discount, read from the sum card and shown as "0.00" when the
        // result is zero or below.
        BigDecimal price = new BigDecimal(orderSureOrderSumCard.getPrice());
        BigDecimal freight = new BigDecimal(orderSureOrderSumCard.getFreight());
        BigDecimal discount = new BigDecimal(orderSureOrderSumCard.getDiscount());
        price.add(freight);
        price.subtract(discount);
        int r = price.add(freight).subtract(discount).compareTo(BigDecimal.ZERO);
        if (r == 0 || r < 0) {
            textView_payment.setText("0.00");
        } else {
            textView_payment.setText("" + price.add(freight).subtract(discount));
        }
    }
}
