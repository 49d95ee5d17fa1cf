/*
 * Shows a confirmation screen for an order, loaded by the order id passed in the intent. initView
 * reads the id and creates a head card and an info card. The get_info callback then fills the info
 * card and adds both cards to the list, so the list stays empty until that request succeeds. The
 * info card's buttons either open OrderDetailsActivity for the same order or just close this
 * screen.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.ExtmInfo;
import com.example.administrator.yao.beans.OrderDetailedInfo;
import com.example.administrator.yao.beans.OrderGoodsInfo;
import com.example.administrator.yao.beans.OrderInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.orderSuccess.OrderSuccessHeadCard;
import com.example.administrator.yao.recyclerCard.card.orderSuccess.OrderSuccessInfoCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.ArrayList;

public class OrderSuccessActivity extends GBaseActivity {

    private String orderId;
    private MaterialListView listview;
    private OrderSuccessHeadCard orderSuccessHeadCard;
    private OrderSuccessInfoCard orderSuccessInfoCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        initView();
        // Relies on initView having set orderId, and on the app holding a current user bean for
        // user_checked.
        TaskGetOrderDetailed(orderId, App.getInstance().getUserBean().getUser_checked());
    }

    void initView() {
        setTopTitle(R.string.order_success);
        orderId = getIntent().getStringExtra("order_id");
        listview = (MaterialListView) findViewById(R.id.material_listview);
        // Both cards exist from the start but stay empty and off the list until the request
        // succeeds.
        orderSuccessHeadCard = new OrderSuccessHeadCard(this);
        orderSuccessInfoCard = new OrderSuccessInfoCard(this);

    }

    /**
     * 获取订单详情
     */
    private void TaskGetOrderDetailed(String order_id, String user_checked) {
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=order&act=get_info", "get_info",
                RequestServerManager.getInstance().getRequestParams("app=order&act=get_info", order_id,
                        user_checked), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The retval is cast to a fastjson JSONObject, so the response must have
                        // parsed it as an object. Each of its three sections is then read as a
                        // string and parsed into its own bean. The beans are put together into a
                        // fresh OrderDetailedInfo.
                        JSONObject jsonObject = (JSONObject)result.getRetval();
                        OrderDetailedInfo orderDetailedInfo = new OrderDetailedInfo();
                        OrderInfo orderInfo = JSON.parseObject(jsonObject.getString("order_info"), OrderInfo.class);
                        ExtmInfo extmInfo = JSON.parseObject(jsonObject.getString("extm_info"), ExtmInfo.class);
                        // The cast relies on fastjson's parseArray returning an ArrayList
                        // instance.
                        ArrayList<OrderGoodsInfo> orderGoodsInfos = (ArrayList<OrderGoodsInfo>) JSON.parseArray(jsonObject.getString("goods_list"), OrderGoodsInfo.class);
                        orderDetailedInfo.setExtm_info(extmInfo);
                        orderDetailedInfo.setOrder_info(orderInfo);
                        orderDetailedInfo.setGoods_list(orderGoodsInfos);
                        orderSuccessInfoCard.setOrderDetailedInfo(orderDetailedInfo);
                        orderSuccessInfoCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                            @Override
                            public void onButtonPressedListener(View view, Card card) {
                                switch (view.getId()) {
                                    case R.id.textView_order_detailed:
                                        Intent intent = new Intent(OrderSuccessActivity.this, OrderDetailsActivity.class);
                                        intent.putExtra("order_id", ((OrderSuccessInfoCard) card).getOrderDetailedInfo().getOrder_info().getOrder_id());
                                        startActivity(intent);
                                        // This screen finishes right after starting the details
                                        // screen, so pressing back from the details does not
                                        // return here.
                                        finish();
                                        break;
                                    case R.id.textView_go_main:
                                        finish();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        // The head card goes first and the info card below it.
                        listview.add(orderSuccessHeadCard);
                        listview.add(orderSuccessInfoCard);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // On failure neither card is added and the error message is shown as a
                        // toast.
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
