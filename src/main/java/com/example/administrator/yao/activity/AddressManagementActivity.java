/*
 * Lists the signed-in user's addresses below a fixed head card and reloads them on
 * pull-to-refresh. onCreate posts the first load to the refresh view so the spinner shows while
 * TaskGetAddressList runs. A successful response is parsed into addressInfos, and refreshList
 * rebuilds the cards from it. The same request is repeated by the Refresh callback and when a
 * result with request code 1 comes back as RESULT_OK. The "flag" intent extra is passed on to
 * every item card.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.AddressInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.card.AddressManagement.AddressManagementHeadCard;
import com.example.administrator.yao.recyclerCard.card.AddressManagement.AddressManagementItemCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.List;

/**
 * 地址管理的Activity
 */
public class AddressManagementActivity extends GBaseActivity implements SuperSwipeRefresh.OnRefreshReceyerListener {
    private MaterialListView listview;
    private SuperSwipeRefresh superSwipeRefresh;

    /**
     * Created once in initView and re-added after each clear, so the head card always stays first.
     */
    private AddressManagementHeadCard addressManagementHeadCard;


    /**
     * Stays null until the first successful response; refreshList reads it, so it is only called
     * from onSuccess.
     */
    private List<AddressInfo> addressInfos;
    /**
     * flag:标识符,传给每个地址条目
     */

    private String flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_address_management);
        initView();
        // post queues the runnable on the refresh view, so the spinner and first request start
        // after onCreate returns.
        superSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                superSwipeRefresh.setRefreshing(true);
                // Expects a signed-in user, since user_checked is read straight from
                // getUserBean().
                TaskGetAddressList(App.getInstance().getUserBean().getUser_checked(), false);
            }
        });

    }

    void initView() {
        setTopTitle(R.string.address_management);
        flag=getIntent().getStringExtra("flag");
        listview = ((MaterialListView) findViewById(R.id.listview));
        superSwipeRefresh = (SuperSwipeRefresh) findViewById(R.id.superSwipeRefresh);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        /**
         * 添加一个HeadCard
         */
         addressManagementHeadCard = new AddressManagementHeadCard(AddressManagementActivity.this);
         listview.add(addressManagementHeadCard);


    }

    void refreshList() {
        // clear also removes the head card, so it is added back before the items.
        listview.clear();
        listview.add(addressManagementHeadCard);
        // An empty response leaves only the head card in the list.
        if (addressInfos.size() != 0) {
            for (int i = 0; i < addressInfos.size(); i++) {
                AddressManagementItemCard addressManagementItemCard = new AddressManagementItemCard(AddressManagementActivity.this);
                addressManagementItemCard.setAddressInfo(addressInfos.get(i));
                addressManagementItemCard.setFlag(flag);
                listview.add(addressManagementItemCard);
            }
        }
    }

    private void TaskGetAddressList(String user_checked,final boolean isLoadMore) {
        // Passes the list and refresh view to handleMethodGet with no activity; every caller here
        // passes isLoadMore as false, so each load replaces the whole list.
        RequestServerManager.getInstance().handleMethodGet(null,listview , superSwipeRefresh,isLoadMore, Constant.getRootUrl() + "app=address&act=index", "index", RequestServerManager.getInstance().getRequestParams("app=address&act=index", user_checked), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                // The retval is cast to a fastjson array, then serialized and parsed again into
                // AddressInfo objects.
                JSONArray jsonArray = (JSONArray) result.getRetval();
                addressInfos = JSON.parseArray(jsonArray.toString(), AddressInfo.class);
                refreshList();
            }

            @Override
            public void onFail(int type, String errorMsg, String json) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    @Override
    public void Refresh(MaterialListView recyclerView) {
        // Pull-to-refresh reloads the whole address list for the current user.
        TaskGetAddressList(App.getInstance().getUserBean().getUser_checked(), false);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 returning RESULT_OK reloads the list, turning the spinner on first;
        // every other result is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            superSwipeRefresh.setRefreshing(true);
            TaskGetAddressList(App.getInstance().getUserBean().getUser_checked(), false);
        }

    }
}
