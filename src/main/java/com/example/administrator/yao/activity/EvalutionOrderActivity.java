/*
 * Lets the user rate an order and send the rating with chosen labels and a remark. onCreate builds
 * a head card for the rating input and an info card, reads the order id from the intent, then
 * loads the order details and the label choices in two separate requests. Order details add one
 * goods card per item after the two fixed cards, and the labels fill the head card. The bottom
 * button joins the selected labels and sends the rating; on success the screen returns RESULT_OK
 * to its caller and closes.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.LabelInfo;
import com.example.administrator.yao.beans.OrderDetailedInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.evaluationOrder.EvaluationOrderHeadCard;
import com.example.administrator.yao.recyclerCard.card.evaluationOrder.EvaluationOrderInfoCard;
import com.example.administrator.yao.recyclerCard.card.orderDetails.OrderDetailsGoodsItemCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.ArrayList;

//评价订单
public class EvalutionOrderActivity extends GBaseActivity {

    private MaterialListView listview;
    /**
     * Read from the intent extra "order_id" at the end of initView, so it is set before onCreate
     * sends the order request.
     */
    private String order_id;
    private TextView textView_button;
    private EvaluationOrderInfoCard evaluationOrderInfoCard;
    private EvaluationOrderHeadCard evaluationOrderHeadCard;
    /**
     * Comma-joined ids of the selected labels, rebuilt on every button tap; it stays null when no
     * label is selected.
     */
    private String labelString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_evalution_order);
        initView();
        // The two requests run separately, so the order info and the labels can arrive in either
        // order; each callback only fills its own part.
        TaskOrderInfo(order_id, App.getInstance().getUserBean().getUser_checked());
        TaskGetLabel(App.getInstance().getUserBean().getUser_checked());
    }

    void initView() {
        setTopTitle("评价订单");
        listview = (MaterialListView) findViewById(R.id.material_listview);
        textView_button = (TextView) findViewById(R.id.textView_button);
        textView_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset on each tap so labels picked on an earlier tap don't carry over.
                labelString = null;
                if (evaluationOrderHeadCard != null) {
                    for (int i = 0; i < evaluationOrderHeadCard.getLabelInfos().size(); i++) {
                        if (evaluationOrderHeadCard.getLabelInfos().get(i).isSelect()) {
                            // The first selected id starts the string and later ones are appended
                            // with a comma: selecting labels with ids 3 and 7 gives "3,7".
                            if (labelString == null) {
                                labelString = evaluationOrderHeadCard.getLabelInfos().get(i).getLabel_id();
                            } else {
                                labelString = labelString + "," + evaluationOrderHeadCard.getLabelInfos().get(i).getLabel_id();
                            }
                        }
                    }
                    // Level, labels and remark are read from the head card at the moment of the
                    // tap, not saved ahead of time.
                    TaskEvalutionOrder(order_id, evaluationOrderHeadCard.getLevel_id(), labelString,
                            evaluationOrderHeadCard.getRemark(), App.getInstance().getUserBean().getUser_checked());
                }
            }
        });
        // These two cards always come first in the list; goods cards from the order request are
        // added after them.
        evaluationOrderHeadCard = new EvaluationOrderHeadCard(this);
        evaluationOrderInfoCard = new EvaluationOrderInfoCard(this);
        listview.add(evaluationOrderHeadCard);
        listview.add(evaluationOrderInfoCard);
        order_id = getIntent().getStringExtra("order_id");
    }

    //获取评价标签
    private void TaskGetLabel(String user_checked) {
        // This is the only request here that passes the list view as the second argument to
        // handleMethodGet.
        RequestServerManager.getInstance().handleMethodGet(this, listview, null
                , false, Constant.getRootUrl() + "app=order&act=get_eval_label"
                , "get_eval_label", RequestServerManager.getInstance()
                        .getRequestParams("app=order&act=get_eval_label", user_checked)
                , BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The reply's retval must be a JSON array of LabelInfo; the head card gets
                        // the whole list and the adapter is told to redraw.
                        ArrayList<LabelInfo> labelInfos = (ArrayList<LabelInfo>) JSON.parseArray(result.getRetval().toString(), LabelInfo.class);
                        evaluationOrderHeadCard.setLabelInfos(labelInfos);
                        listview.getAdapter().notifyDataSetChanged();
                    }

                    // A failed label request is silent, and the head card keeps whatever labels it
                    // already had.
                    @Override
                    public void onFail(int type, String errorMsg, String json) {

                    }
                });
    }

    //评论订单
    private void TaskEvalutionOrder(String order_id, String level_id, String label_id,
                                    String remark, String user_checked) {
        RequestServerManager.getInstance().handleMethodGet(this, null, null,
                false, Constant.getRootUrl() + "app=order&act=add_eval",
                "add_eval", RequestServerManager.getInstance().
                        getRequestParams("app=order&act=add_eval", order_id, level_id, label_id, remark, user_checked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        ToastUtil.showToast("评论成功！");
                        // RESULT_OK tells the screen that opened this one that a rating was
                        // stored, before this screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    //订单信息
    private void TaskOrderInfo(String order_id, String user_checked) {
        RequestServerManager.getInstance().handleMethodGet(this, null, null,
                false, Constant.getRootUrl() + "app=order&act=get_info",
                "get_info", RequestServerManager.getInstance().getRequestParams
                        ("app=order&act=get_info", order_id, user_checked), BaseResponse.class,
                new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The reply's retval is parsed into one OrderDetailedInfo; the info card
                        // shows it and each entry in its goods list gets its own card.
                        OrderDetailedInfo orderDetailedInfo = JSON.parseObject(result.getRetval().toString(), OrderDetailedInfo.class);
                        evaluationOrderInfoCard.setOrderDetailedInfo(orderDetailedInfo);
                        for (int i = 0; i < orderDetailedInfo.getGoods_list().size(); i++) {
                            OrderDetailsGoodsItemCard orderDetailsGoodsItemCard = new OrderDetailsGoodsItemCard(EvalutionOrderActivity.this);
                            orderDetailsGoodsItemCard.setOrderGoodsInfo(orderDetailedInfo.getGoods_list().get(i));
                            listview.add(orderDetailsGoodsItemCard);
                        }
                        // Cards added after loading need this call so the list shows them.
                        listview.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
