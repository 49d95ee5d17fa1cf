/*
 * Implements the goods search screen: on creation it requests popular keywords and recommended
 * goods and lists them as a hot-word card, a search-history card and a recommended-goods card. A
 * search started from the box, a hot word or a history entry requests page 1 through
 * TaskGetGoodsList, and fillArrayInListView replaces the list with result cards, while loadMore
 * appends later pages using listedKeyword and page. The default, sales and price tabs go through
 * changeSelect, which updates the state and sort flags and the arrow images, and judgeKey, which
 * turns those flags into the sortKey and orderKey sent with the request. History is a comma-joined
 * string in shared preferences under "history", holding at most three keywords, newest first.
 * Every click except back is ignored while the swipe spinner is showing.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.goodsList.GoodsListCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHistoryCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHistoryItemCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHotCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHotItemCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNecessaryCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNecessaryItemCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNoResultCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.example.administrator.yao.widget.dialog.SweetDialogManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功 能：搜索商品界面
 * 详 述：搜索商品功能实现，搜索结果排序功能
 *
 */
public class SearchGoodsActivity extends GBaseActivity implements SuperSwipeRefresh.OnRefreshReceyerListener, SuperSwipeRefresh.OnLoadMoreListener{
    private ImageView imageView_back, imageView_search, imageView_cancle, salesVolume_arrow, price_arrow,imageView_to_top;
    private EditText editText_search;
    private TextView textView_search_button,textView_price,textView_sales_volume,textView_default;
    private RelativeLayout relativeLayout_default,relativeLayout_sales_volume,relativeLayout_price;
    private MaterialListView listView;

    //三种状态：默认，销量排序，价格排序
    private boolean[] isSelect,state,sort;
    /**
     * Tab bar holding the three sort options; it is shown only after a search returns at least one
     * item and is hidden for an empty result or after the cancel button.
     */
    private LinearLayout head_bar;
    private SuperSwipeRefresh superSwipeRefresh;

    /**
     * Hot words from the popular request, with the label "热搜" always prepended as element 0; the
     * hot card's click handler skips that element.
     */
    private String[] keys;
    private SearchGoodsHotCard searchGoodsHotCard;
    private SearchGoodsNecessaryCard searchGoodsNecessaryCard;
    private SearchGoodsHistoryCard searchGoodsHistoryCard;
    private SearchGoodsNoResultCard searchGoodsNoResultCard;


    /**
     * Snapshot of stored history; it is read on creation and again when the cancel button rebuilds
     * the initial list, because searches since then may have saved new entries.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    /**
     * Recommended goods from the popular request, shown by the recommended card; each tap opens
     * the detail screen for that goods id.
     */
    private ArrayList<GoodsListBean> neGoodsListBeans = new ArrayList<>();


    /**
     * Mirrors the search box text through the text watcher and is also set after each search; the
     * sort tabs request with this value, not with listedKeyword.
     */
    private String keyword = "";
    /** The word whose goods are listed, so load-more pages stay on them while the box is edited. */
    private String listedKeyword = "";
    /**
     * Both keys are written only by judgeKey: empty strings for default order, otherwise "sales"
     * or "price" with "desc" or "asc".
     */
    private String sortKey = "";
    private String orderKey = "";

