/*
 * Shows the list of opened service areas as expandable cards, with at most one card expanded after
 * any press. onCreate sets the layout, title and list view, then requests the area list once. On
 * success, each ExpandAreaInfo becomes a collapsed OpenAreaItemCard appended to the list, and each
 * card's button collapses every card before toggling the pressed one. On failure, the server's
 * error message is shown as a toast.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.ExpandAreaInfo;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.openArea.OpenAreaItemCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.ArrayList;

public class OpenAreaActivity extends GBaseActivity {

    private MaterialListView listView;

    /**
     * Holds the most recent successful response.
     */
    private BaseResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        initView();
        // false marks this as a first load rather than a load-more; this activity is passed as the
        // request's context.
        TaskGetAddressList(false);
    }

    private void initView() {
        setTopTitle(R.string.area_has_been_opened);
        listView = (MaterialListView) findViewById(R.id.material_listview);
    }

    private void TaskGetAddressList(boolean isLoadMore)
    {
        String serviceName = Constant.getRootUrl() + "app=open_area&act=index";
        RequestServerManager.getInstance().handleMethodGet(this, null, null, isLoadMore, serviceName, "index", RequestServerManager.getInstance().getRequestParams("app=open_area&act=index"), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                response = result;
                // The retval is parsed as a JSON array of areas; an empty array adds no cards and
                // leaves the list blank.
                ArrayList<ExpandAreaInfo> expandAreaInfos = (ArrayList<ExpandAreaInfo>) JSON.parseArray(result.getRetval().toString(), ExpandAreaInfo.class);
                for (int i = 0; i < expandAreaInfos.size(); i++) {
                    OpenAreaItemCard openAreaItemCard = new OpenAreaItemCard(OpenAreaActivity.this);
                    openAreaItemCard.setIsShow(false);
                    openAreaItemCard.setExpandAreaInfo(expandAreaInfos.get(i));
                    openAreaItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                        @Override
                        public void onButtonPressedListener(View view, Card card) {
                            OpenAreaItemCard thisCard = (OpenAreaItemCard) card;
                            // Read before the loop below resets every card, including this one, so
                            // the toggle uses the state before the press. Example: pressing an
                            // open card leaves all cards closed; pressing a closed card leaves it
                            // as the only open one.
                            boolean thisIsShow = thisCard.isShow();
                            for (int i = 0; i < ((MaterialListAdapter) listView.getAdapter()).getAllList().size(); i++)
                            {
                                OpenAreaItemCard openAreaItemCard = (OpenAreaItemCard) ((MaterialListAdapter) listView.getAdapter()).getCard(i);
                                openAreaItemCard.setIsShow(false);
                            }
                            if (thisIsShow) {
                                thisCard.setIsShow(false);
                            } else {
                                thisCard.setIsShow(true);
                            }
                            // One notifyDataSetChanged redraws all cards after their flags change.
                            listView.getAdapter().notifyDataSetChanged();
                        }
                    });
                    // Cards are appended in the order the server returned them.
                    listView.add(openAreaItemCard);
                }
            }

            @Override
            public void onFail(int type, String errorMsg, String json) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

}
