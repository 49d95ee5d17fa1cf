/*
 * Lists health articles in a pull-to-refresh list. initView shows the last stored first page from
 * shared preferences straight away. The first visible moment then triggers a network fetch of page
 * 1 that replaces it. The page field holds the next page to request: it is reset to 2 after every
 * first-page fill and raised by one after each appended page, and loadMore sends it. Only
 * first-page results are written back to the cache.
 */
package com.example.administrator.yao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.HealthInfo;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.card.hospital.HealthCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.List;

/**
 * 健康资讯列表
 */
public class HealthFragment extends BaseFragment implements
        View.OnClickListener,
        SuperSwipeRefresh.OnRefreshReceyerListener,
        SuperSwipeRefresh.OnLoadMoreListener {
    private View holderView;

    private MaterialListView mListview;
    private SuperSwipeRefresh superSwipeRefresh;

    private boolean isRefresh = false;
    private List<HealthInfo> healthInfos;
    /**
     * This is the next page to request. It is 2 after a refresh or cache fill and 3 after one
     * load-more.
     */
    private  int page=1;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (holderView == null) {
            holderView = inflater.inflate(R.layout.template_superswiperefresh_materiallistview, container, false);
            initView();

        }

        // The reused view may still be attached to the old container, so it is detached before
        // being returned.
        ViewGroup parent = (ViewGroup) holderView.getParent();

        if (parent != null) {
            parent.removeView(holderView);
        }


        return holderView;
    }

    /**
     * 初始化界面控件
     */
    void initView() {
        superSwipeRefresh = (SuperSwipeRefresh) holderView.findViewById(R.id.superSwipeRefresh);
        // Only this list passes 5 to setPageSize, and it does so before the list is linked to the
        // swipe widget.
        superSwipeRefresh.setPageSize(5);
        mListview = (MaterialListView) holderView.findViewById(R.id.listview);
        superSwipeRefresh.setView(getActivity(), mListview);
        superSwipeRefresh.setEnableLoadMore(true);
        superSwipeRefresh.setOnLoadMoreListener(this);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        // A stored first page, if there is one, fills the list at once. The network load waits for
        // setUserVisibleHint.
        if (AbSharedUtil.getString(getActivity(), "health_cache") != null) {
            healthInfos = JSON.parseArray(AbSharedUtil.getString(getActivity(), "health_cache"), HealthInfo.class);
            fillArrayInListView(healthInfos, false, true);

        }

    }

    /**
     * 为列表提供数据源
     */
    void fillArrayInListView(List<HealthInfo> newList, boolean isLoadmore, boolean isCache) {
        // A first-page fill, from cache or network, resets page to 2, and each load-more adds one.
        // For example cache → 2, refresh → 2, load-more → 3.
        if (!isLoadmore) {
            mListview.clear();
            page=2;

        }else {
            page++;
        }

        for (int i = 0; i < newList.size(); i++) {
            HealthCard card = new HealthCard(getActivity());
            HealthInfo healthInfo = newList.get(i);
            card.setHealthInfo(healthInfo);
            mListview.add(card);
        }

        if (!isLoadmore) {
            //加载更多时不滚动到顶部
            mListview.scrollToPosition(0);

        }
    }

    /**
     * @param page       页数
     * @param isLoadMore 是否是加载更多
     */
    private void TaskGetHealthList(final String page, final boolean isLoadMore) {
        // The request is a GET to the article index action with the page number. The list, swipe
        // widget and load-more flag are passed along with it.
        RequestServerManager.getInstance().handleMethodGet(null,
                mListview, superSwipeRefresh, isLoadMore,
                Constant.getRootUrl() + "app=article&act=index",
                "index", RequestServerManager.getInstance().getRequestParams("app=article&act=index", page),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {


                JSONObject jsonObject = (JSONObject) result.getRetval();

                healthInfos = JSON.parseArray(jsonObject.getString("articles_list"), HealthInfo.class);
                // Only page-1 results overwrite the cache, stored as the raw articles_list JSON
                // string.
                if (!isLoadMore) {
                    AbSharedUtil.putString(getActivity(), "health_cache", jsonObject.getString("articles_list"));

                }
                fillArrayInListView(healthInfos, isLoadMore, false);


            }

            @Override
            public void onFail(int type, String errorMsg, String json) {
                // On failure the cards and the page counter stay as they were, so the next
                // load-more repeats the same page.
                ToastUtil.showToast(errorMsg);
            }
        });

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // The page field sets the request, and itemsCount is ignored.
        TaskGetHealthList(page+"", true);
    }

    @Override
    public void Refresh(MaterialListView recyclerView) {
        // Page 1 as a replacement, which resets page to 2 on success.
        TaskGetHealthList("1", false);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // superSwipeRefresh is null before onCreateView. An early visible hint is skipped and
        // isRefresh stays false, so a later one can still trigger the load.
        super.setUserVisibleHint(isVisibleToUser);

        // The refresh happens only once per fragment instance, the first time it is shown after
        // onCreateView.
        if (isVisibleToUser && !isRefresh && superSwipeRefresh != null) {

            // Posting runs the spinner and request after the view is attached, replacing any
            // cached cards on success.
            superSwipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    superSwipeRefresh.setRefreshing(true);
                    TaskGetHealthList("1", false);
                }
            });

            //已经刷新过一次
            isRefresh = true;

        }
    }


}
