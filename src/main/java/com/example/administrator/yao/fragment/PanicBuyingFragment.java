/*
 * Shows the goods of one flash-sale session, picked by the "spike_id" argument, in a
 * pull-to-refresh card list with an optional banner card on top and a back-to-top button that
 * fades by scroll distance. The first time the fragment becomes visible, setUserVisibleHint starts
 * a load; pull-to-refresh (Refresh) repeats it. Each load requests the goods and, until a banner
 * response has arrived, the activity list. The goods response goes to fillArrayInListView, which
 * stops the old countdown timers and rebuilds the list as banner, one countdown card, then one
 * card per item. A buy press adds to the cart for a logged-in user or opens login otherwise.
 */
package com.example.administrator.yao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.activity.ActivityActivity;
import com.example.administrator.yao.activity.GBaseActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.PanicBuyingActivity;
import com.example.administrator.yao.beans.ActivityInfo;
import com.example.administrator.yao.beans.PanicBuyingGoodsInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.ImageCard;
import com.example.administrator.yao.recyclerCard.card.PanicBuying.PanicBuyingCard;
import com.example.administrator.yao.recyclerCard.card.PanicBuying.PanicBuyingTimeCard;
import com.example.administrator.yao.recyclerCard.cardView.PanicBuying.PanicBuyingTimeCardView;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.HashMap;
import java.util.List;

/**
 * 不同的休息的fragment
 */
public class PanicBuyingFragment extends BaseFragment implements SuperSwipeRefresh.OnRefreshReceyerListener, SuperSwipeRefresh.OnScroll, View.OnClickListener {


    /**
     * Inflated once and reused on every later onCreateView.
     */
    private View holderView;  //保持当前view
    /**
     * Volatile, as setUserVisibleHint may wait on another thread for initView to set it.
     */
    private volatile SuperSwipeRefresh superSwipeRefresh;  //刷新类
    private ImageView imageView_to_top;
    private MaterialListView mListview;
    /**
     * Vertical scroll in pixels accumulated from onScrolled since the last back-to-top click;
     * compared against a scaled threshold to show or hide the button.
     */
    private int total = 0;
    /**
     * True while either fade animation runs, so onScrolled does not start another animation on top
     * of it.
     */
    private boolean isStop;
    private boolean isScaled;
    /**
     * Set once the first automatic load is scheduled, so later visibility changes do not reload.
     */
    private boolean isRefresh;
    private PanicBuyingGoodsInfo goodsInfo;
    /**
     * Extra add-to-cart parameters; shared by all buy buttons, so it is cleared and refilled on
     * each press.
     */
    private HashMap<String, String> map = new HashMap<>();
    private String spike_id;
    private AlphaAnimation fadeOutAnimation;
    private AlphaAnimation fadeInAnimation;
    /**
     * Cleared by refreshActivity on any successful banner response, even one with no usable entry;
     * a failed request leaves it true so the next refresh retries.
     */
    private boolean isNeedActivity = true;  //判断是否需要刷新广告，默认需要刷新
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so the reused view is detached before being returned.
        if (holderView != null) {
            ViewGroup parent = (ViewGroup) holderView.getParent();
            if (parent != null) {
                parent.removeView(holderView);
            }
        } else {
            holderView = inflater.inflate(R.layout.fragment_panic_buying, container, false);
            initView();
            // Read only on first inflation; the fragment must be created with arguments that hold
            // "spike_id".
            spike_id = getArguments().getString("spike_id");
        }

        if (!isScaled) {
            AbViewUtil.scaleContentView((ViewGroup) holderView);
            isScaled = true;
        }

