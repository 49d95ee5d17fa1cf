/*
 * Shows one order's details as a vertical stack of cards loaded from the server, and lets the user
 * act on that order. onCreate calls initView, which reads the "order_id" extra, and only then
 * sends the get_info request for that id. On success the callback adds cards in a fixed order:
 * main info, a divider, one card per goods entry, the same divider again, order info, then a
 * button card. The button card can open evaluation or payment, or send finish_order or
 * cancel_order. Confirming, cancelling, or an OK result from a launched screen all set RESULT_OK
 * and close this screen, so the caller learns the order changed.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.OrderDetailedInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.orderDetails.OrderDetailsButtonCard;
import com.example.administrator.yao.recyclerCard.card.orderDetails.OrderDetailsGoodsItemCard;
import com.example.administrator.yao.recyclerCard.card.orderDetails.OrderDetailsInfoCard;
import com.example.administrator.yao.recyclerCard.card.orderDetails.OrderDetailsOrderInfoCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

public class OrderDetailsActivity extends GBaseActivity {
    private String orderId;
    private MaterialListView listView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_order_details);
        initView();
        // initView has to run first because it assigns orderId from the intent. The user_checked
        // value comes from the app's current user bean, so a user bean must already exist when
        // this screen opens.
        TaskGetOrderDetails(orderId, App.getInstance().getUserBean().getUser_checked());
    }
    /**
     * If the caller passed no "order_id" extra, orderId is null when the request is built.
     */
    void initView() {
        setTopTitle(R.string.order_detailed);
        listView = (MaterialListView) findViewById(R.id.listView);
        orderId = getIntent().getStringExtra("order_id");
    }

    /**
     * 获取订单详情
     */
    protected void TaskGetOrderDetails(final String orderId, final String userChecked) {
        // Sends the get_info request for the order. On failure the list stays empty and the
        // server's message is shown.
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=order&act=get_info", "get_info",
                RequestServerManager.getInstance().getRequestParams("app=order&act=get_info",
                        orderId, userChecked), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The retval object is turned back into a JSON string and parsed into the
                        // whole OrderDetailedInfo in one step, with order info, extm info and
                        // goods list all taken from that one object.
                        final OrderDetailedInfo orderDetailedInfo = JSON.parseObject(result.getRetval().toString(),
                                OrderDetailedInfo.class);
                        //主要信息
                        OrderDetailsInfoCard orderDetailsInfoCard = new OrderDetailsInfoCard(OrderDetailsActivity.this);
                        orderDetailsInfoCard.setOrderDetailedInfo(orderDetailedInfo);
                        listView.add(orderDetailsInfoCard);
                        //分隔线
                        final AlphaCard alphaCard = new AlphaCard(OrderDetailsActivity.this);
                        alphaCard.setIsNeedBottomLine(true);
                        alphaCard.setItemHeight(26);
                        alphaCard.setIsNeedTopLine(true);

                        listView.add(alphaCard);
                        //商品列表
                        for (int i = 0; i < orderDetailedInfo.getGoods_list().size(); i++) {
                            OrderDetailsGoodsItemCard orderDetailsGoodsItemCard = new OrderDetailsGoodsItemCard(OrderDetailsActivity.this);
                            orderDetailsGoodsItemCard.setOrderGoodsInfo(orderDetailedInfo.getGoods_list().get(i));
                            listView.add(orderDetailsGoodsItemCard);
                        }
                        //分隔线
                        listView.add(alphaCard);
                        //订单信息
                        OrderDetailsOrderInfoCard orderDetailsOrderInfoCard = new OrderDetailsOrderInfoCard(OrderDetailsActivity.this);
                        orderDetailsOrderInfoCard.setOrderDetailedInfo(orderDetailedInfo);
                        listView.add(orderDetailsOrderInfoCard);
                        //按钮
                        OrderDetailsButtonCard orderDetailsButtonCard = new OrderDetailsButtonCard(OrderDetailsActivity.this);
                        orderDetailsButtonCard.setOrderDetailedInfo(orderDetailedInfo);
                        orderDetailsButtonCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                            @Override
                            public void onButtonPressedListener(View view, Card card) {
                                // Every branch reads the order id from the pressed card's own
                                // OrderDetailedInfo, not from the activity's orderId field.
                                switch (view.getId()) {
                                    case R.id.textView_comment:
                                        Intent intent = new Intent(OrderDetailsActivity.this, EvalutionOrderActivity.class);
                                        intent.putExtra("order_id", ((OrderDetailsButtonCard) card).getOrderDetailedInfo().getOrder_info().getOrder_id());
                                        // Request codes 2 and 3 are not told apart in
                                        // onActivityResult; any RESULT_OK from either launched
                                        // screen closes this one.
                                        startActivityForResult(intent, 2);
                                        break;
                                    case R.id.textView_distribution://确认收货
                                        // Confirms receipt of the goods; on success this screen
                                        // closes with RESULT_OK.
                                        TaskCompelectOrder(((OrderDetailsButtonCard) card).getOrderDetailedInfo().getOrder_info().getOrder_id(), App.getInstance().getUserBean().getUser_checked());
                                        break;
                                    case R.id.textView_cancle_order://取消订单
                                        TaskCancleOrder(((OrderDetailsButtonCard) card).getOrderDetailedInfo().getOrder_info().getOrder_id(), App.getInstance().getUserBean().getUser_checked());
                                        break;
                                    case R.id.textView_pay://付款
                                        intent = new Intent(OrderDetailsActivity.this, PayOrderActivity.class);
                                        intent.putExtra("order_id", ((OrderDetailsButtonCard) card).getOrderDetailedInfo().getOrder_info().getOrder_id());
                                        startActivityForResult(intent, 3);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        listView.add(orderDetailsButtonCard);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // On failure no card is added, so the list stays empty and only the toast
                        // tells the user what went wrong.
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /**
     * 确认收货
     */
    private void TaskCompelectOrder(String orderId, String user_checked) {
        // Same GET pattern as get_info, only the act changes to finish_order; the order id and
        // user_checked go through getRequestParams.
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=order&act=finish_order", "finish_order",
                RequestServerManager.getInstance().getRequestParams("app=order&act=finish_order", orderId,
                        user_checked), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The toast text is the server's retval itself, so the server decides the
                        // message.
                        ToastUtil.showToast(result.getRetval().toString());
                        // RESULT_OK is set before finish so the screen that opened this one knows
                        // the order changed.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /**
     * 取消订单
     */
    private void TaskCancleOrder(String orderId, String user_checked) {
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=order&act=cancel_order", "cancel_order",
                RequestServerManager.getInstance().getRequestParams("app=order&act=cancel_order", orderId,
                        user_checked), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // A fixed message is shown whatever the retval contains.
                        ToastUtil.showToast("删除订单成功！");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from evaluation or payment is passed on to this screen's caller and closes
        // it. Any other result leaves the details screen open as it is.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
