/*
 * Shows the user's shopping cart as a scrolling list of cards and lets the user select lines,
 * change quantities, delete selected lines and check out the selected ones. TaskGetCartInfo
 * fetches the cart from the server, parses it into ShoppingCartInfo objects and hands them to
 * fillCartInfoInListView, which builds one ShoppingCartItemCard per entry and sets up the bottom
 * bar. Selection lives in each entry's isSelect flag: judge() derives isAll from the flags, and
 * changeSum() derives money from them. Bottom bar 1 is the checkout bar with a total, and bar 2 is
 * the delete bar; the edit button switches between them through toEdit. isLoading and a grey,
 * unclickable checkout button hold off checkout while a quantity change awaits its reply.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.ShoppingCartInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.TextCard;
import com.example.administrator.yao.recyclerCard.card.shoppingCart.ShoppingCartDefaultCard;
import com.example.administrator.yao.recyclerCard.card.shoppingCart.ShoppingCartItemCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens for its own button taps and for pull-to-refresh (Refresh), and keeps all cart state in
 * the fields below.
 */
public class ShoppingCartActivity extends GBaseActivity implements View.OnClickListener, SuperSwipeRefresh.OnRefreshReceyerListener {
    private SuperSwipeRefresh superSwipeRefresh;
    private MaterialListView listView;
    private ImageView imageView_back;
    private TextView textView_edit;
    private RelativeLayout relativeLayout_bottom_bar;
    private LinearLayout linearLayout_bottom_bar1;
    private TextView textView_all1;
    private TextView textView_sum1;
    private Button button_bt1;
    private LinearLayout linearLayout_bottom_bar2;
    private TextView textView_all2;
    private TextView textView_bt2;
    /**
     * Last list parsed from the cart response; it is only assigned in TaskGetCartInfo and passed
     * straight to fillCartInfoInListView.
     */
    private List<ShoppingCartInfo> shoppingCartInfos;
    /**
     * Item cards now in the list, in server order; selection, totals, checkout and delete all walk
     * this list rather than the adapter.
     */
    private ArrayList<ShoppingCartItemCard> shoppingCartItemCards;
    /**
     * Built once and added again each time the cart is found or made empty.
     */
    private ShoppingCartDefaultCard shoppingCartDefaultCard;
    /**
     * Prescription notice; fillCartInfoInListView adds it at the top when some entry's
     * is_prescription_medicine equals "0", and TaskDropCart removes it when no such entry is left.
     */
    private TextCard textCard;
    /**
     * drawable and drawable2 are the unchecked and checked icons for textView_all1 in bar 1;
     * drawable3 and drawable4 play the same roles for textView_all2 in bar 2.
     */
    private Drawable drawable;
    private Drawable drawable2;
    private Drawable drawable3;
    private Drawable drawable4;
    /**
     * Recomputed by judge() from the item flags, and also set directly by the two select-all
     * buttons.
     */
    private Boolean isAll = false;//默认购物车中全部未选中
    /**
     * While true, bar 2 is shown, pull-to-refresh is off and the add and reduce taps are ignored.
     */
    private Boolean toEdit = false;//是否点击编辑按钮
    /**
     * Total of the selected lines, set only by changeSum(); checkout passes it on as a string.
     */
    private BigDecimal money;
    /**
     * Comma-joined rec_ids of the lines to delete; it is cleared after every drop reply and on
     * return from checkout, so each delete tap builds a fresh list.
     */
    private String deleItems = "";
    private boolean isScaled = false;
    private boolean isLoading=false;//标志位,判断是否正在编辑购物车中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_shopping_cart);
        // Must run before the post below, since it assigns superSwipeRefresh.
        initView();
        //首次进入刷新购物车
        superSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                // Posting to the view runs this on the UI thread once the view is attached, so the
                // refresh indicator is shown while the first load runs.
                superSwipeRefresh.setRefreshing(true);
                // The same fetch that a pull-to-refresh runs; its reply rebuilds the list.
                TaskGetCartInfo(App.getInstance().getUserBean().getUser_checked());
            }
        });

    }

    @SuppressWarnings("deprecation")
    void initView() {
        // The base activity's top bar is hidden; this layout has its own back and edit controls.
        getTopBar().setVisibility(View.GONE);

        superSwipeRefresh = (SuperSwipeRefresh) findViewById(R.id.superSwipeRefresh);
        listView = (MaterialListView) findViewById(R.id.listview);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        textView_edit = (TextView) findViewById(R.id.textView_edit);
        relativeLayout_bottom_bar = (RelativeLayout) findViewById(R.id.relativeLayout_bottom_bar);
        linearLayout_bottom_bar1 = (LinearLayout) findViewById(R.id.linearLayout_bottom_bar1);
        textView_all1 = (TextView) findViewById(R.id.textView_all1);
        textView_sum1 = (TextView) findViewById(R.id.textView_sum1);
        button_bt1 = (Button) findViewById(R.id.button_bt1);
        linearLayout_bottom_bar2 = (LinearLayout) findViewById(R.id.linearLayout_bottom_bar2);
        textView_bt2 = (TextView) findViewById(R.id.textView_bt2);
        textView_all2 = (TextView) findViewById(R.id.textView_all2);
        shoppingCartDefaultCard = new ShoppingCartDefaultCard(getActivity());
        shoppingCartItemCards = new ArrayList<>();
        // Pull-to-refresh gestures arrive in Refresh() below.
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        imageView_back.setOnClickListener(this);
        textView_all1.setOnClickListener(this);
        textView_all2.setOnClickListener(this);
        textView_edit.setOnClickListener(this);
        textView_bt2.setOnClickListener(this);
        button_bt1.setOnClickListener(this);

        //加载一些图片
        if (getActivity() != null) {
            // setCompoundDrawables draws a drawable at its bounds, so bounds are set here; all
            // four icons take the first icon's minimum size, so swapping them never resizes the
            // text views.
            drawable = getResources().getDrawable(R.mipmap.circle_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawable2 = getResources().getDrawable(R.mipmap.select_white);
            drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawable3 = getResources().getDrawable(R.mipmap.assess_circle);
            drawable3.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawable4 = getResources().getDrawable(R.mipmap.select);
            drawable4.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        //设置默认视图
        relativeLayout_bottom_bar.setVisibility(View.VISIBLE);
        textView_edit.setVisibility(View.GONE);
        // Until the first load returns, only the default card shows, and the bottom bar and edit
        // button stay hidden.
        relativeLayout_bottom_bar.setVisibility(View.GONE);
        listView.add(shoppingCartDefaultCard);

        //设置除处方药提示
        textCard = new TextCard(this);
        textCard.setBackground(R.color.grey);
        textCard.setHeight(AbViewUtil.scaleValue(this, 110));
        textCard.setWidth(App.getInstance().screenWidth);
        textCard.setText("提示：处方药需凭处方进行购买，您成功预订后，药店药师会根据处方审核结果与您联系");
        textCard.setTextSize(AbViewUtil.scaleTextValue(this, 28));
    }

    /*
    * 填充购物车数据
    * */
    void fillCartInfoInListView(List<ShoppingCartInfo> shoppingCartInfos) {
        // The list is cleared first, so a reload replaces the cards instead of adding to them.
        listView.clear();
        if (shoppingCartInfos.size() != 0) {
            // Re-enables the edit button, which onActivityResult locks before a reload.
            textView_edit.setClickable(true);
            shoppingCartItemCards.clear();
            // Adds the notice at most once, as the first card, as soon as any entry has the flag
            // "0"; entries with a null flag are skipped.
            for (int i = 0; i < shoppingCartInfos.size(); i++) {
                if (shoppingCartInfos.get(i).getIs_prescription_medicine() != null) {
                    if (shoppingCartInfos.get(i).getIs_prescription_medicine().equals("0")) {
                        listView.add(textCard);
                        break;
                    }
                }
            }

            for (int i = 0; i < shoppingCartInfos.size(); i++) {
                ShoppingCartItemCard shoppingCartItemCard = new ShoppingCartItemCard(getActivity());
                // Every reload clears selection, so after a refresh nothing is selected and the
                // total reads ￥0.00.
                shoppingCartInfos.get(i).setIsSelect(false);//默认为不选中
                shoppingCartItemCard.setShoppingCartInfo(shoppingCartInfos.get(i));
                shoppingCartItemCards.add(shoppingCartItemCard);
                shoppingCartItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {

                    @Override
                    public void onButtonPressedListener(View view, Card card) {
                        // The card passed back is the item card this listener was attached to.
                        ShoppingCartItemCard cartItemCard = (ShoppingCartItemCard) card;
                        switch (view.getId()) {
                            case R.id.imageView_select:
                                // Toggles the tapped line's flag.
                                cartItemCard.getShoppingCartInfo().setIsSelect(cartItemCard.getShoppingCartInfo().getIsSelect() ? false : true);
                                // Only the checkout bar shows a total, so the sum is updated only
                                // while that bar is visible.
                                if (linearLayout_bottom_bar1.getVisibility() == View.VISIBLE) {
                                    changeSum();
                                }
                                // After the flag changes, isAll is recomputed and the visible
                                // bar's select-all icon is set to match.
                                judge();
                                if (isAll) {
                                    if (linearLayout_bottom_bar1.getVisibility() == View.VISIBLE) {
                                        textView_all1.setCompoundDrawables(drawable2, null, null, null);
                                    } else if (linearLayout_bottom_bar2.getVisibility() == View.VISIBLE) {
                                        textView_all2.setCompoundDrawables(drawable4, null, null, null);
                                    }
                                } else {
                                    if (linearLayout_bottom_bar1.getVisibility() == View.VISIBLE) {
                                        textView_all1.setCompoundDrawables(drawable, null, null, null);
                                    } else if (linearLayout_bottom_bar2.getVisibility() == View.VISIBLE) {
                                        textView_all2.setCompoundDrawables(drawable3, null, null, null);
                                    }
                                }
                                break;
                            case R.id.imageView_add:
                                // Quantity taps are ignored in edit mode and during a refresh;
                                // isLoading and the greyed button block checkout until
                                // TaskEditCart's reply restores them.
                                if(!toEdit&&!superSwipeRefresh.isRefreshing()) {
                                    isLoading=true;
                                    button_bt1.setClickable(false);
                                    button_bt1.setBackgroundResource(R.color.grey1);
                                    // The quantity is kept as a string; it is parsed, moved by one
                                    // and sent back as a string, e.g. "3" becomes "4".
                                    TaskEditCart(cartItemCard,cartItemCard.getShoppingCartInfo().getGoods_id(), Integer.parseInt(cartItemCard.getShoppingCartInfo().getQuantity()) + 1 + "",
                                            App.getInstance().getUserBean().getUser_checked(),cartItemCard.getShoppingCartInfo().getSpike_id());
                                }
                                break;
                            case R.id.imageView_reduce:
                                if(!toEdit&&!superSwipeRefresh.isRefreshing()) {
                                    // Reduce stops at a quantity of "1", so this button never
                                    // sends a quantity below one.
                                    if (!cartItemCard.getShoppingCartInfo().getQuantity().equals("1")) {
                                        isLoading=true;
                                        button_bt1.setClickable(false);
                                        button_bt1.setBackgroundResource(R.color.grey1);
                                        TaskEditCart(cartItemCard,cartItemCard.getShoppingCartInfo().getGoods_id(), Integer.parseInt(cartItemCard.getShoppingCartInfo().getQuantity()) - 1 + "",
                                                App.getInstance().getUserBean().getUser_checked(),cartItemCard.getShoppingCartInfo().getSpike_id());
                                    }
                                }
                                break;
                        }
                        // Every tap on a card redraws all rows, since select-all state and
                        // quantities can change across cards.
                        listView.getAdapter().notifyDataSetChanged();
                    }

                });
                // Item cards follow the notice card, in the order the server sent them.
                listView.add(shoppingCartItemCard);
            }
            relativeLayout_bottom_bar.setVisibility(View.VISIBLE);
            textView_edit.setVisibility(View.VISIBLE);
            // With every flag just cleared, judge() gives false for a non-empty cart, so the
            // unchecked icon is set on whichever bar is visible.
            judge();
            if (isAll) {
                if (linearLayout_bottom_bar1.getVisibility() == View.VISIBLE) {
                    textView_all1.setCompoundDrawables(drawable2, null, null, null);
                } else if (linearLayout_bottom_bar2.getVisibility() == View.VISIBLE) {
                    textView_all2.setCompoundDrawables(drawable4, null, null, null);
                }
            } else {
                if (linearLayout_bottom_bar1.getVisibility() == View.VISIBLE) {
                    textView_all1.setCompoundDrawables(drawable, null, null, null);
                } else if (linearLayout_bottom_bar2.getVisibility() == View.VISIBLE) {
                    textView_all2.setCompoundDrawables(drawable3, null, null, null);
                }
            }
            // Resets the total; nothing is selected yet, so it shows ￥0.00.
            changeSum();

        } else {//如果购物车为空
            // Empty cart: the edit button and bottom bar are hidden, the checkout bar icon is
            // reset and the default card is shown.
            textView_edit.setVisibility(View.GONE);
            isAll = false;
            judge();
            changeSum();
            textView_all1.setCompoundDrawables(drawable, null, null, null);
            relativeLayout_bottom_bar.setVisibility(View.GONE);
            listView.add(shoppingCartDefaultCard);
        }
    }

    /**
     * Asks the cart index endpoint for this user's cart; the list and refresh views are handed to
     * the request manager with the URL, method name and parameters.
     */
    protected void TaskGetCartInfo(String user_checked) {
        RequestServerManager.getInstance().handleMethod(null,
                listView,superSwipeRefresh,false,
                Constant.getRootUrl() + "app=cart&act=index",
                "index",
                RequestServerManager.getInstance().getRequestParams("app=cart&act=index", user_checked),
                BaseResponse.class,
                new ICallBackForRequestServer<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse result) {

                        // The response's retval is turned back into text and parsed by fastjson as
                        // an array of ShoppingCartInfo.
                        shoppingCartInfos = JSON.parseArray(result.getRetval().toString(), ShoppingCartInfo.class);
                        fillCartInfoInListView(shoppingCartInfos);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // On failure only a toast is shown; the list keeps whatever it last
                        // showed.
                        ToastUtil.showToast(errorMsg);
                    }


                });
    }

    /**
     * rec_id carries the comma-joined ids from deleItems; on success the selected cards are
     * removed locally rather than by fetching the cart again.
     */
    protected void TaskDropCart(String rec_id, String user_checked) {
        RequestServerManager.getInstance().handleMethod(((GBaseActivity) getActivity()),
                null, superSwipeRefresh, false,
                Constant.getRootUrl() + "app=cart&act=drop",
                "drop",
                RequestServerManager.getInstance().getRequestParams("app=cart&act=drop", rec_id, user_checked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The inner pass can skip a card that shifts into a removed card's index,
                        // so the pass is repeated once per starting card; for example, with
                        // selected A and B at 0 and 1, the first pass removes A and ends, and the
                        // second removes B.
                        int k = shoppingCartItemCards.size();
                        if (k != 0) {
                            for (int i = 0; i < k; i++) {
                                for (int j = 0; j < shoppingCartItemCards.size(); j++) {
                                    if (shoppingCartItemCards.get(j).getShoppingCartInfo().getIsSelect()) {
                                        listView.remove(shoppingCartItemCards.get(j));
                                        shoppingCartItemCards.remove(j);
                                    }
                                }
                            }
                        }
                        //如果删除选中的商品后，购物车里没有商品了，变回初始化界面
                        if (shoppingCartItemCards.size() == 0) {
                            textView_edit.setVisibility(View.GONE);
                            relativeLayout_bottom_bar.setVisibility(View.GONE);
                            toEdit = false;
                            isAll = false;
                            superSwipeRefresh.setEnabled(true);
                            textView_edit.setText("编辑");
                            linearLayout_bottom_bar2.setVisibility(View.GONE);
                            linearLayout_bottom_bar1.setVisibility(View.VISIBLE);
                            judge();
                            changeSum();
                            textView_all1.setCompoundDrawables(drawable, null, null, null);
                            listView.add(shoppingCartDefaultCard);
                        }
                        //当识别到购物车内剩余的产品都是非处方药时，除处方药提示将被删除
                        for (int i = 0; i < ((MaterialListAdapter) listView.getAdapter()).getAllList().size(); i++) {
                            Log.i("this_is_count", ((MaterialListAdapter) listView.getAdapter()).getAllList().size() + "");
                            if (ShoppingCartItemCard.class.isInstance(((MaterialListAdapter) listView.getAdapter()).getCard(i))) {
                                if("0".equals(((ShoppingCartItemCard) ((MaterialListAdapter) listView.getAdapter()).getCard(i)).getShoppingCartInfo().getIs_prescription_medicine())){
                                    Log.i("this_is_break","break");
                                    break;
                                }
                            }
                            if (i == ((MaterialListAdapter) listView.getAdapter()).getAllList().size() - 1) {
                                for (int j = 0; j < ((MaterialListAdapter) listView.getAdapter()).getAllList().size(); j++) {
                                    if (TextCard.class.isInstance(((MaterialListAdapter) listView.getAdapter()).getCard(j))) {
                                        listView.remove(textCard);
                                    }
                                }
                            }
                        }
                        listView.getAdapter().notifyDataSetChanged();
                        // Cleared so that the next delete tap starts a fresh id list.
                        deleItems="";
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // Also cleared on failure; otherwise the next delete would append to the
                        // old ids.
                        deleItems="";
                        ToastUtil.showToast(errorMsg);
                    }


                });
    }

    /**
     * card is the line being changed and quantity its new value as a string; goods_id,
     * user_checked and spike_id are passed through to the edit request.
     */
    protected void TaskEditCart(final ShoppingCartItemCard card,String goods_id,final String quantity, String user_checked,String spike_id) {
        // The line takes the asked quantity at once, so a tap before the answer counts on from it;
        // a refused change puts back the quantity it had.
        final String oldQuantity = card.getShoppingCartInfo().getQuantity();
        card.getShoppingCartInfo().setQuantity(quantity);
        RequestServerManager.getInstance().handleMethod(((GBaseActivity) getActivity()), null
                , superSwipeRefresh, false,
                Constant.getRootUrl() + "app=cart&act=edit",
                "edit",
                RequestServerManager.getInstance().getRequestParams("app=cart&act=edit", goods_id, quantity, user_checked,spike_id),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse result) {
                        // On success the new quantity is kept, the rows and total are redrawn, and
                        // the checkout button made grey by the add or reduce tap is made red and
                        // clickable again.
                        card.getShoppingCartInfo().setQuantity(quantity);
                        listView.getAdapter().notifyDataSetChanged();
                        changeSum();
                        isLoading=false;
                        button_bt1.setClickable(true);
                        button_bt1.setBackgroundResource(R.color.red);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // On failure the quantity captured before the request is put back, e.g. a
                        // request for "4" from "3" returns the line to "3", and the total is
                        // recomputed.
                        card.getShoppingCartInfo().setQuantity(oldQuantity);
                        listView.getAdapter().notifyDataSetChanged();
                        changeSum();
                        isLoading=false;
                        button_bt1.setClickable(true);
                        button_bt1.setBackgroundResource(R.color.red);
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Routes taps from the back, edit, select-all, checkout and delete controls registered in
        // initView.
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.textView_edit://点击右上角编辑按钮
                // First tap enters edit mode unless a refresh is running: pull-to-refresh turns
                // off, bar 2 replaces bar 1 and every line is selected, so delete starts with the
                // whole cart chosen.
                if (!toEdit) {//第一次点击
                    if(!superSwipeRefresh.isRefreshing()) {
                        superSwipeRefresh.setEnabled(false);
                        textView_edit.setText("完成");
                        toEdit = true;
                        linearLayout_bottom_bar1.setVisibility(View.GONE);
                        linearLayout_bottom_bar2.setVisibility(View.VISIBLE);
                        for (int i = 0; i < shoppingCartItemCards.size(); i++) {
                            shoppingCartItemCards.get(i).getShoppingCartInfo().setIsSelect(true);
                        }
                        judge();
                        textView_all2.setCompoundDrawables(drawable4, null, null, null);
                        listView.getAdapter().notifyDataSetChanged();
                    }
                } else {
                    // Second tap leaves edit mode: bar 1 returns and every line is selected again,
                    // so the checkout total covers the whole cart.
                    superSwipeRefresh.setEnabled(true);
                    textView_edit.setText("编辑");
                    toEdit = false;
                    linearLayout_bottom_bar2.setVisibility(View.GONE);
                    linearLayout_bottom_bar1.setVisibility(View.VISIBLE);
                    for (int i = 0; i < shoppingCartItemCards.size(); i++) {
                        shoppingCartItemCards.get(i).getShoppingCartInfo().setIsSelect(true);
                    }
                    judge();
                    changeSum();
                    textView_all1.setCompoundDrawables(drawable2, null, null, null);
                    listView.getAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.textView_all1://全选前的按照
                // Select-all in the checkout bar flips every line's flag according to isAll, then
                // updates the icon and the total.
                if (isAll) {
                    for (int i = 0; i < shoppingCartItemCards.size(); i++) {
                        shoppingCartItemCards.get(i).getShoppingCartInfo().setIsSelect(false);
                    }
                    textView_all1.setCompoundDrawables(drawable, null, null, null);
                    isAll = false;
                    changeSum();
                    listView.getAdapter().notifyDataSetChanged();
                } else {
                    for (int i = 0; i < shoppingCartItemCards.size(); i++) {
                        shoppingCartItemCards.get(i).getShoppingCartInfo().setIsSelect(true);
                    }
                    textView_all1.setCompoundDrawables(drawable2, null, null, null);
                    isAll = true;
                    changeSum();
                    listView.getAdapter().notifyDataSetChanged();
                }
                break;
            // Checkout gathers the selected entries in cart order and opens the order screen only
            // when at least one is selected, no refresh is running and no quantity change is
            // pending.
            case R.id.button_bt1:
                Intent intent = new Intent(getActivity(), OrderSureActivity.class);
                ArrayList<ShoppingCartInfo> newList = new ArrayList<>();
                for (int i = 0; i < shoppingCartItemCards.size(); i++) {
                    if (shoppingCartItemCards.get(i).getShoppingCartInfo().getIsSelect()) {
                        newList.add(shoppingCartItemCards.get(i).getShoppingCartInfo());
                    }
                }
                if (newList.size() != 0&&!superSwipeRefresh.isRefreshing()&&!isLoading) {
                    intent.putExtra("money", money.toString());
                    intent.putExtra("list", newList);
                    // Request code 2 is the one onActivityResult checks to reload the cart.
                    startActivityForResult(intent, 2);
                } else {
                    ToastUtil.showToast("请选择药品", ToastUtil.CENTER);
                }
                //结算统计
                HashMap<String, String> valueMap = new HashMap<String, String>();
                valueMap.put("用户名", App.getInstance().getUserBean().getNick_name());
                valueMap.put("用户ID", App.getInstance().getUserBean().getUser_id());
                valueMap.put("总价钱", money.toString());
                if (newList != null && newList.size() > 0) {
                    valueMap.put("药品数目", newList.size() + "");
                    String names = "";
                    for (ShoppingCartInfo shoppingCartInfo : newList) {
                        names += shoppingCartInfo.getGoods_name() + "----";
                    }
                    valueMap.put("药品名称", names);
                }
                // The event value is the integer part of the total: "28.50" splits at the dot into
                // "28", giving 28; a total of ￥0.00 gives 0 and sends no event.
                String intMoney = money.toString().split("\\.")[0];
                int iMoney = Integer.parseInt(intMoney);
                if (iMoney > 0) {
                    MobclickAgent.onEventValue(getActivity(), "jiesuan", valueMap, iMoney);
                }
                break;
            // Select-all in the delete bar flips every flag and the icon; no total is updated
            // since bar 2 shows none.
            case R.id.textView_all2:
                if (isAll) {
                    textView_all2.setCompoundDrawables(drawable3, null, null, null);
                    isAll = false;
                    for (int i = 0; i < shoppingCartItemCards.size(); i++) {
                        shoppingCartItemCards.get(i).getShoppingCartInfo().setIsSelect(false);
                    }
                    listView.getAdapter().notifyDataSetChanged();
                } else {
                    textView_all2.setCompoundDrawables(drawable4, null, null, null);
                    isAll = true;
                    for (int i = 0; i < shoppingCartItemCards.size(); i++) {
                        shoppingCartItemCards.get(i).getShoppingCartInfo().setIsSelect(true);
                    }
                    listView.getAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.textView_bt2://删除
                // Joins the rec_ids of selected lines with commas, e.g. "5,9"; with none selected
                // a toast is shown and no request is sent.
                if (shoppingCartItemCards.size() != 0) {
                    for (int i = 0; i < shoppingCartItemCards.size(); i++) {
                        if (shoppingCartItemCards.get(i).getShoppingCartInfo().getIsSelect()) {
                            if (deleItems.equals("")) {
                                deleItems += shoppingCartItemCards.get(i).getShoppingCartInfo().getRec_id();
                            } else {
                                deleItems += "," + shoppingCartItemCards.get(i).getShoppingCartInfo().getRec_id();
                            }
                        }
                    }
                    if (deleItems.equals("")) {
                        ToastUtil.showToast("请选择药品", ToastUtil.CENTER);
                        break;
                    }
                    TaskDropCart(deleItems, App.getInstance().getUserBean().getUser_checked());
                }
                break;

        }
    }

    @Override
    public void Refresh(MaterialListView recyclerView) {

        if (App.getInstance().getUserBean() != null) {
            TaskGetCartInfo(App.getInstance().getUserBean().getUser_checked());
        } else {
            superSwipeRefresh.setRefreshing(false);

        }
    }


    public void changeSum() {
        // Starts from 0.00 and adds price × quantity for each selected line, using BigDecimal
        // built from the string fields so the decimals stay exact.
        money = new BigDecimal("0.00");
        BigDecimal price;
        BigDecimal quantity;
        for (int i = 0; i < shoppingCartItemCards.size(); i++) {
            if (shoppingCartItemCards.get(i).getShoppingCartInfo().getIsSelect()) {
                price = new BigDecimal(shoppingCartItemCards.get(i).getShoppingCartInfo().getPrice());
                quantity = new BigDecimal(shoppingCartItemCards.get(i).getShoppingCartInfo().getQuantity());
                // For example, price "12.50" × quantity "2" gives 25.00, and adding a line of
                // "3.00" × "1" makes 28.00, shown as ￥28.00.
                money = money.add(price.multiply(quantity));
            }
        }
        textView_sum1.setText("￥" + money);
    }

    public void judge() {
        // isAll ends true only for a non-empty list in which every card is selected; the loop
        // starts from the first card's flag, ANDs in each flag and stops at the first unselected
        // one.
        if (shoppingCartItemCards.size() != 0) {
            isAll = shoppingCartItemCards.get(0).getShoppingCartInfo().getIsSelect();
            for (int i = 0; i < shoppingCartItemCards.size(); i++) {
                isAll = isAll & shoppingCartItemCards.get(i).getShoppingCartInfo().getIsSelect();
                if (!isAll) {// 如果有一个没被选中，就全选失败并且退出
                    break;
                }

            }
        } else {
            // An empty list never counts as all selected.
            isAll = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On any return from checkout the screen is emptied, pending delete ids are dropped, the
        // edit button is locked until a non-empty reload, and the cart is fetched again under the
        // refresh spinner.
        if (requestCode == 2) {

            relativeLayout_bottom_bar.setVisibility(View.GONE);
            deleItems = "";
            textView_edit.setClickable(false);
            listView.clear();
            changeSum();
            judge();
            if (isAll) {
                textView_all1.setCompoundDrawables(drawable2, null, null, null);
            } else {
                textView_all1.setCompoundDrawables(drawable, null, null, null);
            }
            superSwipeRefresh.setRefreshing(true);

            TaskGetCartInfo(App.getInstance().getUserBean().getUser_checked());

        }
    }

}