        return holderView;
    }

    void initView() {
        superSwipeRefresh = (SuperSwipeRefresh) holderView.findViewById(R.id.superSwipeRefresh);
        superSwipeRefresh.setPageSize(10);
        imageView_to_top = (ImageView) holderView.findViewById(R.id.imageView_to_top);
        imageView_to_top.setVisibility(View.GONE);
        mListview = (MaterialListView) holderView.findViewById(R.id.listview);
        superSwipeRefresh.setView(getActivity(), mListview);
        // Only pull-to-refresh is enabled; the whole session list comes back from one request.
        superSwipeRefresh.setEnableLoadMore(false);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        superSwipeRefresh.setOnScroll(this);
        imageView_to_top.setOnClickListener(this);

        //向上的渐变动画
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Blocks onScrolled from starting another fade until this one ends.
                isStop = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isStop = false;
                // Visibility flips only at the end of the fade, and onScrolled reads it to decide
                // the next animation.
                imageView_to_top.setVisibility(View.GONE);
            }
        });

        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(300);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isStop = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isStop = false;
                // Marks the button shown once the fade-in completes, which is the state onScrolled
                // checks before fading it out.
                imageView_to_top.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 刷新
     */
    private void TaskGetGoodsList(String spike_id) {
        // The list and refresh view are passed in so the request manager can drive the refresh
        // indicator; a failure shows the server's message and the list keeps its old cards.
        RequestServerManager.getInstance().handleMethodGet(null, mListview, superSwipeRefresh, false
                , Constant.getRootUrl() + "app=spike&act=get_goods", "get_goods",
                RequestServerManager.getInstance().getRequestParams("app=spike&act=get_goods", spike_id),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        Log.i("this_is_fragment",result.toString());
                        // The retval payload is parsed into the session's goods and stored in
                        // goodsInfo before the list is rebuilt from it.
                        goodsInfo = JSON.parseObject(result.getRetval().toString(), PanicBuyingGoodsInfo.class);

                        fillArrayInListView(goodsInfo);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /**
     * 添加购物车
     *
     * @param goodsId
     * @param quantity
     * @param userChecked
     * @param url
     */
    protected void TaskAddCart(String goodsId, String quantity, String userChecked, HashMap<String, String> mapString, final String url) {
        // The host activity is cast to GBaseActivity and must be one; mapString carries the
        // spike_id of the pressed card.
        RequestServerManager.getInstance().handleMethodGet((GBaseActivity) getActivity(), null, null, false
                , Constant.getRootUrl() + "app=cart&act=add", "add",
                RequestServerManager.getInstance().getRequestParams("app=cart&act=add", null, mapString, goodsId, quantity, userChecked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Only a PanicBuyingActivity host plays the add-to-cart animation, using
                        // the item's image url.
                        if (PanicBuyingActivity.class.isInstance(getActivity())) {
                            ((PanicBuyingActivity) getActivity()).startAnim(url);
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /**
     * 获取ActivityList
     */
    protected void TaskActivity() {
        // No list or refresh view is passed, so the banner loads independently of the refresh
        // indicator.
        RequestServerManager.getInstance().handleMethodGet(null, null, null, false, Constant.getRootUrl() + "app=activity&act=index", "index",
                RequestServerManager.getInstance().getRequestParams("app=activity&act=index"), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        List<ActivityInfo.ActivityInfoEntity> newList = JSON.parseArray(result.getRetval().toString(), ActivityInfo.ActivityInfoEntity.class);
                        refreshActivity(newList);
                    }

                    // Left empty: isNeedActivity stays true, so the next refresh requests the
                    // banner again.
                    @Override
                    public void onFail(int type, String errorMsg, String json) {

                    }
                });
    }

    //设置广告轮播
    private ImageCard imageCard;

    /**
     * The flag is cleared first, so any successful response stops later banner requests. If a
     * banner card already exists nothing changes; otherwise the first entry whose to_spike is "1"
     * becomes the banner and the loop stops.
     */
    void refreshActivity(List<ActivityInfo.ActivityInfoEntity> newList) {
        isNeedActivity = false;
        if (imageCard == null) {
            for (int i = 0; i < newList.size(); i++) {
                if (newList.get(i).getTo_spike().equals("1")) {
                    final ActivityInfo.ActivityInfoEntity activityInfoEntity = newList.get(i);
                    imageCard = new ImageCard(getActivity());
                    imageCard.setUrl(newList.get(i).getBanner());
                    // The height keeps the banner's aspect ratio with integer division, e.g.
                    // screen 1080 and banner 750x300 give 1080*300/750 = 432; a width of 0 skips
                    // sizing.
                    if (Integer.parseInt(activityInfoEntity.getBanner_width()) != 0) {
                        imageCard.setWidth(App.getInstance().screenWidth);
                        imageCard.setHeight(App.getInstance().screenWidth * Integer.parseInt(activityInfoEntity.getBanner_height())
                                / Integer.parseInt(activityInfoEntity.getBanner_width()));
                    }
                    imageCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                        @Override
                        public void onButtonPressedListener(View view, Card card) {
                            Intent intent = new Intent(getActivity(), ActivityActivity.class);
                            intent.putExtra("activity_id", activityInfoEntity.getActivity_id());
                            intent.putExtra("activity_name", activityInfoEntity.getActivity_name());
                            startActivity(intent);
                        }
                    });
                    // Inserted at position 0 so the banner sits above the goods already in the
                    // list.
                    mListview.add(0, imageCard);
                    break;
                }
            }
        }
    }

    /**
     * 刷新添加数组
     *
     * @param panicBuyingGoodsInfo 传过来的数组
     */
    void fillArrayInListView(PanicBuyingGoodsInfo panicBuyingGoodsInfo) {
        //取消倒计时
        if (!panicBuyingGoodsInfo.getSpike_list().isEmpty()) {
            Log.i("this_is_time",panicBuyingGoodsInfo.getCur_time() + "/" + panicBuyingGoodsInfo.getSpike_list().get(0).getEnd_time());
        }
        // Each countdown card's timer is cancelled before the list is cleared.
        for (int i = 0; i < mListview.getAdapter().getItemCount(); i++) {
            if (PanicBuyingTimeCard.class.isInstance(((MaterialListAdapter) mListview.getAdapter()).getCard(i))) {
                ((PanicBuyingTimeCardView) ((PanicBuyingTimeCard) ((MaterialListAdapter) mListview.getAdapter()).getCard(i)).getView()).cancelTime();
                mListview.remove(((MaterialListAdapter) mListview.getAdapter()).getCard(i));
            }
        }
        mListview.clear();
        // The banner is kept in imageCard, so it is re-added first and survives every refresh.
        if(imageCard!=null){
            mListview.add(imageCard);
        }

        for (int i = 0; i < panicBuyingGoodsInfo.getSpike_list().size(); i++) {
            // Only the first entry adds a countdown card, placed before its goods card and timed
            // from that entry's start and end.
            if (i == 0) {
                Log.i("aaaaaaaabbc","11");
                final PanicBuyingTimeCard panicBuyingTimeCard = new PanicBuyingTimeCard(getActivity());
                panicBuyingTimeCard.setDate(App.formatData("yyyy年-MM月-dd日", Long.parseLong(panicBuyingGoodsInfo.getSpike_list().get(i).getStart_time())));
                // Strictly between start and end, the card counts down to the end; before start,
                // to the start; otherwise, including equality with start or end, the session is
                // shown as over with start minus now. Example: start 1000, end 2000, now 1500
                // gives 500 until end; now 500 gives 500 until start; now 2500 gives -1500.
                if ((panicBuyingGoodsInfo.getCur_time() < Long.parseLong(panicBuyingGoodsInfo.getSpike_list().get(i).getEnd_time())) && (panicBuyingGoodsInfo.getCur_time() > Long.parseLong(panicBuyingGoodsInfo.getSpike_list().get(i).getStart_time()))) {
                    panicBuyingTimeCard.setTime(Long.parseLong(panicBuyingGoodsInfo.getSpike_list().get(i).getEnd_time()) - panicBuyingGoodsInfo.getCur_time());
                    panicBuyingTimeCard.setThisTitle("距结束");
                    mListview.add(panicBuyingTimeCard);
                } else if (panicBuyingGoodsInfo.getCur_time() < Long.parseLong(panicBuyingGoodsInfo.getSpike_list().get(i).getStart_time())) {
                    panicBuyingTimeCard.setTime(Long.parseLong(panicBuyingGoodsInfo.getSpike_list().get(i).getStart_time()) - panicBuyingGoodsInfo.getCur_time());
                    panicBuyingTimeCard.setThisTitle("距开始");
                    mListview.add(panicBuyingTimeCard);
                } else {
                    panicBuyingTimeCard.setTime(Long.parseLong(panicBuyingGoodsInfo.getSpike_list().get(i).getStart_time()) - panicBuyingGoodsInfo.getCur_time());
                    panicBuyingTimeCard.setThisTitle("已结束");
                    mListview.add(panicBuyingTimeCard);

                }
            }

            PanicBuyingCard card = new PanicBuyingCard(getActivity());
            card.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    // Presses on cards that report they cannot be bought are ignored. A logged-in
                    // user adds one unit with the card's spike_id and image url; without a user
                    // the login screen opens.
                    if (((PanicBuyingCard) card).isCanBuy()) {
                        if (App.getInstance().getUserBean() != null) {
                            map.clear();
                            map.put("spike_id", ((PanicBuyingCard) card).getSpike().getSpike_id());
                            TaskAddCart(((PanicBuyingCard) card).getSpike().getGoods_id(), "1", App.getInstance().getUserBean().getUser_checked(), map, ((PanicBuyingCard) card).getSpike().getDefault_image());
                        } else {
                            Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });
            PanicBuyingGoodsInfo.SpikeListEntity bean = panicBuyingGoodsInfo.getSpike_list().get(i);
            card.setSpike(bean);
            // The server's current time is handed to each card as a string.
            card.setCurTime(panicBuyingGoodsInfo.getCur_time() + "");
            mListview.add(card);
        }
    }

    /**
     * Called on pull-to-refresh; it runs the same requests as the first automatic load.
     */
    @Override
    public void Refresh(MaterialListView recyclerView) {

        TaskGetGoodsList(spike_id);
        if (isNeedActivity) {
            TaskActivity();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_to_top:
                mListview.scrollToPosition(0);
                // Resetting the total restarts the threshold count from the top, and the button is
                // hidden at once without the fade.
                total = 0;
                imageView_to_top.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Both animations are cancelled, and countdown timers are stopped only on time cards whose
     * view has been created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        fadeOutAnimation.cancel();
        fadeInAnimation.cancel();
        for (int i = 0; i < mListview.getAdapter().getItemCount(); i++) {
            if (PanicBuyingTimeCard.class.isInstance(((MaterialListAdapter) mListview.getAdapter()).getCard(i))) {
                if (((PanicBuyingTimeCard) ((MaterialListAdapter) mListview.getAdapter()).getCard(i)).getView() != null) {
                    ((PanicBuyingTimeCardView) ((PanicBuyingTimeCard) ((MaterialListAdapter) mListview.getAdapter()).getCard(i)).getView()).cancelTime();
                }
            }
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The threshold 1100 is passed through AbViewUtil.scaleTextValue for the screen, so the
        // button fades in once the accumulated scroll reaches the scaled value and fades out when
        // it drops back below.
        total += dy;
        if (total >= AbViewUtil.scaleTextValue(getActivity(), 1100)) {
            if (imageView_to_top.getVisibility() == View.GONE && !isStop) {
                imageView_to_top.startAnimation(fadeInAnimation);
            }
        } else {
            if (imageView_to_top.getVisibility() == View.VISIBLE && !isStop) {
                imageView_to_top.startAnimation(fadeOutAnimation);
            }
        }
    }

    /**
     * 有此方法后可以判断该fragment是否可见
     *
     * @param isVisibleToUser true:显示 false隐藏
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The ViewPager can call this before onCreateView, so superSwipeRefresh may still be null.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // View already built: the load is posted to the view's queue, and isRefresh is set at
            // once so it runs only one time.
            if (superSwipeRefresh != null && !isRefresh) {
                superSwipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the refresh indicator before the goods and, if still needed,
                        // banner requests start.
                        superSwipeRefresh.setRefreshing(true);
                        TaskGetGoodsList(spike_id);
                        if (isNeedActivity) {
                            TaskActivity();
                        }
                        Log.i("this_is_fragment", spike_id);
                    }
                });
                isRefresh = true;
            }

            // View not built yet: a background thread waits for initView to assign
            // superSwipeRefresh, then messages a Handler bound to the looper of the thread that
            // called this method, which posts the same load.
            if (superSwipeRefresh == null && !isRefresh) {
                final Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);

                        superSwipeRefresh.post(new Runnable() {
                            @Override
                            public void run() {
                                superSwipeRefresh.setRefreshing(true);
                                TaskGetGoodsList(spike_id);
                                if (isNeedActivity) {
                                    TaskActivity();
                                }
                                Log.i("this_is_fragment", spike_id);
                            }
                        });
                        // Here the flag is set only when the message is handled, after the view
                        // exists.
                        isRefresh = true;
                    }
                };

                // 等待视图初始化完成后再刷新
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Spins until initView stores the field; the volatile modifier makes that
                        // write visible to this thread.
                        while (superSwipeRefresh == null) {
                        }

                        Message message = Message.obtain();
                        // The what value is not read; any message triggers the load.
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                });
                thread.start();
            }
        }
    }
}
