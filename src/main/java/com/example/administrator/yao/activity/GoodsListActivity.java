/*
 * Shows a paged, sortable list of goods as cards. It loads either one category's goods (intent
 * type "0", keyed by cate_id) or a sale list (type "1" or "2", keyed by the type itself). Every
 * load goes through TaskGetGoodsList or TaskGetSaleGoodsList, whose success callback hands the
 * parsed batch to fillArrayInListView; a page-1 load replaces the cards and a load-more appends
 * them. The page, sortKey and orderKey fields are shared by the first load, pull-to-refresh,
 * load-more and the three sort tabs, so each request carries the current sort. Tab state lives in
 * state and sort, judgeKey turns it into the strings sent to the server, and scrolled distance
 * summed in total fades a back-to-top button in and out.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.card.goodsList.GoodsListCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.List;

/**
 * 商品列表.
 */
public class GoodsListActivity extends GBaseActivity implements SuperSwipeRefresh.OnRefreshReceyerListener, SuperSwipeRefresh.OnLoadMoreListener, SuperSwipeRefresh.OnScroll {

    private boolean[] isSelect;   //是否被选中
    /**
     * One flag per tab (index 0 default, 1 sales, 2 price); changeSelect clears all three and sets
     * exactly one.
     */
    private boolean[] state;     //选择类型
    private boolean[] sort;  //排序方式  0 销量	1 价格  (true 降序)
    private String cateId, type;

    /**
     * Holds only the most recent batch parsed from the server, not every card on screen.
     */
    private List<GoodsListBean> goodsListBeans;

    private MaterialListView mListview;


    private SuperSwipeRefresh superSwipeRefresh;

    private RelativeLayout relativeLayout_default, relativeLayout_sales_volume, relativeLayout_price;
    private TextView textView_default, textView_sales_volume, textView_price;
    private ImageView price_arrow, salesVolume_arrow, imageView_to_top;

    /**
     * animation fades the back-to-top button out and animation1 fades it in; the same two objects
     * are reused for every toggle.
     */
    private AlphaAnimation animation, animation1;
    /**
     * True while either fade runs; onScrolled starts no new fade while it is set, so a fade is
     * never restarted midway.
     */
    private boolean isStop;

    private GoodsListCard card_change;


    private String goodsId;

    private String sortKey = "";  //order_by 排序字段
    private String orderKey = ""; //排序方式  desc降序 asc升序

    private boolean isSale = false; //是否是销售商品列表  (用来判断是否调用TaskGetSaleGoodsList())

    /**
     * Next page to request: a page-1 load sets it to 2 and each load-more adds one, e.g. 1, then 2
     * after the first load, then 3 after one load-more; a failed request leaves it as is, so the
     * same page is asked for again.
     */
    private int page = 1;

