/*
 * Lists overseas-purchase goods as cards in a pull-to-refresh list. Both refresh and load-more
 * call the sale_goods endpoint with a type and a page number, and hand the list and swipe widget
 * to RequestServerManager along with the load-more flag. On success the goods_list array is parsed
 * into beans, which either replace the cards or are appended. The root view is inflated once and
 * reused on later onCreateView calls. The first load waits until the fragment becomes visible.
 */
package com.example.administrator.yao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.card.BuyOverseas.BuyOverseasCard;
import com.example.administrator.yao.recyclerCard.card.goodsList.GoodsListCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.List;

/**
 * 海外购商品列表
 */
public class BuyOverseasFragment extends BaseFragment implements
        SuperSwipeRefresh.OnRefreshReceyerListener,
        SuperSwipeRefresh.OnLoadMoreListener {
    /**
     * The view is kept across onCreateView calls, so it is inflated and initView runs only once
     * per fragment instance.
     */
    private View holderView;
    private MaterialListView mListview;
    private SuperSwipeRefresh superSwipeRefresh;
    private String goodsId;
    private List<GoodsListBean> goodsListBeans;
    private boolean isRefresh = false;
    private GoodsListCard card_change;
    /**
     * This flag makes sure the reused view goes through AbViewUtil.scaleContentView only once.
     */
    private Boolean isScaled=false;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (holderView == null) {
            holderView = inflater.inflate(R.layout.template_superswiperefresh_materiallistview, container, false);
            initView();
        }

        // A view returned by an earlier onCreateView may still sit in the old container. A view
        // can have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) holderView.getParent();

        if (parent != null) {
            parent.removeView(holderView);
        }
        if(!isScaled){
            AbViewUtil.scaleContentView((ViewGroup) holderView);
            isScaled=true;
        }

        return holderView;
    }

    /**
     * 初始化界面控件
     */
    void initView() {
        superSwipeRefresh = (SuperSwipeRefresh) holderView.findViewById(R.id.superSwipeRefresh);
        mListview = (MaterialListView) holderView.findViewById(R.id.listview);
        // Links the swipe widget to the list before the listeners are registered.
        superSwipeRefresh.setView(getActivity(), mListview);
        superSwipeRefresh.setEnableLoadMore(true);
        superSwipeRefresh.setOnLoadMoreListener(this);
        superSwipeRefresh.setOnRefreshReceyerListener(this);

    }

    /**
     * 为列表提供数据源
     */
    void fillArrayInListView(List<GoodsListBean> newList, boolean isLoadmore) {
        // A refresh (isLoadmore false) clears the cards first, while load-more appends after the
        // existing ones.
        if (!isLoadmore) {
            mListview.clear();
        }

        for (int i = 0; i < newList.size(); i++) {
            BuyOverseasCard card = new BuyOverseasCard(getActivity());
            card.setGoodsListBean(newList.get(i));
            mListview.add(card);
        }
    }

    /**
     * @param page 页数
     * @param isLoadMore 是否是加载更多
     */
    private void TaskGetGoodsList(String type, String page, final boolean isLoadMore) {
        // The request is a GET to the sale_goods action, with parameters built from the action,
        // type and page. The response is parsed as BaseResponse, and the callback runs with the
        // result.
        RequestServerManager.getInstance().handleMethodGet(null,
                mListview, superSwipeRefresh, isLoadMore,
                Constant.getRootUrl() + "app=goods&act=sale_goods",
                "sale_goods", RequestServerManager.getInstance().getRequestParams("app=goods&act=sale_goods", type, page),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {


                // retval is cast to a JSONObject whose goods_list field holds the array of goods.
                JSONObject jsonObject=(JSONObject)result.getRetval();

                // The field holds only the page just received, not the whole list shown.
                goodsListBeans = JSON.parseArray(jsonObject.getString("goods_list"), GoodsListBean.class);
                fillArrayInListView(goodsListBeans, isLoadMore);

            }

            @Override
            public void onFail(int type, String errorMsg, String json) {
                // On failure only a toast appears, and the shown cards stay unchanged.
                ToastUtil.showToast(errorMsg);
            }
        });

    }


    /**
     * With 20 cards shown the request asks for page 20 / 10 + 1 = 3. With 25 it also asks for page
     * 3, through integer division.
     */
    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // Every page before it came full (a short one ends load-more), so the next page follows
        // from the goods shown: 10 a page.
        TaskGetGoodsList(Constant.SystemContext.BuyOverseasType, (itemsCount / 10 + 1) + "", true);
    }

    @Override
    public void Refresh(MaterialListView recyclerView) {
        // Page 1 with isLoadMore false clears the list and fills it anew.
        TaskGetGoodsList(Constant.SystemContext.BuyOverseasType, "1", false);

    }

    /**
     * superSwipeRefresh is null until onCreateView has run. A hint arriving before that is
     * skipped, and isRefresh stays false, so a later visible hint can still load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The first visible moment after onCreateView triggers one automatic refresh.
        if (isVisibleToUser && !isRefresh && superSwipeRefresh != null) {

            // Posting defers the spinner and the request until the view's message queue runs them,
            // after it is attached.
            superSwipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    superSwipeRefresh.setRefreshing(true);
                    TaskGetGoodsList(Constant.SystemContext.BuyOverseasType, "1", false);
                }
            });

            //已经刷新过一次
            isRefresh=true;

        }
    }



}
