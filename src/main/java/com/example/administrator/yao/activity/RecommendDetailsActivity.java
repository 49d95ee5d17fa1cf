/*
 * Shows the referral details list. onCreate sets the title, creates three header cards once, then
 * requests recommend_list with the user's user_checked value. On success it parses RecommendInfo,
 * gives it to the summary card and appends cards in a fixed order: the text card, the summary
 * card, a spacer AlphaCard with a bottom line, the name header card, and then one item card per
 * list entry.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.RecommendInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;
import com.example.administrator.yao.recyclerCard.card.recommendDetails.RecommendDetailsAllCard;
import com.example.administrator.yao.recyclerCard.card.recommendDetails.RecommendDetailsItemCard;
import com.example.administrator.yao.recyclerCard.card.recommendDetails.RecommendDetailsNameCard;
import com.example.administrator.yao.recyclerCard.card.recommendDetails.RecommendDetailsTextCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

public class RecommendDetailsActivity extends GBaseActivity {

    private MaterialListView listView;

    private RecommendDetailsAllCard recommendDetailsAllCard;

    private RecommendDetailsNameCard recommendDetailsNameCard;

    private RecommendDetailsTextCard recommendDetailsTextCard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        initView();
        // initView must run first, because the success callback adds the header cards it creates
        // into listView.
        TaskGetRecommendInfo(App.getInstance().getUserBean().getUser_checked());

    }

    void initView() {
        setTopTitle("推荐明细");
        listView = (MaterialListView)findViewById(R.id.material_listview);
        recommendDetailsAllCard = new RecommendDetailsAllCard(this);
        recommendDetailsNameCard = new RecommendDetailsNameCard(this);
        recommendDetailsTextCard = new RecommendDetailsTextCard(this);
    }


    private void TaskGetRecommendInfo(String user_checked){
        // Sends a GET to the root URL plus the member/recommend_list query, tagged
        // "recommend_list", with parameters built from that query string and user_checked.
        RequestServerManager.getInstance().handleMethodGet(this, null,null, false,
                Constant.getRootUrl() + "app=member&act=recommend_list",
                "recommend_list",
                RequestServerManager.getInstance().getRequestParams("app=member&act=recommend_list",user_checked),
                BaseResponse.class,new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        RecommendInfo recommendInfo = JSON.parseObject(result.getRetval().toString(),RecommendInfo.class);
                        AlphaCard alphaCard = new AlphaCard(RecommendDetailsActivity.this);
                        // The spacer's height is 44 passed through AbViewUtil.scaleValue for this
                        // activity, not a raw pixel count.
                        alphaCard.setItemHeight(AbViewUtil.scaleValue(RecommendDetailsActivity.this,44));
                        alphaCard.setIsNeedBottomLine(true);

                        // Only the summary card receives the parsed data; the text and name cards
                        // are added exactly as initView built them.
                        recommendDetailsAllCard.setRecommendInfo(recommendInfo);
                        listView.add(recommendDetailsTextCard);
                        listView.add(recommendDetailsAllCard);
                        listView.add(alphaCard);
                        listView.add(recommendDetailsNameCard);
                        // One item card is appended per entry after the four header rows: an empty
                        // list shows only the headers, and three entries give seven cards in
                        // total.
                        for(int i = 0;i < recommendInfo.getList().size();i++ ){
                            RecommendDetailsItemCard recommendDetailsItemCard = new RecommendDetailsItemCard(RecommendDetailsActivity.this);
                            recommendDetailsItemCard.setListEntity(recommendInfo.getList().get(i));
                            listView.add(recommendDetailsItemCard);

                        }
                    }

                    // On failure the list stays empty and the server's message is shown.
                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