    private int total = 0; //列表累计滚动距离, 用来控制回到顶部按钮的显示


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_goodslist);
        initView();


        // Posted to the view so the spinner starts and the first request goes out after onCreate
        // returns; it asks for page 1 because page still holds its starting value.
        superSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                superSwipeRefresh.setRefreshing(true);


                if (isSale) {
                    TaskGetSaleGoodsList(type, page + "", sortKey, orderKey, false);
                } else {
                    TaskGetGoodsList(cateId, page + "", sortKey, orderKey, false);
                }

            }
        });

    }

    void initView() {
        setTopTitle(getIntent().getStringExtra("cate_name"));

        superSwipeRefresh = (SuperSwipeRefresh) findViewById(R.id.superSwipeRefresh);
        superSwipeRefresh.setPageSize(10);   //设置每页最少显示多少条目
        imageView_to_top = (ImageView) findViewById(R.id.imageView_to_top);
        // INVISIBLE matches neither visibility check in onScrolled, so the button cannot appear
        // until the first page-1 load sets it to GONE.
        imageView_to_top.setVisibility(View.INVISIBLE);
        mListview = (MaterialListView) findViewById(R.id.listview);
        superSwipeRefresh.setView(this.getActivity(), mListview);




        superSwipeRefresh.setEnableLoadMore(true);
        superSwipeRefresh.setOnLoadMoreListener(this);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        // The activity is its own refresh, load-more and scroll listener, so superSwipeRefresh
        // drives Refresh, loadMore and onScrolled below.
        superSwipeRefresh.setOnScroll(this);

        cateId = getIntent().getStringExtra("cate_id");
        type = getIntent().getStringExtra("type");
        // The intent must carry a type extra, since equals is called on it; "1" and "2" both
        // select the sale list, and any other value leaves isSale at false.
        if (type.equals("0")) {
            isSale = false;
        } else if (type.equals("1")) {
            isSale = true;
        } else if (type.equals("2")) {
            isSale = true;
        }
        relativeLayout_default = (RelativeLayout) findViewById(R.id.relativeLayout_default);
        textView_default = (TextView) findViewById(R.id.textView_default);

        relativeLayout_sales_volume = (RelativeLayout) findViewById(R.id.relativeLayout_sales_volume);

        textView_sales_volume = (TextView) findViewById(R.id.textView_sales_volume);
        salesVolume_arrow = (ImageView) findViewById(R.id.salesVolume_arrow);
        relativeLayout_price = (RelativeLayout) findViewById(R.id.relativeLayout_price);
        textView_price = (TextView) findViewById(R.id.textView_price);
        price_arrow = (ImageView) findViewById(R.id.price_arrow);


        // All four clicks route to onClick, which calls the base activity's handler first.
        relativeLayout_default.setOnClickListener(this);
        relativeLayout_price.setOnClickListener(this);
        relativeLayout_sales_volume.setOnClickListener(this);
        imageView_to_top.setOnClickListener(this);

        // Fade-out ends by making the button GONE, the state onScrolled checks before fading it
        // back in.
        animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isStop = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isStop = false;
                imageView_to_top.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Fade-in ends with the button VISIBLE, so a later scroll back toward the top can fade it
        // out.
        animation1 = new AlphaAnimation(0, 1);
        animation1.setDuration(300);

        animation1.setAnimationListener(new Animation.AnimationListener() {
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
                imageView_to_top.setVisibility(View.VISIBLE);


            }
        });


        /**
         * 以下数组全是选择默认选项 默认
         */
        initSelect();

    }

    /**
     * A page-1 load (isLoadmore false) clears the cards, sets page to 2, scrolls to the top and
     * hides the button with total reset to 0 to match; a load-more only appends and advances page
     * by one. One card is built per bean, in server order.
     */
    void fillArrayInListView(final List<GoodsListBean> newList, boolean isLoadmore) {


        if (!isLoadmore) {
            mListview.clear();
            page = 2;
        } else {
            page++;
        }
        for (int i = 0; i < newList.size(); i++) {
            GoodsListCard card = new GoodsListCard(this);
            card.setGoodsListBean(newList.get(i));
            mListview.add(card);
        }


        if (!isLoadmore) {
            mListview.scrollToPosition(0);
            imageView_to_top.setVisibility(View.GONE);
            total = 0;
        }
    }

    /**
     * 获取商品列表
     *
     * @param cateId
     * @param page
     * @param sort
     * @param order
     */
    private void TaskGetGoodsList(String cateId, String page, String sort, String order, final boolean isLoadMore) {

        // GET to the goods_list action with cateId, page, sort and order as parameters; the list
        // view, refresh widget and isLoadMore flag go along with it.
        RequestServerManager.getInstance().handleMethodGet(null, mListview, superSwipeRefresh, isLoadMore, Constant.getRootUrl() + "app=goods&act=goods_list", "goods_list",
                RequestServerManager.getInstance().
                        getRequestParams("app=goods&act=goods_list", cateId, page, sort, order), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {

                        // The response's retval is cast to a JSON object whose goods_list field
                        // holds the goods array.
                        JSONObject jsonObject = (JSONObject) result.getRetval();
                        goodsListBeans = JSON.parseArray(jsonObject.getString("goods_list"), GoodsListBean.class);
                        fillArrayInListView(goodsListBeans, isLoadMore);


                    }

                    // On failure the server's message is shown; the list and page stay unchanged.
                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });

    }


    /**
     * 获取销售商品列表
     *
     * @param type
     * @param page
     * @param sort
     * @param order
     */
    private void TaskGetSaleGoodsList(String type, String page, String sort, String order, final boolean isLoadMore) {

        // Same flow as TaskGetGoodsList, but against the sale_goods action, with the intent's type
        // sent in place of a category id.
        RequestServerManager.getInstance().handleMethodGet(null, mListview, superSwipeRefresh, isLoadMore, Constant.getRootUrl() + "app=goods&act=sale_goods", "sale_goods",
                RequestServerManager.getInstance().
                        getRequestParams("app=goods&act=sale_goods", type, page, sort, order), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {

                        JSONObject jsonObject = (JSONObject) result.getRetval();
                        goodsListBeans = JSON.parseArray(jsonObject.getString("goods_list"), GoodsListBean.class);
                        fillArrayInListView(goodsListBeans, isLoadMore);


                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });

    }


    /**
     * 加载数据
     *
     * @param itemsCount
     * @param maxLastVisiblePosition
     */
    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // The counts passed in are not used; the page to fetch comes from the page field, with the
        // current sort keys.
        if (isSale) {
            TaskGetSaleGoodsList(type, page + "", sortKey, orderKey, true);
        } else {
            TaskGetGoodsList(cateId, page + "", sortKey, orderKey, true);
        }
    }

    @Override
    public void Refresh(MaterialListView recyclerView) {
        // Pull-to-refresh always asks for page 1 with the current sort, so on success the cards
        // are replaced and page goes back to 2.
        if (isSale) {
            TaskGetSaleGoodsList(type, "1", sortKey, orderKey, false);
        } else {
            TaskGetGoodsList(cateId, "1", sortKey, orderKey, false);
        }
    }

    /**
     * Puts the tabs back to their default look and flags: default text green, both arrows cleared,
     * both directions false (ascending). sortKey and orderKey are not touched here; they start
     * empty.
     */
    void initSelect() {
        textView_default.setTextColor(getResources().getColor(R.color.green));
        textView_price.setTextColor(getResources().getColor(R.color.text_black3));
        textView_sales_volume.setTextColor(getResources().getColor(R.color.text_black3));
        price_arrow.setImageBitmap(null);
        salesVolume_arrow.setImageBitmap(null);
        isSelect = new boolean[]{true, false, false};
        state = new boolean[]{true, false, false};
        sort = new boolean[]{false, false};
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.relativeLayout_default:

                // Tab taps are ignored while a refresh is showing, so a sort change cannot start
                // another page-1 request on top of a running one.
                if (!superSwipeRefresh.isRefreshing()) {
                    // The sales and price keys are read in changeSelect, after the tap has
                    // flipped the direction the arrow shows.
                    judgeKey(0);
                    changeSelect(0);
                }
                break;
            case R.id.relativeLayout_sales_volume:

                if (!superSwipeRefresh.isRefreshing()) {
                    changeSelect(1);
                }
                break;
            case R.id.relativeLayout_price:

                if (!superSwipeRefresh.isRefreshing()) {
                    changeSelect(2);
                }
                break;
            case R.id.imageView_to_top:
                //回到顶部
                mListview.scrollToPosition(0);
                // Zeroed to match the top position, so the next scroll down starts counting from
                // there.
                total = 0;
                imageView_to_top.setVisibility(View.GONE);
                break;


        }
    }

    /**
     * Applies a tab tap, then reloads page 1. Tapping the default tab while it is active does
     * nothing. Tapping the active sales or price tab flips its direction. Tapping another tab
     * makes that tab active and descending and clears the other tab's direction and arrow.
     */
    void changeSelect(int select) {

        switch (select) {

            case 0:
                if (!state[0]) {
                    for (int i = 0; i < state.length; i++) {
                        state[i] = false;
                    }
                    state[0] = true;

                    for (int i = 0; i < sort.length; i++) {
                        sort[i] = false;
                    }


                    textView_default.setTextColor(getResources().getColor(R.color.green));
                    price_arrow.setImageBitmap(null);
                    salesVolume_arrow.setImageBitmap(null);

                    textView_price.setTextColor(getResources().getColor(R.color.text_black3));
                    textView_sales_volume.setTextColor(getResources().getColor(R.color.text_black3));


                    // onClick has already emptied both keys before this call, so this reload is
                    // unsorted.
                    superSwipeRefresh.setRefreshing(true);
                    if (isSale) {
                        TaskGetSaleGoodsList(type, "1", sortKey, orderKey, false);
                    } else {
                        TaskGetGoodsList(cateId, "1", sortKey, orderKey, false);
                    }
                }
                break;
            case 1:


                // Trace: the first tap on sales sets sort[0] true with a down arrow, and judgeKey
                // then gives sales/desc; a second tap sets it false with an up arrow, giving
                // sales/asc.
                if (state[1]) {
                    if (sort[0]) {
                        sort[0] = false;
                        salesVolume_arrow.setImageResource(R.mipmap.goods_up);
                    } else {
                        sort[0] = true;
                        salesVolume_arrow.setImageResource(R.mipmap.goods_down);
                    }
                } else {
                    for (int i = 0; i < state.length; i++) {
                        state[i] = false;
                    }
                    for (int i = 0; i < sort.length; i++) {
                        sort[i] = false;
                    }
                    sort[0] = true;
                    salesVolume_arrow.setImageResource(R.mipmap.goods_down);

                    state[1] = true;
                    textView_default.setTextColor(getResources().getColor(R.color.text_black3));
                    price_arrow.setImageBitmap(null);
                    textView_price.setTextColor(getResources().getColor(R.color.text_black3));
                    textView_sales_volume.setTextColor(getResources().getColor(R.color.green));
                }


                // Must run after sort[0] is updated, so orderKey matches the arrow just shown.
                judgeKey(1);
                superSwipeRefresh.setRefreshing(true);
                if (isSale) {
                    TaskGetSaleGoodsList(type, "1", sortKey, orderKey, false);
                } else {
                    TaskGetGoodsList(cateId, "1", sortKey, orderKey, false);
                }


                break;
            case 2:

                if (state[2]) {
                    if (sort[1]) {
                        sort[1] = false;
                        price_arrow.setImageResource(R.mipmap.goods_up);
                    } else {
                        sort[1] = true;
                        price_arrow.setImageResource(R.mipmap.goods_down);
                    }
                } else {
                    for (int i = 0; i < state.length; i++) {
                        state[i] = false;
                    }
                    for (int i = 0; i < sort.length; i++) {
                        sort[i] = false;
                    }
                    sort[1] = true;
                    price_arrow.setImageResource(R.mipmap.goods_down);

                    state[2] = true;
                    textView_default.setTextColor(getResources().getColor(R.color.text_black3));
                    salesVolume_arrow.setImageBitmap(null);
                    textView_price.setTextColor(getResources().getColor(R.color.green));
                    textView_sales_volume.setTextColor(getResources().getColor(R.color.text_black3));

                }
                // As with sales, the key is derived after sort[1] changes; a first tap on price
                // yields price/desc.
                judgeKey(2);
                superSwipeRefresh.setRefreshing(true);
                if (isSale) {
                    TaskGetSaleGoodsList(type, "1", sortKey, orderKey, false);
                } else {
                    TaskGetGoodsList(cateId, "1", sortKey, orderKey, false);
                }


                break;
        }


    }


    /**
     * 判断排序key
     */
    void judgeKey(int select) {


        switch (select) {

            case 0:
                orderKey = "";
                sortKey = "";
                break;
            case 1:

                sortKey = "sales";
                if (sort[0]) {
                    orderKey = "desc";
                } else {
                    orderKey = "asc";

                }
                break;
            case 2:
                sortKey = "price";
                if (sort[1]) {
                    orderKey = "desc";
                } else {
                    orderKey = "asc";
                }
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any fade still running on the back-to-top button as the screen is torn down.
        animation.cancel();
        animation1.cancel();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // dy is positive when scrolling down and negative when scrolling up, so total tracks net
        // distance from the top. Past the scaled 1100 threshold a GONE button fades in; below it a
        // VISIBLE button fades out.
        total += dy;
        if (total >= AbViewUtil.scaleTextValue(getActivity(), 1100.0f)) {
            if (imageView_to_top.getVisibility() == View.GONE && !isStop) {
                imageView_to_top.startAnimation(animation1);
            }
        } else {
            if (imageView_to_top.getVisibility() == View.VISIBLE && !isStop) {
                imageView_to_top.startAnimation(animation);
            }
        }
    }
}