    /**
     * Next page number for load more: a fresh result sets it to 2 and each appended page adds one.
     * For example, after a search it is 2, loadMore asks for "2", and that page's success makes it
     * 3.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which looks up every view in this layout with findViewById.
        setContentViewFor720_1280(R.layout.activity_search_goods);

        initView();
    }

    /**
     * 功 能：初始化VIEW
     * 详 述：包括initView和Card的初始化和数据填充
     */
    void initView() {
        // The layout has its own back button and search box, so the inherited top bar is hidden.
        getTopBar().setVisibility(View.GONE);

        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        imageView_search = (ImageView) findViewById(R.id.imageView_search);
        editText_search = (EditText) findViewById(R.id.editText_search);
        imageView_cancle = (ImageView) findViewById(R.id.imageView_cancle);
        textView_search_button = (TextView) findViewById(R.id.textView_search_button);
        listView = (MaterialListView) findViewById(R.id.listview);
        relativeLayout_default = (RelativeLayout) findViewById(R.id.relativeLayout_default);
        textView_default = (TextView) findViewById(R.id.textView_default);
        relativeLayout_sales_volume = (RelativeLayout) findViewById(R.id.relativeLayout_sales_volume);
        textView_sales_volume = (TextView) findViewById(R.id.textView_sales_volume);
        salesVolume_arrow = (ImageView) findViewById(R.id.salesVolume_arrow);
        relativeLayout_price = (RelativeLayout) findViewById(R.id.relativeLayout_price);
        textView_price = (TextView) findViewById(R.id.textView_price);
        price_arrow = (ImageView) findViewById(R.id.price_arrow);
        head_bar = (LinearLayout) findViewById(R.id.head_bar);
        superSwipeRefresh = (SuperSwipeRefresh) findViewById(R.id.superSwipeRefresh);
        // Pull-to-refresh and load more start disabled; fillArrayInListView turns both on only
        // when a search returns goods, so the initial hot and history cards can't trigger paging.
        superSwipeRefresh.setPageSize(10);
        superSwipeRefresh.setView(getActivity(), listView);
        superSwipeRefresh.setEnableLoadMore(false);
        superSwipeRefresh.setOnLoadMoreListener(this);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        superSwipeRefresh.setEnabled(false);

        // The no-result card's button opens a confirmation dialog showing the number stored under
        // "phone"; only the confirm action fires ACTION_DIAL, which opens the dialer with the
        // number filled in rather than placing the call.
        searchGoodsNoResultCard = new SearchGoodsNoResultCard(this);
        searchGoodsNoResultCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                SweetDialogManager.getInstance().showDialogByWarmTitleText(SearchGoodsActivity.this,
                        "呼叫" + AbSharedUtil.getString(SearchGoodsActivity.this,"phone"), null, true, true,
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }, new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AbSharedUtil.getString(SearchGoodsActivity.this,"phone")));
                                startActivity(intent);
                                sweetAlertDialog.dismiss();
                            }
                        });
            }
        });

        searchGoodsHotCard = new SearchGoodsHotCard(this);
        searchGoodsHotCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                // Element 0 is the "热搜" label, so tapping it does nothing; any other word is
                // placed in the box and searched as page 1 with the current sort keys and a
                // loading dialog.
                if (!((SearchGoodsHotItemCard) card).getKey().equals("热搜")) {
                    editText_search.setText(((SearchGoodsHotItemCard) card).getKey());
                    TaskGetGoodsList(((SearchGoodsHotItemCard) card).getKey(), "1", sortKey, orderKey, false,true);
                    // The word is saved to history right away, even before the result is known,
                    // unlike a typed search, which is saved only when it returns goods.
                    saveHistory(((SearchGoodsHotItemCard) card).getKey());
                    // setText above already set keyword through the text watcher; this assignment
                    // sets the same text again.
                    keyword = (((SearchGoodsHotItemCard) card).getKey());
                }
            }
        });

        searchGoodsNecessaryCard = new SearchGoodsNecessaryCard(this);
        searchGoodsNecessaryCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                Intent intent = new Intent(SearchGoodsActivity.this, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", ((SearchGoodsNecessaryItemCard) card).getGoodsListBean().getGoods_id());
                startActivity(intent);
            }
        });

        // History is read before the card is built so the card starts with the stored entries;
        // TaskGetNecessary later decides whether to show it.
        searchGoodsHistoryCard = new SearchGoodsHistoryCard(this);
        historyList = getHistory();
        searchGoodsHistoryCard.setHistoryList(historyList);
        searchGoodsHistoryCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                // The clean-history view removes the whole card and clears the stored string; any
                // other view is a history entry and is searched like a hot word.
                if (view.getId() == R.id.textView_clean_history) {
                    listView.remove(card);
                    cleanHistory();
                } else {
                    editText_search.setText(((SearchGoodsHistoryItemCard) card).getKey());
                    TaskGetGoodsList(((SearchGoodsHistoryItemCard) card).getKey(), "1", sortKey, orderKey, false,true);
                    keyword=(((SearchGoodsHistoryItemCard) card).getKey());
                }
            }
        });

        // initSelect must run before any click, because changeSelect and judgeKey read the state
        // and sort arrays it creates; TaskGetNecessary runs last and adds the initial cards when
        // its response arrives.
        initSelect();
        addListener();
        TaskGetNecessary();
    }

    /**
     * 功 能：初始化选中的状态
     * 详 述：默认，上下两种状态的箭头
     */
    void initSelect() {
        textView_default.setTextColor(getResources().getColor(R.color.green));
        textView_price.setTextColor(getResources().getColor(R.color.text_black3));
        textView_sales_volume.setTextColor(getResources().getColor(R.color.text_black3));
        price_arrow.setImageBitmap(null);
        salesVolume_arrow.setImageBitmap(null);
        // state marks the active tab in the order default, sales, price, with exactly one true;
        // sort[0] and sort[1] are the descending flags for sales and price. isSelect is assigned
        // only here.
        isSelect = new boolean[]{true, false, false};
        state = new boolean[]{true, false, false};
        sort = new boolean[]{false, false};
    }

    private void addListener() {
        // The activity is the click listener for these views, and onClick dispatches on the view
        // id.
        imageView_back.setOnClickListener(this);
        imageView_cancle.setOnClickListener(this);
        textView_search_button.setOnClickListener(this);
        relativeLayout_default.setOnClickListener(this);
        relativeLayout_price.setOnClickListener(this);
        relativeLayout_sales_volume.setOnClickListener(this);
        editText_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept in sync so that sorting uses the text currently typed.
                keyword = s.toString();
                // The clear icon is visible only while the box has text; clearing the box through
                // the cancel button also hides it here.
                if (s.length() != 0) {
                    imageView_cancle.setVisibility(View.VISIBLE);

                } else {
                    imageView_cancle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 功 能：获取服务器数据，热搜和必备数据
     * 详 述：默认查询之前获取到热搜和必备内容
     */
    private void TaskGetNecessary() {
        // Fetches the popular data with no loading dialog; the cards are added only when a
        // response arrives, so the list is empty until then.
        RequestServerManager.getInstance().handleMethodGet(null, listView, null, false,
                Constant.getRootUrl() + "app=popular",
                "index",
                RequestServerManager.getInstance().getRequestParams("app=popular", "index"),
                BaseResponse.class,
                new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The response's retval is a JSON object with a "hotwords" array and a
                        // "goods_popular_list" array of goods.
                        JSONObject jsonObject = (JSONObject) result.getRetval();
                        String hotwords = jsonObject.getJSONArray("hotwords").toString();
                        // The array's JSON text has its quotes and brackets stripped and is split
                        // on commas; for example ["a","b"] becomes "热搜,a,b" and then the three
                        // keys "热搜", "a" and "b".
                        keys = ("热搜," + hotwords).replace("\"", "").replace("]", "").replace("[", "").split(",");
                        neGoodsListBeans = (ArrayList<GoodsListBean>) JSON.parseArray(jsonObject.getString("goods_popular_list"), GoodsListBean.class);
                        searchGoodsHotCard.setHotSearch(keys);
                        searchGoodsNecessaryCard.setGoodsListBeans(neGoodsListBeans);
                        // Cards go in the order hot words, history (only when it has entries),
                        // then recommended goods.
                        listView.add(searchGoodsHotCard);
                        if (historyList.size() != 0) {
                            listView.add(searchGoodsHistoryCard);
                        }
                        listView.add(searchGoodsNecessaryCard);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                        // On failure only the history card is added, and only when it has entries;
                        // the hot and recommended cards stay out of the list.
                        if (historyList.size() != 0) {
                            listView.add(searchGoodsHistoryCard);
                        }
                    }
                }
        );
    }

    private void TaskGetGoodsList(final String key, String page, String sort, String order, final boolean isLoad,
                                  boolean isNeedDialog) {
        // A loading dialog appears only for a first-page request that asks for one; sort-tab
        // requests pass false and show the swipe spinner instead, and load more shows neither.
        if (!isLoad&&isNeedDialog) {
            showLoadingDialog();
        }
        HashMap<String,String> hashMap = new HashMap<>();
        // Each request, including load-more pages, records a "searchKey" analytics event with the
        // keyword.
        hashMap.put("搜索关键字",key);
        MobclickAgent.onEventValue(this,"searchKey",hashMap,1);
        RequestServerManager.getInstance().handleMethodGet(null, listView, superSwipeRefresh, isLoad,
                Constant.getRootUrl() + "app=goods&act=search",
                "search",
                RequestServerManager.getInstance().getRequestParams("app=goods&act=search", key, sort, order, page),
                BaseResponse.class,
                new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        //根据结果填充列表
                        List<GoodsListBean> goodsListBeans = JSON.parseArray
                                (((JSONObject) result.getRetval()).getString("goods_list"), GoodsListBean.class);

                        // key is the keyword this request was made with, so fillArrayInListView
                        // can record it as listedKeyword and save it to history.
                        fillArrayInListView(goodsListBeans, isLoad, key);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // A failure shows the server's message and closes the loading dialog; the
                        // list keeps its current cards.
                        ToastUtil.showToast(errorMsg);
                        dismissDialog();
                    }
                }
        );
    }

    /**
     * 功 能：填充列表
     * 详 述：根据返回结果决定是否刷新无搜索结果的样式填充新增列表的item
     * @param newList
     * @param isLoadmore
     * @param key
     */
    void fillArrayInListView(List<GoodsListBean> newList, boolean isLoadmore, String key) {

        // A first-page result replaces the whole list: the loading dialog closes, page resets to 2
        // for the next load more, and listedKeyword records the word these goods belong to.
        if (!isLoadmore) {
            dismissDialog();
            listView.clear();
            page = 2;
            listedKeyword = key;


            // No goods: the sort bar is hidden, only the no-result card is shown, and pull and
            // load more are disabled so no further pages are requested.
            if (newList.size() == 0) {
                head_bar.setVisibility(View.GONE);
                listView.clear();
                listView.add(searchGoodsNoResultCard);
                superSwipeRefresh.setEnabled(false);
                superSwipeRefresh.setEnableLoadMore(false);

            } else {
                // The keyword is saved to history only when it returned goods, and paging is
                // enabled for the new list.
                saveHistory(key);
                superSwipeRefresh.setEnabled(true);
                superSwipeRefresh.setEnableLoadMore(true);
                listView.clear();
                head_bar.setVisibility(View.VISIBLE);
            }
        } else {
            // A load-more result keeps the existing cards and advances page, even when the
            // returned page is empty.
            page++;
        }

        // Each returned goods item becomes one GoodsListCard appended in server order; an empty
        // list adds nothing.
        for (int i = 0; i < newList.size(); i++) {
            GoodsListCard card = new GoodsListCard(this);
            card.setGoodsListBean(newList.get(i));
            listView.add(card);
        }

        if(!isLoadmore){
            // Only a fresh list scrolls back to the top; appended pages leave the scroll position
            // alone.
            listView.scrollToPosition(0);
        }

    }

    /**
     * 功 能：屏蔽点击事件
     * 详 述：superSwipeRefresh在刷新时点击事件对全局无效
     * @param v
     */
    @Override
    public void onClick(View v) {

        // The base class handles the click first; then the cases below act only when the swipe
        // spinner is not showing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.relativeLayout_default:
                if (!superSwipeRefresh.isRefreshing()) {
                    // Keys are cleared before changeSelect(0), because that method sends its
                    // request with whatever sortKey and orderKey already hold; it requests only if
                    // default was not already the active tab.
                    judgeKey(0);
                    changeSelect(0,true);
                }
                break;
            case R.id.relativeLayout_sales_volume:
                if (!superSwipeRefresh.isRefreshing()) {
                    changeSelect(1,true);
                }
                break;
            case R.id.relativeLayout_price:
                if (!superSwipeRefresh.isRefreshing()) {
                    changeSelect(2,true);
                }
                break;
            case R.id.textView_search_button:
                if (!superSwipeRefresh.isRefreshing()) {
                    // An empty box does nothing; otherwise the tabs are reset to default without a
                    // request and the typed text is searched as page 1 with empty sort keys.
                    if (editText_search.getText()!=null&&!editText_search.getText().toString().equals("")) {
                        judgeKey(0);
                        changeSelect(0,false);
                        TaskGetGoodsList(editText_search.getText().toString(), "1", sortKey, orderKey, false,true);
                        keyword=(editText_search.getText().toString());
                    }
                }
                break;
            case R.id.imageView_cancle:
                if (!superSwipeRefresh.isRefreshing()) {
                    // Clearing the box also runs the text watcher, which empties keyword and hides
                    // the clear icon.
                    editText_search.setText("");
                    judgeKey(0);
                    changeSelect(0,false);
                    // Puts back the initial screen: the sort bar and paging are turned off and the
                    // list is rebuilt from the hot card, the reread history and the recommended
                    // card, each added only when it has data.
                    head_bar.setVisibility(View.GONE);
                    superSwipeRefresh.setEnabled(false);
                    superSwipeRefresh.setEnableLoadMore(false);
                    listView.clear();
                    if (searchGoodsHotCard != null && searchGoodsHotCard.getHotSearch() != null) {
                        listView.add(searchGoodsHotCard);
                    }


                    historyList=getHistory();
                    if (historyList.size() != 0) {
                        searchGoodsHistoryCard.setHistoryList(historyList);
                        listView.add(searchGoodsHistoryCard);
                    }

                    if (searchGoodsNecessaryCard != null && searchGoodsNecessaryCard.getGoodsListBeans() != null) {
                        listView.add(searchGoodsNecessaryCard);
                    }
                }
                break;
        }
    }

    /**
     * 功 能：获取搜索历史记录
     * 详 述：获取基础shared中保存的历史记录，以“，”分割
     * @return
     */
    private ArrayList<String> getHistory() {
        ArrayList<String> list = new ArrayList<>();
        // The stored value is one comma-joined string, for example "c,b,a" becomes the list [c, b,
        // a]; when nothing is stored, an empty list is returned.
        String history = AbSharedUtil.getString(this, "history");
        if (history != null) {
            String history_arr[] = history.split(",");
            for (int i = 0; i < history_arr.length; i++) {
                list.add(history_arr[i]);
            }
        }
        return list;
    }

    /**
     * 功 能：保存搜索历史记录
     * 详 述：先获得list，判断是否已经存在当前条目，添加到list第一个位置，
     * 若存在则通过判断remove掉相同条目，重新添加到list第一个位置达到更新时间的目的
     * 循环，截取前三个添加到shared
     * @param key
     */
    private void saveHistory(String key) {
        // posion holds the index of an existing entry equal to key, and isAdd is 1 when such an
        // entry was found.
        int posion = 0,isAdd=0;
        ArrayList<String> list = new ArrayList<>();
        String history = AbSharedUtil.getString(this, "history");
        if (history != null) {
            String history_arr[] = history.split(",");

            for (int i = 0; i < history_arr.length; i++) {
                list.add(history_arr[i]);
                if (history_arr[i].equals(key)) {
                    posion = i;
                    isAdd = 1;
                }
            }

            // A new key is inserted at the front; an existing one is removed and reinserted at the
            // front, so no key appears twice.
            switch (isAdd) {
                case 0:
                    list.add(0, key);
                    break;
                case 1:
                    list.remove(posion);
                    list.add(0, key);
                    break;
            }

            // Only the first three entries are joined back. For example, stored "a,b,c" with key
            // "b" gives [b, a, c] and "b,a,c"; with key "d" it gives [d, a, b, c] and "d,a,b".
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    history = list.get(0);
                } else {
                    history += "," + list.get(i);
                }
                if (i == 2) {
                    break;
                }
            }
        } else {
            // With nothing stored, the history becomes the single key.
            history = key;
        }
        AbSharedUtil.putString(this, "history", history);
    }

    /**
     * 功 能：清除历史记录
     */
    void cleanHistory() {
        // Stores null under "history"; the history card was already removed from the list by the
        // caller.
        AbSharedUtil.putString(this, "history", null);
    }

    /**
     * 功 能：上拉加载
     * @param itemsCount
     * @param maxLastVisiblePosition
     */
    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // The next page belongs to the goods shown, even if the box has been edited since.
        TaskGetGoodsList(listedKeyword, page + "", sortKey, orderKey, true,false);
    }

    /**
     * 功 能：下拉刷新
     * 详 述：下拉刷新不加载数据，直接结束刷新状态
     * @param recyclerView
     */
    @Override
    public void Refresh(MaterialListView recyclerView) {
        // Pull-to-refresh reloads nothing; it only stops the spinner.
        superSwipeRefresh.setRefreshing(false);
    }

    /**
     * 功 能：改变排序
     * 详 述：根据三种状态的界面展示图层
     * 默认状态，销量或者价格状态时的上下不同箭头
     * 实现网络请求改变结果
     * @param select
     * @param isRefresh
     */
    void changeSelect(int select,boolean isRefresh){

        // select is the tab index from onClick: 0 default, 1 sales, 2 price. isRefresh is false
        // when the caller sends its own request afterwards.
        switch (select){
            case 0:
                // Default acts only when it is not already active; it clears every sort flag,
                // greys the other two tabs and removes both arrows.
                if (!state[select]) {
                    for (int i = 0; i < state.length; i++) {
                        state[i] = false;
                    }
                    state[select] = true;

                    for (int i = 0; i < sort.length; i++) {
                        sort[i] = false;
                    }
                    textView_default.setTextColor(getResources().getColor(R.color.green));

                    price_arrow.setImageBitmap(null);
                    salesVolume_arrow.setImageBitmap(null);
                    textView_price.setTextColor(getResources().getColor(R.color.text_black3));
                    textView_sales_volume.setTextColor(getResources().getColor(R.color.text_black3));
                    if (isRefresh) {
                        superSwipeRefresh.setRefreshing(true);
                        // Sorting always reloads page 1 using keyword, the text currently in the
                        // box, with the swipe spinner instead of a dialog.
                        TaskGetGoodsList(keyword, "1", sortKey, orderKey, false,false);
                    }
                }
                break;
            case 1:
                // Tapping the sales tab while it is active flips its direction: descending becomes
                // ascending with an up arrow, and the other way round.
                if (state[select]) {
                    if (sort[0]) {
                        sort[0] = false;
                        salesVolume_arrow.setImageResource(R.mipmap.goods_up);
                    } else {
                        sort[0] = true;
                        salesVolume_arrow.setImageResource(R.mipmap.goods_down);
                    }
                } else {
                    // Switching to sales from another tab always starts in descending order and
                    // clears the price arrow and its flag.
                    for (int i = 0; i < state.length; i++) {
                        state[i] = false;
                    }
                    for (int i = 0; i < sort.length; i++) {
                        sort[i] = false;
                    }
                    sort[0] = true;
                    salesVolume_arrow.setImageResource(R.mipmap.goods_down);

                    state[select] = true;
                    textView_default.setTextColor(getResources().getColor(R.color.text_black3));
                    price_arrow.setImageBitmap(null);
                    textView_price.setTextColor(getResources().getColor(R.color.text_black3));
                    textView_sales_volume.setTextColor(getResources().getColor(R.color.green));
                }
                // Read after the toggle, so the request goes in the direction the arrow shows.
                judgeKey(1);
                // Unlike default, sales and price request on every tap, because a repeat tap
                // reverses the order.
                if (isRefresh) {
                    superSwipeRefresh.setRefreshing(true);
                    TaskGetGoodsList(keyword, "1", sortKey, orderKey, false,false);
                }
                break;
            case 2:
                // Same rules as sales, using sort[1] and the price arrow.
                if (state[select]) {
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

                    state[select] = true;
                    textView_default.setTextColor(getResources().getColor(R.color.text_black3));
                    salesVolume_arrow.setImageBitmap(null);
                    textView_price.setTextColor(getResources().getColor(R.color.green));
                    textView_sales_volume.setTextColor(getResources().getColor(R.color.text_black3));
                }
                // Reads sort[1] after the toggle above, so orderKey matches the arrow now shown.
                judgeKey(2);
                if (isRefresh) {
                    superSwipeRefresh.setRefreshing(true);
                    TaskGetGoodsList(keyword, "1", sortKey, orderKey, false,false);
                }
                break;
        }
    }

    /**
     * 功 能：传递参数给请求后台
     * 详 述：根据界面状态判断需要提交的参数 desc true asc false
     * @param select
     */
    void judgeKey(int select){
        // Maps a tab to request keys: 0 clears both keys; 1 and 2 set "sales" or "price", with
        // "desc" when that tab's sort flag is true and "asc" otherwise. For example, sales tapped
        // once gives sales/desc and tapped again gives sales/asc.
        switch (select){
            case 0:
                orderKey="";
                sortKey="";
                break;
            case 1:
                sortKey="sales";
                if (sort[0]) {
                    orderKey="desc";
                }else {
                    orderKey="asc";
                }
                break;
            case 2:
                sortKey="price";
                if (sort[1]) {
                    orderKey="desc";
                }else {
                    orderKey="asc";
                }
                break;
        }

    }
}
