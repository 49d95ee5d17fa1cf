/*
 * Runs the shop home page as a pull-to-refresh card list whose sections fill in from four
 * independent server requests. loadAll sets loadingCount and fires the requests. In a full load,
 * each callback updates its card, places or removes it through showCard, refreshActivity or
 * mListview.remove, and calls loadEnd, which stops the spinner once the count reaches zero. The
 * view and cards are built once and kept in fields, so a returning fragment reuses the same list.
 * The flash-sale countdown is cancelled before each refresh of that card and on destroy, and its
 * end arrives over EventBus to reload that section alone.
 */
package com.example.administrator.yao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.ActivityActivity;
import com.example.administrator.yao.activity.GoodsListActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.PanicBuyingActivity;
import com.example.administrator.yao.activity.RecommendActivity;
import com.example.administrator.yao.activity.SearchGoodsActivity;
import com.example.administrator.yao.beans.ADInfo;
import com.example.administrator.yao.beans.ActivityInfo;
import com.example.administrator.yao.beans.PanicBuyingIndexInfo;
import com.example.administrator.yao.beans.ShoppingItemBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingBannerCard;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingClassifyCard;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingImageCard;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingShareAndSaleCard;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingSnapUpCard;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingTextCard;
import com.example.administrator.yao.recyclerCard.cardView.shopping.ShoppingSnapUpCardView;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 商城首页: search entry, banner, categories, flash-sale teaser, share and sale entries, and the
 * activity banners, each section loaded from the server on its own.
 */
public class ShoppingFragment extends BaseFragment implements SuperSwipeRefresh.OnRefreshReceyerListener, View.OnClickListener {

    /**
     * Number of requests one full load sends (banner, categories, flash sale, activities).
     */
    private static final int LOAD_REQUESTS = 4;

    /**
     * Built on the first onCreateView and kept for the fragment's life, so the cards and their
     * data survive the view being torn down and recreated.
     */
    private View holderView;  //保持当前view
    private SuperSwipeRefresh superSwipeRefresh;  //刷新类
    private MaterialListView mListview;
    /**
     * Makes the scaling run only once for the kept holderView, not on each onCreateView.
     */
    private boolean isScaled;
    /**
     * Requests of the current full load still out; the spinner stops when it reaches 0.
     */
    private int loadingCount;

    /*首页各部分, in list order; a section is in the list only once it has something to show*/
    private ShoppingBannerCard bannerCard;
    private ShoppingClassifyCard classifyCard;
    private ShoppingSnapUpCard snapUpCard;
    private ShoppingShareAndSaleCard shareAndSaleCard;
    private ShoppingTextCard textCard;
    /**
     * Holds exactly the activity image cards currently in the list; refreshActivity removes and
     * clears them before rebuilding.
     */
    private List<ShoppingImageCard> imageCards = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole life, not just while its view exists.
        super.onCreate(savedInstanceState);
        // The flash-sale card posts its goods on EventBus when its countdown ends.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (holderView != null) {
            // A kept view may still be attached to the previous container, and a view can have
            // only one parent, so it is detached before being returned again.
            ViewGroup parent = (ViewGroup) holderView.getParent();
            if (parent != null) {
                parent.removeView(holderView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            holderView = inflater.inflate(R.layout.fragment_shopping, container, false);
            initView();
        }

        if (!isScaled) {
            AbViewUtil.scaleContentView((ViewGroup) holderView);
            isScaled = true;
        }

        return holderView;
    }

