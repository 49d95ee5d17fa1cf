/*
 * Lists doctors in a pull-to-refresh list. In initView the last stored first page from shared
 * preferences is shown at once, then a network fetch of page 1 is posted. The page field holds the
 * next page to request: it is reset to 2 after every first-page fill, cached or fetched, and
 * raised by one after each appended page, and loadMore sends it. Each card toggles its own
 * expanded state when its button is pressed.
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
import com.example.administrator.yao.beans.DoctorInfo;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.hospital.DoctorCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.List;

/**
 * 医生列表
 */
public class DoctorFragment extends BaseFragment implements
        View.OnClickListener,
        SuperSwipeRefresh.OnRefreshReceyerListener,
        SuperSwipeRefresh.OnLoadMoreListener {
    private View holderView;

    private MaterialListView mListview;
    private SuperSwipeRefresh superSwipeRefresh;

    private boolean isRefresh = false;
    private List<DoctorInfo> doctorInfos;
    /**
     * This is the next page to request. It is 2 after a refresh and 3 after one load-more.
     */
    private int page = 1;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (holderView == null) {
            holderView = inflater.inflate(R.layout.template_superswiperefresh_materiallistview, container, false);
            initView();

        }

        // The reused view may still be attached to the old container, so it is detached before
        // being returned to the new one.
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

        mListview = (MaterialListView) holderView.findViewById(R.id.listview);
        superSwipeRefresh.setView(getActivity(), mListview);
        superSwipeRefresh.setEnableLoadMore(true);
        superSwipeRefresh.setOnLoadMoreListener(this);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        // A stored first page, if there is one, fills the list before the network answers.
        if (AbSharedUtil.getString(getActivity(), "doctor_cache") != null) {
            doctorInfos = JSON.parseArray(AbSharedUtil.getString(getActivity(), "doctor_cache"), DoctorInfo.class);
            fillArrayInListView(doctorInfos, false, true);

        }

        // This list starts its fetch when the view is built, not when it becomes visible. Posting
        // runs it after the view is attached, so the spinner can show.
        superSwipeRefresh.post(new Runnable() {

            @Override

            public void run() {

                superSwipeRefresh.setRefreshing(true);

                TaskGetDoctorList("1", false);

            }

        });
    }

    /**
     * 为列表提供数据源
     */
    void fillArrayInListView(List<DoctorInfo> newList, boolean isLoadmore, boolean isCache) {
        // Any first-page fill, from cache or network, resets page to 2, and each load-more bumps
        // it. For example refresh → 2, load-more → 3, load-more → 4.
        if (!isLoadmore) {
            mListview.clear();
            page = 2;

        } else {
            page++;
        }

        for (int i = 0; i < newList.size(); i++) {
            DoctorCard card = new DoctorCard(getActivity());

            DoctorInfo doctorInfo = newList.get(i);
            card.setDoctorInfo(doctorInfo);
            // The listener gets the pressed card, flips its isMore flag, and asks the adapter to
            // redraw all cards so the change shows.
            card.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                        @Override
                        public void onButtonPressedListener(View view, Card card) {
                            ((DoctorCard) card).setIsMore(!((DoctorCard) card).isMore());
                            mListview.getAdapter().notifyDataSetChanged();

                        }
                    });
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
    private void TaskGetDoctorList(final String page, final boolean isLoadMore) {
        // The page string and load-more flag go to RequestServerManager together with the list and
        // swipe widget.
        RequestServerManager.getInstance().handleMethodGet(null,
                mListview, superSwipeRefresh, isLoadMore,
                Constant.getRootUrl() + "app=doctor&act=index",
                "index", RequestServerManager.getInstance().getRequestParams("app=doctor&act=index", page),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {


                JSONObject jsonObject = (JSONObject) result.getRetval();

                doctorInfos = JSON.parseArray(jsonObject.getString("doctors_list"), DoctorInfo.class);
                // Only first-page results are written, as the raw doctors_list JSON, so the cache
                // holds the latest page 1 and never appended pages.
                if (!isLoadMore) {
                    AbSharedUtil.putString(getActivity(), "doctor_cache", jsonObject.getString("doctors_list"));

                }
                // isCache is false here, and the same page logic runs as for cached data.
                fillArrayInListView(doctorInfos, isLoadMore, false);


            }

            @Override
            public void onFail(int type, String errorMsg, String json) {
                // On failure fillArrayInListView is not called, so page does not advance and the
                // next load-more asks for the same page again.
                ToastUtil.showToast(errorMsg);
            }
        });

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * The page field sets the request, and itemsCount is not used.
     */
    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        TaskGetDoctorList(page + "", true);
    }

    @Override
    public void Refresh(MaterialListView recyclerView) {
        // A pull-to-refresh asks for page 1 as a replacement, which resets page to 2 on success.
        TaskGetDoctorList("1", false);

    }


}
