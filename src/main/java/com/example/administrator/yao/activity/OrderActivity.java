/*
 * Shows the signed-in user's orders as a paged card list, filtered by one of six status codes "0"
 * to "5", and lets the user pay, cancel, confirm or review an order from its card. initView wires
 * the views and reads the starting status from the intent. Every list request then goes through
 * TaskGetOrderList, whose success handler hands the parsed page to changeList, which either
 * rebuilds or extends the list. The fields status and page are shared state: status picks the
 * filter for every request, and page holds the number load-more asks for next. Cancel, finish,
 * payment and review all end by reloading page 1 of the current filter and setting RESULT_OK for
 * the caller.
 */
package com.example.administrator.yao.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.OrderAllInfo;
import com.example.administrator.yao.beans.OrderInfo;
import com.example.administrator.yao.beans.OrderNumberInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.order.OrderItemCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.example.administrator.yao.widget.dialog.SweetDialogManager;
import com.readystatesoftware.viewbadger.BadgeView;

public class OrderActivity extends GBaseActivity implements SuperSwipeRefresh.OnRefreshReceyerListener, SuperSwipeRefresh.OnLoadMoreListener {
    private LinearLayout linearLayout_title, linearLayout_menu, linearLayout_payment, linearLayout_received, linearLayout_evaluated, linearLayout_completed, linearLayout_cancle, linearLayout_order;
    private TextView title;
    private ImageView imageView_back, imageView_payment, imageView_received, imageView_evaluated, imageView_sanjiao;
    private MaterialListView listview;
    private SuperSwipeRefresh superSwipeRefresh;
    /**
     * Next page that loadMore requests. changeList sets it to 2 after a fresh load and adds one
     * after each appended page, so it only moves when a request succeeds.
     */
    private int page = 1;
    /**
     * Current status filter, used as a string index into STATUS_TITLES. initView overwrites it
     * with the "status" intent extra and falls back to "0" when the extra is absent.
     */
    private String status = "0";
    /**
     * Count badges over the payment, received and evaluated icons, filled from the order-number
     * part of each fresh load.
     */
    private BadgeView badgeView1, badgeView2, badgeView3;
    private AnimationSet animationSet;
    // the menu's names of the status filters "0" to "5", shown in the title
    private static final String[] STATUS_TITLES = {"全部订单", "待付款", "待收货", "待评价", "已完成", "已取消"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_order);
        // initView must run before the first request: it reads the status extra and finds the
        // title view that TaskGetOrderList writes to.
        initView();
        // First request is page 1 with isLoad false, so changeList clears the list, sets the
        // badges and moves page to 2.
        TaskGetOrderList(status, page + "", "10", App.getInstance().getUserBean().getUser_checked(), false);
    }

    void initView() {
        getTopBar().setVisibility(View.GONE);
        superSwipeRefresh = (SuperSwipeRefresh) findViewById(R.id.superSwipeRefresh);
        listview = (MaterialListView) findViewById(R.id.listview);
        // Page size 10 matches the "10" pagesize that every request in this class sends.
        superSwipeRefresh.setPageSize(10);
        // The refresh view calls back into this activity through Refresh on pull-down and loadMore
        // at the end of the list, both registered below.
        superSwipeRefresh.setView(getActivity(), listview);
        superSwipeRefresh.setEnableLoadMore(true);
        superSwipeRefresh.setOnLoadMoreListener(this);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        linearLayout_payment = (LinearLayout) findViewById(R.id.linearLayout_payment);
        imageView_payment = (ImageView) findViewById(R.id.imageView_payment);
        linearLayout_received = (LinearLayout) findViewById(R.id.linearLayout_received);
        imageView_received = (ImageView) findViewById(R.id.imageView_received);
        linearLayout_evaluated = (LinearLayout) findViewById(R.id.linearLayout_evaluated);
        imageView_evaluated = (ImageView) findViewById(R.id.imageView_evaluated);
        linearLayout_completed = (LinearLayout) findViewById(R.id.linearLayout_completed);
        linearLayout_cancle = (LinearLayout) findViewById(R.id.linearLayout_cancle);
        linearLayout_order = (LinearLayout) findViewById(R.id.linearLayout_order);

        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        // The back arrow, the title and every menu row share this activity's onClick, which tells
        // them apart by view id.
        imageView_back.setOnClickListener(this);
        linearLayout_payment.setOnClickListener(this);
        linearLayout_received.setOnClickListener(this);
        linearLayout_evaluated.setOnClickListener(this);
        linearLayout_completed.setOnClickListener(this);
        linearLayout_cancle.setOnClickListener(this);
        linearLayout_order.setOnClickListener(this);
        linearLayout_menu = (LinearLayout) findViewById(R.id.linearLayout_menu);
        title = (TextView) findViewById(R.id.title);
        imageView_sanjiao = (ImageView) findViewById(R.id.imageView_sanjiao);
        linearLayout_title = (LinearLayout) findViewById(R.id.linearLayout_title);
        linearLayout_title.setOnClickListener(this);

        status = this.getIntent().getStringExtra("status");
        if (status == null) {
            status = "0";
        }
        // Badges are built once per instance; the null check lets a repeated initView reuse them
        // and only reset text size and tag.
        if (badgeView1 == null) {
            badgeView1 = new BadgeView(this, imageView_payment);
            badgeView1.setBadgeMargin(10, 0);
            badgeView1.setPadding(AbViewUtil.scaleTextValue(this, 15), 0, AbViewUtil.scaleTextValue(this, 15), 0);
            badgeView1.setBadgeBackgroundColor(Color.parseColor("#FFAF01"));
            badgeView1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            badgeView2 = new BadgeView(this, imageView_received);
            badgeView2.setBadgeMargin(10, 0);
            badgeView2.setPadding(AbViewUtil.scaleTextValue(this, 15), 0, AbViewUtil.scaleTextValue(this, 15), 0);
            badgeView2.setBadgeBackgroundColor(Color.parseColor("#FFAF01"));
            badgeView2.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            badgeView3 = new BadgeView(this, imageView_evaluated);
            badgeView3.setBadgeMargin(10, 0);
            badgeView3.setPadding(AbViewUtil.scaleTextValue(this, 15), 0, AbViewUtil.scaleTextValue(this, 15), 0);
            badgeView3.setBadgeBackgroundColor(Color.parseColor("#FFAF01"));
            badgeView3.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        }
        // Text size is given in pixels, scaled from 22 for the current screen by AbViewUtil.
        badgeView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AbViewUtil.scaleTextValue(this, 22));
        badgeView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, AbViewUtil.scaleTextValue(this, 22));
        badgeView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, AbViewUtil.scaleTextValue(this, 22));
        // keeps the layout scaler from resizing the badges again
        badgeView1.setTag("NotScale");
        badgeView2.setTag("NotScale");
        badgeView3.setTag("NotScale");
    }

    /**
     * Requests one page of orders for the given status. The title is set before the request, so it
     * changes even if the request fails, and status must be a digit 0 to 5 because it indexes
     * STATUS_TITLES. isLoad false means the page replaces the list (first load, refresh, filter
     * change, after an action); true means load-more appends it.
     */
    private void TaskGetOrderList(String status, String page, String pagesize, String user_checked, final boolean isLoad) {
        title.setText(STATUS_TITLES[Integer.parseInt(status)]);
        RequestServerManager.getInstance().handleMethodGet(this, listview, superSwipeRefresh, isLoad, Constant.getRootUrl() + "app=order&act=index", "index", RequestServerManager.getInstance().getRequestParams("app=order&act=index",
                status, page, pagesize, user_checked), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                // retval is cast to fastjson's JSONObject, turned back into text and parsed into
                // OrderAllInfo.
                JSONObject jsonObject = (JSONObject) result.getRetval();
                OrderAllInfo orderAllInfo = JSON.parseObject(jsonObject.toString(), OrderAllInfo.class);
                changeList(orderAllInfo, isLoad);
            }

            @Override
            public void onFail(int type, String errorMsg, String json) {
                // A failed request only shows the error; the list, badges and page stay as they
                // were.
                ToastUtil.showToast(errorMsg);
            }

        });
    }

    /**
     * Asks the server to mark one order finished, called from the confirm button of the finish
     * dialog. Unlike list requests it passes no list or refresh view. On success it shows the
     * server's retval as text, reloads page 1 of the current filter with the spinner on, and sets
     * RESULT_OK so the caller receives it when this activity closes.
     */
    private void TaskCompelectOrder(String orderId, String user_checked) {
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false, Constant.getRootUrl() + "app=order&act=finish_order", "finish_order", RequestServerManager.getInstance().getRequestParams("app=order&act=finish_order",
                orderId, user_checked), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                ToastUtil.showToast(result.getRetval().toString());
                TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
                superSwipeRefresh.setRefreshing(true);
                setResult(RESULT_OK);
            }

            @Override
            public void onFail(int type, String errorMsg, String json) {
                ToastUtil.showToast(errorMsg);
            }

        });
    }

    /**
     * Asks the server to cancel one order, called from the confirm button of the cancel dialog. On
     * success it shows a fixed message instead of the server's retval, reloads page 1 of the
     * current filter with the spinner on and sets RESULT_OK for the caller.
     */
    private void TaskCancleOrder(String orderId, String user_checked) {
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false, Constant.getRootUrl() + "app=order&act=cancel_order", "cancel_order", RequestServerManager.getInstance().getRequestParams("app=order&act=cancel_order",
                orderId, user_checked), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                ToastUtil.showToast("订单取消成功！");
                TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
                superSwipeRefresh.setRefreshing(true);
                setResult(RESULT_OK);
            }

            @Override
            public void onFail(int type, String errorMsg, String json) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    /**
     * Turns a parsed page into cards. A fresh load clears the list, updates the badges and resets
     * page to 2; a load-more keeps the cards and increments page, e.g. after pages 1 and 2 have
     * loaded, page is 3. Badges change only on fresh loads.
     */
    private void changeList(OrderAllInfo orderAllInfo, Boolean isLoad) {
        if (!isLoad) {
            // a fresh load holds page 1, so the next load-more asks for page 2
            page = 2;
            listview.clear();
            chageBadge(orderAllInfo.getOrder_num());
        } else {
            page++;
        }

        // Each order gets its own card and listener; the listener reads the order id back from the
        // pressed card, not from the loop variable.
        for (int i = 0; i < orderAllInfo.getOrders().size(); i++) {
            OrderItemCard orderItemCard = new OrderItemCard(OrderActivity.this);
            OrderInfo orderInfo = orderAllInfo.getOrders().get(i);
            orderItemCard.setOrderInfo(orderInfo);
            orderItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, final Card card) {
                    switch (view.getId()) {
                        // Pay opens PayOrderActivity with request code 3; a RESULT_OK reply
                        // reloads the list in onActivityResult.
                        case R.id.textView_pay:
                            Intent intent = new Intent(OrderActivity.this, PayOrderActivity.class);
                            intent.putExtra("order_id", ((OrderItemCard) card).getOrderInfo().getOrder_id());
                            OrderActivity.this.startActivityForResult(intent, 3);
                            break;
                        case R.id.textView_cancle_order:
                            // The dialog opens only when no refresh is running; during a refresh
                            // the list is about to be cleared and rebuilt, and the press is
                            // ignored.
                            if (!superSwipeRefresh.isRefreshing()) {
                                // Of the two listeners, the first only closes the dialog and the
                                // second closes it and sends the cancel request.
                                SweetDialogManager.getInstance().showDialogByWarmTitleText((GBaseActivity) getActivity(), "取消订单", "确定取消订单吗？", true,
                                        true, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                            }
                                        }, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                                TaskCancleOrder(((OrderItemCard) card).getOrderInfo().getOrder_id(), App.getInstance().getUserBean().getUser_checked());
                                            }
                                        });
                            }
                            break;
                        case R.id.textView_distribution:
                            // Same refresh check as cancel; the second listener sends the finish
                            // request after closing the dialog.
                            if (!superSwipeRefresh.isRefreshing()) {
                                SweetDialogManager.getInstance().showDialogByWarmTitleText((GBaseActivity) getActivity(), "完成订单", "确认订单完成吗？", true,
                                        true, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                            }
                                        }, new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                                TaskCompelectOrder(((OrderItemCard) card).getOrderInfo().getOrder_id(), App.getInstance().getUserBean().getUser_checked());
                                            }
                                        });
                            }
                            break;
                        case R.id.textView_comment:
                            // Review opens EvalutionOrderActivity with request code 2, handled the
                            // same way as payment.
                            Intent intent_comment = new Intent(OrderActivity.this, EvalutionOrderActivity.class);
                            intent_comment.putExtra("order_id", ((OrderItemCard) card).getOrderInfo().getOrder_id());
                            OrderActivity.this.startActivityForResult(intent_comment, 2);
                            break;
                        default:
                            break;
                    }
                }
            });
            listview.add(orderItemCard);
        }
        // Fresh loads jump back to the top; appended pages keep the current scroll position.
        if (!isLoad) {
            listview.scrollToPosition(0);
        }
    }


    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        TaskGetOrderList(status, page + "", "10", App.getInstance().getUserBean().getUser_checked(), true);
    }


    @Override
    public void Refresh(MaterialListView recyclerView) {
        TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            // The title toggles the status menu and flips the arrow between up and down.
            case R.id.linearLayout_title:
                if (linearLayout_menu.getVisibility() == View.VISIBLE) {
                    imageView_sanjiao.setImageResource(R.drawable.sanjiao_down);
                    linearLayout_menu.setVisibility(View.GONE);
                } else {
                    imageView_sanjiao.setImageResource(R.drawable.sanjiao_up);
                    linearLayout_menu.setVisibility(View.VISIBLE);
                }
                break;
            // Each menu row sets its status code, reloads page 1 with the spinner on, closes the
            // menu and resets the arrow. The codes run payment 1, received 2, evaluated 3,
            // completed 4, cancelled 5, all orders 0, which matches the order of STATUS_TITLES.
            case R.id.linearLayout_payment:
                status = "1";
                TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
                superSwipeRefresh.setRefreshing(true);
                linearLayout_menu.setVisibility(View.GONE);
                imageView_sanjiao.setImageResource(R.drawable.sanjiao_down);
                break;
            case R.id.linearLayout_received:
                status = "2";
                TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
                superSwipeRefresh.setRefreshing(true);
                linearLayout_menu.setVisibility(View.GONE);
                imageView_sanjiao.setImageResource(R.drawable.sanjiao_down);
                break;
            case R.id.linearLayout_evaluated:
                status = "3";
                TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
                superSwipeRefresh.setRefreshing(true);
                linearLayout_menu.setVisibility(View.GONE);
                imageView_sanjiao.setImageResource(R.drawable.sanjiao_down);
                break;
            case R.id.linearLayout_completed:
                status = "4";
                TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
                superSwipeRefresh.setRefreshing(true);
                linearLayout_menu.setVisibility(View.GONE);
                imageView_sanjiao.setImageResource(R.drawable.sanjiao_down);
                break;
            case R.id.linearLayout_cancle:
                status = "5";
                TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
                superSwipeRefresh.setRefreshing(true);
                linearLayout_menu.setVisibility(View.GONE);
                imageView_sanjiao.setImageResource(R.drawable.sanjiao_down);
                break;
            case R.id.linearLayout_order:
                status = "0";
                TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
                superSwipeRefresh.setRefreshing(true);
                linearLayout_menu.setVisibility(View.GONE);
                imageView_sanjiao.setImageResource(R.drawable.sanjiao_down);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 2 (review) and 3 (payment) come from the card buttons; code 4 is treated the same.
        // Any of them with RESULT_OK reloads page 1 of the current filter and passes RESULT_OK on
        // to this activity's caller.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
            superSwipeRefresh.setRefreshing(true);
            setResult(RESULT_OK);
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
            superSwipeRefresh.setRefreshing(true);
            setResult(RESULT_OK);
        }
        if (requestCode == 4 && resultCode == RESULT_OK) {
            TaskGetOrderList(status, "1", "10", App.getInstance().getUserBean().getUser_checked(), false);
            superSwipeRefresh.setRefreshing(true);
            setResult(RESULT_OK);
        }
    }


    /**
     * A null count object leaves the badges as they were. Each badge shows its count as text; it
     * is shown when the text is not exactly "0" and hidden when it is, e.g. "3" shows and "0"
     * hides.
     */
    private void chageBadge(OrderNumberInfo orderNumberInfo) {
        if (orderNumberInfo != null) {
            badgeView1.setText(orderNumberInfo.getNot_pay());
            badgeView2.setText(orderNumberInfo.getNot_Receiving());
            badgeView3.setText(orderNumberInfo.getNot_evaluate());
            if (!badgeView1.getText().toString().equals("0")) {
                badgeView1.show();
            }
            if (!badgeView2.getText().toString().equals("0")) {
                badgeView2.show();
            }
            if (!badgeView3.getText().toString().equals("0")) {
                badgeView3.show();
            }
            if (badgeView1.getText().toString().equals("0")) {
                badgeView1.hide();
            }
            if (badgeView2.getText().toString().equals("0")) {
                badgeView2.hide();
            }
            if (badgeView3.getText().toString().equals("0")) {
                badgeView3.hide();
            }
        }
    }

}
