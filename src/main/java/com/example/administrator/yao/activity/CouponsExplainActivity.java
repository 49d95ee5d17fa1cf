/*
 * Loads the coupon rules from the server and shows them as a list of description cards. onCreate
 * sets up the empty list and sends one request; the reply is parsed into a list of descriptions.
 * Each description card is followed by a spacer card, and a failed request only shows the server's
 * error message.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.CouponDesc;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;
import com.example.administrator.yao.recyclerCard.card.couponsExplain.CouponsExplainCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.ArrayList;

//优惠券说明
public class CouponsExplainActivity extends GBaseActivity {

    private MaterialListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        initView();
        // Runs once per creation, and the list is never cleared, so the cards come from this
        // single reply.
        TaskDesc(App.getInstance().getUserBean().getUser_checked());
    }

    void initView() {
        setTopTitle("优惠券说明");
        listview = (MaterialListView) findViewById(R.id.material_listview);
    }

    //优惠券说明
    private void TaskDesc(String user_checked) {
        RequestServerManager.getInstance().handleMethodGet(this, null, null
                , false, Constant.getRootUrl() + "app=goods&act=favourable_desc"
                , "favourable_desc", RequestServerManager.getInstance().
                        getRequestParams("app=goods&act=favourable_desc", user_checked)
                , BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The reply's retval must be a JSON array whose items map to CouponDesc; a
                        // parse error is not caught here.
                        ArrayList<CouponDesc> couponDescs = (ArrayList<CouponDesc>) JSON.parseArray(result.getRetval().toString(), CouponDesc.class);
                        // A single spacer, 34 scaled units high with a line above and below, is
                        // built once and added after every description card.
                        AlphaCard alphaCard = new AlphaCard(CouponsExplainActivity.this);
                        alphaCard.setItemHeight(AbViewUtil.scaleValue(CouponsExplainActivity.this, 34));
                        alphaCard.setIsNeedTopLine(true);
                        alphaCard.setIsNeedBottomLine(true);

                        // An empty array adds no cards and leaves the list blank.
                        for (int i = 0; i < couponDescs.size(); i++) {
                            CouponsExplainCard couponsExplainCard = new CouponsExplainCard(CouponsExplainActivity.this);
                            couponsExplainCard.setCouponDesc(couponDescs.get(i));
                            listview.add(couponsExplainCard);
                            listview.add(alphaCard);
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