    void initView() {
        holderView.findViewById(R.id.linearLayout_search).setOnClickListener(this);
        superSwipeRefresh = (SuperSwipeRefresh) holderView.findViewById(R.id.superSwipeRefresh);
        mListview = (MaterialListView) holderView.findViewById(R.id.listview);
        // Only pull-down refresh is used; there is no paging, so load more is turned off and
        // Refresh below restarts a full load.
        superSwipeRefresh.setView(getActivity(), mListview);
        superSwipeRefresh.setEnableLoadMore(false);
        superSwipeRefresh.setOnRefreshReceyerListener(this);

        // The banner, category and flash-sale cards are created here but not added; showCard
        // inserts each one only once its request brings something to show.
        bannerCard = new ShoppingBannerCard(getActivity());
        classifyCard = new ShoppingClassifyCard(getActivity());

        snapUpCard = new ShoppingSnapUpCard(getActivity());
        snapUpCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                startActivity(new Intent(getActivity(), PanicBuyingActivity.class));
            }
        });

        shareAndSaleCard = new ShoppingShareAndSaleCard(getActivity());
        shareAndSaleCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                if (view.getId() == R.id.linearLayout_share) {
                    // 邀请有礼 needs a user, as in the user centre.
                    if (App.getInstance().getUserBean() != null) {
                        startActivity(new Intent(getActivity(), RecommendActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginAndRegisterActivity.class));
                    }
                } else {
                    // 限时特惠: the recommended sale list (app=goods&act=sale_goods, type 1).
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("type", Constant.SystemContext.RecommendType);
                    intent.putExtra("cate_name", "限时特惠");
                    startActivity(intent);
                }
            }
        });
        // The share and sale card gets no data from the server, so it is the one section added up
        // front; showCard places the other sections before it.
        mListview.add(shareAndSaleCard);

        textCard = new ShoppingTextCard(getActivity());

        // loadAll is posted rather than called, so it runs on the main thread after initView and
        // onCreateView have returned.
        superSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                loadAll();
            }
        });
    }

    /**
     * Reloads every section; each one keeps what it shows when its request fails.
     */
    void loadAll() {
        superSwipeRefresh.setRefreshing(true);
        // The count must match the requests below that call loadEnd during a full load;
        // TaskGetSnapUp counts only because isLoad is true here.
        loadingCount = LOAD_REQUESTS;
        TaskGetBanner();
        TaskGetClassify();
        TaskGetSnapUp(true);
        TaskGetActivity();
    }

    /**
     * One request of the full load has ended, whatever its outcome.
     */
    void loadEnd() {
        // The guard keeps the count at zero rather than negative; for example, four answers take
        // it 4, 3, 2, 1, 0, and only the last stops the spinner.
        if (loadingCount > 0) {
            loadingCount--;
            if (loadingCount == 0) {
                superSwipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * 轮播图
     */
    private void TaskGetBanner() {
        RequestServerManager.getInstance().handleMethodGet(null, null, null, false,
                Constant.getRootUrl() + Constant.Action.Action_Banner, Constant.SystemContext.Banner_Act,
                RequestServerManager.getInstance().getRequestParams(Constant.Action.Action_Banner, Constant.SystemContext.Banner_Act),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        List<ADInfo> adInfos = JSON.parseArray(String.valueOf(result.getRetval()), ADInfo.class);
                        // A missing or empty list takes the banner out, so a page that showed
                        // banners loses them when the server stops sending any.
                        if (adInfos != null && adInfos.size() > 0) {
                            // The banner view casts the list to ArrayList.
                            bannerCard.setADList(new ArrayList<>(adInfos));
                            showCard(bannerCard);
                        } else {
                            mListview.remove(bannerCard);
                        }
                        loadEnd();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // A failed request leaves the banner as it was and still counts toward
                        // stopping the spinner.
                        loadEnd();
                    }
                });
    }

    /**
     * 首页分类 (recommended categories only)
     */
    private void TaskGetClassify() {
        RequestServerManager.getInstance().handleMethodGet(null, null, null, false,
                Constant.getRootUrl() + Constant.Action.Action_Tabulation, Constant.SystemContext.Tabulation_Act,
                RequestServerManager.getInstance().getRequestParams(Constant.Action.Action_Tabulation, Constant.SystemContext.Tabulation_Act, "1"),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        List<ShoppingItemBean> itemBeans = JSON.parseArray(String.valueOf(result.getRetval()), ShoppingItemBean.class);
                        if (itemBeans != null && itemBeans.size() > 0) {
                            classifyCard.setShoppingItemBeans(itemBeans);
                            showCard(classifyCard);
                        } else {
                            // As with the banner, an empty answer removes a category card shown
                            // earlier.
                            mListview.remove(classifyCard);
                        }
                        loadEnd();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        loadEnd();
                    }
                });
    }

    /**
     * 首页抢购
     *
     * @param isLoad true when part of a full load, false when only this section reloads
     */
    private void TaskGetSnapUp(final boolean isLoad) {
        RequestServerManager.getInstance().handleMethodGet(null, null, null, false,
                Constant.getRootUrl() + Constant.Action.Action_spike_index, Constant.SystemContext.Spike_Index_Act,
                RequestServerManager.getInstance().getRequestParams(Constant.Action.Action_spike_index),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        PanicBuyingIndexInfo info = null;
                        // A null or blank retval leaves info null, which refreshSnapUp treats as
                        // no flash sale and uses to remove the card.
                        if (result.getRetval() != null && !TextUtils.isEmpty(result.getRetval().toString())) {
                            info = JSON.parseObject(result.getRetval().toString(), PanicBuyingIndexInfo.class);
                        }
                        refreshSnapUp(info);
                        // Only a full load counted this request; a reload started by the countdown
                        // event must not lower loadingCount.
                        if (isLoad) {
                            loadEnd();
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // The server answering that no flash sale is running or coming takes the
                        // teaser out; a network failure leaves it as it is.
                        if (type == RequestServer.RESULT_FALSE) {
                            refreshSnapUp(null);
                        }
                        if (isLoad) {
                            loadEnd();
                        }
                    }
                });
    }

    /**
     * 活动图片 (those the server marks for the home page)
     */
    private void TaskGetActivity() {
        RequestServerManager.getInstance().handleMethodGet(null, null, null, false,
                Constant.getRootUrl() + "app=activity&act=index", "index",
                RequestServerManager.getInstance().getRequestParams("app=activity&act=index"),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        List<ActivityInfo.ActivityInfoEntity> newList = JSON.parseArray(String.valueOf(result.getRetval()), ActivityInfo.ActivityInfoEntity.class);
                        // The list may be null here; refreshActivity then only clears the old
                        // images and the caption.
                        refreshActivity(newList);
                        loadEnd();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        loadEnd();
                    }
                });
    }

    /**
     * Shows the flash-sale goods with a countdown to its start or end; no goods takes the card out.
     */
    void refreshSnapUp(PanicBuyingIndexInfo info) {
        // The old countdown must not run on, or its end would reload the section again.
        cancelSnapUpTime();
        // No goods id means there is nothing to show, so the card leaves the list after its
        // countdown has already been cancelled above.
        if (info == null || TextUtils.isEmpty(info.getGoods_id())) {
            mListview.remove(snapUpCard);
            return;
        }
        long curTime = info.getCur_time();
        // The start and end times arrive as strings and must hold whole numbers, or parseLong
        // throws NumberFormatException out of this callback.
        long startTime = Long.parseLong(info.getStart_time());
        long endTime = Long.parseLong(info.getEnd_time());
        // For example, cur 1000, start 1600 and end 5000 give 距开始 with 600 left; cur 2000 gives
        // 距结束 with 3000 left; cur 6000 gives 已结束 with 0.
        if (curTime < startTime) {
            snapUpCard.setState("距开始");
            snapUpCard.setTime(startTime - curTime);
        } else if (curTime < endTime) {
            snapUpCard.setState("距结束");
            snapUpCard.setTime(endTime - curTime);
        } else {
            snapUpCard.setState("已结束");
            snapUpCard.setTime(0);
        }
        snapUpCard.setPanicBuyingIndexInfo(info);
        // Lets the view start the new countdown when it rebuilds.
        snapUpCard.setIsChange(false);
        // Rebuilds the card if it is already listed; otherwise inserts it after any listed banner
        // and category cards and before the share card.
        showCard(snapUpCard);
    }

    /**
     * Replaces the activity images, under the caption card; none takes the caption out too.
     */
    void refreshActivity(List<ActivityInfo.ActivityInfoEntity> newList) {
        // Every old image card leaves the list first, so a refresh never shows images twice or
        // keeps ones the server dropped.
        for (int i = 0; i < imageCards.size(); i++) {
            mListview.remove(imageCards.get(i));
        }
        imageCards.clear();
        // The caption goes too and comes back below only if at least one image is kept.
        mListview.remove(textCard);
        if (newList == null) {
            return;
        }
        for (int i = 0; i < newList.size(); i++) {
            // Only entries whose is_index is exactly the string 1 become cards; for example,
            // is_index values 1, 0, 1 give two image cards.
            if (!"1".equals(newList.get(i).getIs_index())) {
                continue;
            }
            ShoppingImageCard imageCard = new ShoppingImageCard(getActivity());
            imageCard.setActivityInfoEntity(newList.get(i));
            imageCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    // The entity is read from the pressed card, not captured from the loop, so
                    // each card opens its own activity.
                    ActivityInfo.ActivityInfoEntity activityInfoEntity = ((ShoppingImageCard) card).getActivityInfoEntity();
                    Intent intent = new Intent(getActivity(), ActivityActivity.class);
                    intent.putExtra("activity_id", activityInfoEntity.getActivity_id());
                    intent.putExtra("activity_name", activityInfoEntity.getActivity_name());
                    startActivity(intent);
                }
            });
            imageCards.add(imageCard);
        }
        // The caption and the images are the last sections, so they go to the end.
        if (imageCards.size() > 0) {
            mListview.add(textCard);
            for (int i = 0; i < imageCards.size(); i++) {
                mListview.add(imageCards.get(i));
            }
        }
    }

    /**
     * Rebuilds a section card already in the list, or inserts it after the sections before it,
     * so the page keeps its order whichever answer comes first.
     */
    void showCard(Card card) {
        MaterialListAdapter adapter = (MaterialListAdapter) mListview.getAdapter();
        // getPosition gives a negative value for a card not in the list, which is the insert case
        // below.
        int position = adapter.getPosition(card);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
            return;
        }
        // Only the four upper sections are ranked; the caption and image cards are appended by
        // refreshActivity instead.
        Card[] sections = {bannerCard, classifyCard, snapUpCard, shareAndSaleCard};
        int index = 0;
        // Counts the listed sections that come before the card. For example, with only the share
        // card listed, classify gets index 0; snap-up then counts classify and gets 1, still
        // before the share card; the banner stops at once and gets 0.
        for (int i = 0; i < sections.length && sections[i] != card; i++) {
            if (adapter.getPosition(sections[i]) >= 0) {
                index++;
            }
        }
        mListview.add(index, card);
    }

    void cancelSnapUpTime() {
        // The card has no view until the list has built one, and only then is there a countdown to
        // cancel.
        if (snapUpCard != null && snapUpCard.getView() != null) {
            ((ShoppingSnapUpCardView) snapUpCard.getView()).cancel();
        }
    }

    /**
     * The flash-sale countdown has ended: the teaser reloads to show the next state.
     */
    public void onEventMainThread(PanicBuyingIndexInfo info) {
        // false keeps this reload out of loadingCount, so it never calls loadEnd for a spinner
        // that a full load started.
        TaskGetSnapUp(false);
    }

    @Override
    public void Refresh(MaterialListView recyclerView) {
        // A pull restarts all four requests and the spinner count.
        loadAll();
    }

    @Override
    public void onClick(View v) {
        // Only the search bar is registered with this listener, so no other id needs handling.
        switch (v.getId()) {
            case R.id.linearLayout_search:
                startActivity(new Intent(getActivity(), SearchGoodsActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate, so no event reaches the fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        // Stops the flash-sale countdown so it cannot run out and post its reload event after the
        // fragment is gone.
        cancelSnapUpTime();
    }
}
