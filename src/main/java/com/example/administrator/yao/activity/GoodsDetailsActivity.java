/*
 * Shows one product's details as a card list, with a bottom bar for adding it to the cart, opening
 * the cart and opening the doctor page. initView reads the goods id from the intent, wires the
 * clicks, builds the cart badge and the fly-to-cart animation, and starts the details request and,
 * for a logged-in user, the cart count request. The details callback parses the answer, rebuilds
 * the comment cards and calls fillGoodsDetailsInListView, which builds the head, description, web
 * and publish cards only on the first load. The head card's two buttons swap the list between tab
 * 1 (description card, comments, publish card) and tab 2 (web view of the goods description), and
 * the head card's getIsSelect holds the current tab. Adding to the cart disables the add button
 * until the request ends, then plays the animation, and the animation's end updates the badge.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.GoodsDetailsInfo;
import com.example.administrator.yao.beans.GoodsDetailsShow;
import com.example.administrator.yao.beans.SaidInfo;
import com.example.administrator.yao.beans.ShoppingCartSummaryInfo;
import com.example.administrator.yao.control.BadgeView;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.TextCard;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsDescriptionCard;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsHeadCard;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsPublishCard;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsUserSaidCard;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsWebViewCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：商品详情界面
 */
public class GoodsDetailsActivity extends GBaseActivity {
    private ImageView imageView_back;

    private ImageView imageView_shopping_cart;

    private LinearLayout linearLayout_add;

    private LinearLayout linearLayout_bottom_bar;

    private LinearLayout linearLayout_call;

    private MaterialListView mListview;

    /**
     * Read once from the "goods_id" extra and reused by every details reload, the add-to-cart
     * request and the comment page.
     */
    private String goodsId;

    private GoodsDetailsInfo goodsDetailsInfo;

    /**
     * Comment cards from the latest details answer; they stay in this list while removed from the
     * list view, so a switch back to tab 1 can add them again.
     */
    private ArrayList<GoodDetailsUserSaidCard> goodDetailsUserSaidCards;

    /**
     * Cart count drawn on the cart icon; it appears only through badge.show() in the cart count
     * callback or in showBadge.
     */
    private BadgeView badge;

    private int total = 0;

    /**
     * Cart quantity from the last successful add, held until the animation ends and showBadge
     * displays it.
     */
    private String num;

    /**
     * Image that flies to the cart; it holds the goods' first image, loaded on the first fill.
     */
    private ImageView mAnimImageView;

    private Animation mAnimation;

    private List<SaidInfo> saidInfos;

    private TextView textView_add;

    GoodDetailsDescriptionCard goodDetailsDescriptionCard;

    GoodDetailsPublishCard goodDetailsPublishCard;

    GoodDetailsHeadCard goodDetailsHeadCard;

    private GoodDetailsWebViewCard goodDetailsWebViewCard;

    /**
     * Card as tall as the screen, placed under the web card on tab 2; removeNullCard and
     * thisRemoveNullCard find it by type to take it out.
     */
    private AlphaCard alphaCard;

    /**
     * Placeholder shown on tab 2 instead of the web card when Url is null or empty; built once in
     * initView and reused.
     */
    private TextCard textCard;

    /**
     * goods_desc of the first loaded answer; it decides on every switch to tab 2 whether the web
     * card or textCard is shown.
     */
    private String Url;

    /**
     * While true, each switch to tab 2 also appends alphaCard; only removeNullCard sets it to
     * false.
     */
    private boolean isFirst = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_goods_details);
        initView();
    }

    void initView() {

        // The layout has its own back and cart icons, so the shared top bar is hidden.
        getTopBar().setVisibility(View.GONE);

        mListview = (MaterialListView) findViewById(R.id.material_listview);

        goodsId = getIntent().getStringExtra("goods_id");

        goodDetailsUserSaidCards = new ArrayList<>();

        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        imageView_back.setOnClickListener(this);

        imageView_shopping_cart = (ImageView) findViewById(R.id.imageView_shopping_cart);

        linearLayout_bottom_bar = (LinearLayout) findViewById(R.id.linearLayout_bottom_bar);

        linearLayout_call = (LinearLayout) findViewById(R.id.linearLayout_call);
        linearLayout_add = (LinearLayout) findViewById(R.id.linearLayout_add);

        textView_add = (TextView) findViewById(R.id.textView_add);

        imageView_shopping_cart.setOnClickListener(this);

        linearLayout_call.setOnClickListener(this);
        linearLayout_add.setOnClickListener(this);

        // The badge is attached to the cart icon; its text "1" is replaced by the real count
        // before it is first shown.
        badge = new BadgeView(this, imageView_shopping_cart);
        badge.setTag("NotScale");
        badge.setText("1");
        badge.setTextSize(7);
        badge.setBadgePosition(2);
        badge.setTextColor(getResources().getColor(R.color.red));
        badge.setGravity(Gravity.CENTER);
        badge.setBackgroundColor(Color.WHITE);

        // The first request passes first = true so the cards get built; the cart count needs
        // getUser_checked, so it is asked only when a user is logged in.
        TaskGetGoodsDetails(goodsId, true);
        if (App.getInstance().getUserBean() != null)
        TaskGetCartSub(App.getInstance().getUserBean().getUser_checked());

        mAnimImageView = (ImageView) findViewById(R.id.cart_anim_icon);

        mAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.cart_anim);

        // The listener ends the add flow: when the flight is over, num is written to the badge and
        // the flying image is hidden again.
        mAnimation
                .setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        showBadge(num);
                        mAnimImageView.setVisibility(View.INVISIBLE);
                    }
                });

        alphaCard = new AlphaCard(this);
        alphaCard.setItemHeight(App.getInstance().screenHeight);

        // Text, size and colour are set once here; the card is only added and removed later, never
        // rebuilt.
        textCard = new TextCard(this);
                textCard.setText("暂无详情介绍");
                textCard.setGravity(Gravity.CENTER);
                textCard.setTextSize(AbViewUtil.scaleTextValue(this, 30));
                textCard.setTextColor(getResources().getColor(R.color.text_black6));
                textCard.setHeight(AbViewUtil.scaleValue(this, 200));
                textCard.setWidth(App.getInstance().screenWidth);
    }

    /**
     * 填充商品详情
     *
     * @param goodsDetailsInfo
     */
    void fillGoodsDetailsInListView(final GoodsDetailsInfo goodsDetailsInfo, boolean first) {

        // All card building runs only for first = true; a reload with first = false leaves the
        // cards, Url and button text as they were, and only the comment cards change, in the
        // request callback.
        if (first) {
            //加入购物车动画
            App.displayImageHttpOrFile(goodsDetailsInfo.getImgs().get(0)
                    .getImage_url(), mAnimImageView, ImageUtil
                    .CartOptions());

            //处方药或非处方药
            if (goodsDetailsInfo.getIs_prescription_medicine() != null) {
                // "0" makes the button read 立即参加 and any other value 加入购物车; a null flag keeps the
                // layout's own text.
                if (goodsDetailsInfo.getIs_prescription_medicine().equals("0")) {
                    textView_add.setText("立即参加");
                } else {
                    textView_add.setText("加入购物车");
                }
            }

            goodDetailsHeadCard = new GoodDetailsHeadCard(this);
            goodDetailsHeadCard.setGoodsDetailsInfo(goodsDetailsInfo);
            // The list starts on tab 1, matching the head and description cards added at the end
            // of this method.
            goodDetailsHeadCard.setIsSelect(1);
            goodDetailsHeadCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View v, Card card) {
                    switch (v.getId()) {
                        case R.id.linearLayout_said://用户论坛
                            // Acts only when tab 1 is on, so pressing the current tab's button
                            // again changes nothing. Going from 1 to 2, the description, comment
                            // and publish cards are removed, then the web card with Url is added,
                            // plus alphaCard while isFirst holds; with a null or empty Url,
                            // textCard is added instead.
                            if (goodDetailsHeadCard.getIsSelect() == 1) {
                                goodDetailsHeadCard.setIsSelect(2);
                                mListview.remove(goodDetailsDescriptionCard);
                                removeSaidCards();
                                if (Url != null && !Url.equals("")) {
                                    goodDetailsWebViewCard.setUrl(Url);
                                    mListview.add(goodDetailsWebViewCard);
                                    if (isFirst) {
                                        mListview.add(alphaCard);
                                    }
                                }else{
                                    mListview.add(textCard);
                                }
                                mListview.getAdapter().notifyDataSetChanged();
                            }
                            break;
                        case R.id.linearLayout_desc://商品描述
                            // Reverse of the switch above, again only from tab 2, so the cards are
                            // never added twice.
                            if (goodDetailsHeadCard.getIsSelect() == 2) {
                                goodDetailsHeadCard.setIsSelect(1);
                                if (Url != null && !Url.equals("")) {
                                    mListview.remove(goodDetailsWebViewCard);
                                    // Removes every AlphaCard by type but leaves isFirst as it is,
                                    // so while isFirst stays true the next switch to tab 2 adds
                                    // alphaCard again.
                                    thisRemoveNullCard();
                                }else{
                                    mListview.remove(textCard);
                                }

                                // With the tab 2 cards gone, the head card is left, and the
                                // description, comments and publish card follow it in that order.
                                mListview.add(goodDetailsDescriptionCard);
                                addSaidCards();
                                mListview.getAdapter().notifyDataSetChanged();
                            }
                            break;
                    }
                }
            });

            goodDetailsDescriptionCard = new GoodDetailsDescriptionCard(this);
            goodDetailsDescriptionCard.setGoodsDetailsInfo(goodsDetailsInfo);


            goodDetailsWebViewCard = new GoodDetailsWebViewCard(this);
            // Url is read only here, so later reloads do not change the web page shown on tab 2.
            Url = goodsDetailsInfo.getGoods_desc();

            // 我要评论: a comment needs a logged-in user, like the cart.
            goodDetailsPublishCard = new GoodDetailsPublishCard(this);
            goodDetailsPublishCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View v, Card card) {
                    if (App.getInstance().getUserBean() != null) {
                        Intent i = new Intent(GoodsDetailsActivity.this, UserSaidActivity.class);
                        i.putExtra("goods_id", goodsId);
                        // Request code 2 reloads the comments when one has been posted.
                        startActivityForResult(i, 2);
                    } else {
                        startActivity(new Intent(GoodsDetailsActivity.this, LoginAndRegisterActivity.class));
                    }
                }
            });

            // Only head and description are added here; the request callback then adds the
            // comments and the publish card, because tab 1 is on.
            mListview.add(goodDetailsHeadCard);
            mListview.add(goodDetailsDescriptionCard);
        }
    }

    /**
     * Shows the comments and then 我要评论 at the end of the list, under the description card.
     */
    void addSaidCards() {
        for (GoodDetailsUserSaidCard goodDetailsUserSaidCard : goodDetailsUserSaidCards) {
            mListview.add(goodDetailsUserSaidCard);
        }
        mListview.add(goodDetailsPublishCard);
    }

    /**
     * Takes out exactly the cards addSaidCards puts in, so the two must change together; the cards
     * stay in goodDetailsUserSaidCards for a later add.
     */
    void removeSaidCards() {
        for (GoodDetailsUserSaidCard goodDetailsUserSaidCard : goodDetailsUserSaidCards) {
            mListview.remove(goodDetailsUserSaidCard);
        }
        mListview.remove(goodDetailsPublishCard);
    }

    void getCartSub() {

    }

    /**
     * 获取商品详情
     *
     * @param goodsId
     * @param first 是否是第一次进入该页面
     */
    protected void TaskGetGoodsDetails(String goodsId, final boolean first) {
        // Sends the goods id to the goods_details action; the answer's retval must be a JSON
        // object holding the goods fields plus "img" and "said" arrays.
        RequestServerManager
                .getInstance()
                .handleMethodGet(
                        this,
                        mListview,
                        null,
                        false,
                        Constant.getRootUrl() + "app=goods&act=goods_details",
                        "goods_details",
                        RequestServerManager
                                .getInstance()
                                .getRequestParams("app=goods&act=goods_details",
                                        goodsId),
                        BaseResponse.class,
                        new ICallBackForRequestServer<BaseResponse>() {
                            @Override
                            public void onFail(int type, String errorMsg, String json) {
                                // A failed load only shows the message; the cards and the bottom
                                // bar are left as they were.
                                ToastUtil.showToast(errorMsg);
                            }

                            @Override
                            public void onSuccess(BaseResponse result) {
                                // The bottom bar is made visible only here, after a successful
                                // load.
                                linearLayout_bottom_bar.setVisibility(View.VISIBLE);
                                JSONObject jsonObject = (JSONObject) result
                                        .getRetval();
                                goodsDetailsInfo = JSON.parseObject(
                                        jsonObject.toString(),
                                        GoodsDetailsInfo.class);
                                // The images are parsed on their own from "img" and put into the
                                // info with setImgs, where the first fill reads the first one for
                                // the animation icon.
                                ArrayList<GoodsDetailsShow> imgs = (ArrayList<GoodsDetailsShow>) JSON
                                        .parseArray(jsonObject
                                                .getString("img"),
                                                GoodsDetailsShow.class);
                                goodsDetailsInfo.setImgs(imgs);
                                saidInfos = JSON.parseArray(
                                        jsonObject.getString("said"),
                                        SaidInfo.class);

                                // The comments on the page give way to the ones of this answer.
                                removeSaidCards();
                                // Cleared after removeSaidCards, so the old cards are still known
                                // when they are taken out of the list view.
                                goodDetailsUserSaidCards.clear();
                                if (saidInfos.size() != 0) {
                                    for (SaidInfo saidInfo : saidInfos) {
                                        GoodDetailsUserSaidCard goodDetailsUserSaidCard = new GoodDetailsUserSaidCard(GoodsDetailsActivity.this);
                                        goodDetailsUserSaidCard.setSaidInfo(saidInfo);
                                        goodDetailsUserSaidCards.add(goodDetailsUserSaidCard);
                                    }
                                }
                                // Comment cards are rebuilt before this call, and this call must
                                // come before getIsSelect, because on the first load
                                // goodDetailsHeadCard is created inside it.
                                fillGoodsDetailsInListView(goodsDetailsInfo, first);
                                // On every load, first or reload, they go under the description
                                // card while its tab is on.
                                if (goodDetailsHeadCard.getIsSelect() == 1) {
                                    // Example: a reload that arrives while tab 2 is on builds the
                                    // new comment cards but shows none; they appear when the user
                                    // presses linearLayout_desc.
                                    addSaidCards();
                                }
                            }
                        });
    }

    /**
     * 获取购物车
     *
     * @param userChecked
     */
    protected void TaskGetCartSub(String userChecked) {
        // Asks the cart summary for the given user_checked value and writes its quantity to the
        // badge.
        RequestServerManager
                .getInstance()
                .handleMethodGet(
                        this,
                        mListview,
                        null,
                        false,
                        Constant.getRootUrl() + "app=cart&act=get_cart_sub",
                        "get_cart_sub",
                        RequestServerManager
                                .getInstance()
                                .getRequestParams("app=cart&act=get_cart_sub",
                                        userChecked),
                        BaseResponse.class,
                        new ICallBackForRequestServer<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse result) {
                                ShoppingCartSummaryInfo shoppingCartSummaryInfo = JSON.parseObject(
                                        result.getRetval().toString(),
                                        ShoppingCartSummaryInfo.class);
                                badge.setText(shoppingCartSummaryInfo.getQuantity());
                                badge.show();
                            }

                            @Override
                            public void onFail(int type, String errorMsg,
                                               String json) {
                            }
                        });
    }

    /**
     * 购物车添加
     *
     * @param goodsId
     * @param quantity
     * @param userChecked
     */
    protected void TaskAddCart(String goodsId, String quantity, String userChecked) {
        // The quantity goes as a string; onClick always passes "1".
        RequestServerManager
                .getInstance()
                .handleMethodGet(this,
                        null,
                        null,
                        false,
                        Constant.getRootUrl() + "app=cart&act=add",
                        "add",
                        RequestServerManager
                                .getInstance()
                                .getRequestParams("app=cart&act=add", goodsId, quantity, userChecked),
                        BaseResponse.class,
                        new ICallBackForRequestServer<BaseResponse>() {
                            @Override
                            public void onFail(int type, String errorMsg, String json) {
                                // Re-enabled on both outcomes, undoing setClickable(false) in
                                // onClick, so no second add can start while one is running.
                                linearLayout_add.setClickable(true);
                            }

                            @Override
                            public void onSuccess(BaseResponse result) {
                                linearLayout_add.setClickable(true);
                                ShoppingCartSummaryInfo shoppingCartSummaryInfo = JSON.parseObject(result.getRetval().toString(),
                                        ShoppingCartSummaryInfo.class);
                                // Stored before the animation starts, because onAnimationEnd reads
                                // it.
                                num = shoppingCartSummaryInfo.getQuantity();

                                mAnimImageView.setVisibility(View.VISIBLE);
                                mAnimImageView.startAnimation(mAnimation);
                            }
                        });
    }

    /**
     * Sets the text first and calls show only when the badge is hidden, so a badge already on
     * screen just changes its number.
     */
    void showBadge(String num) {

        badge.setText(num);

        if (!badge.isShown()) {
            badge.show();
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the cases below handle this page's own views.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.imageView_shopping_cart:
                // Opened with request code 1, so a return from the cart refreshes the count in
                // onActivityResult; without a logged-in user the login page opens instead.
                if (App.getInstance().getUserBean() != null) {
                    Intent i = new Intent(this, ShoppingCartActivity.class);
                    startActivityForResult(i, 1);
                } else {
                    Intent i = new Intent(this, LoginAndRegisterActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.linearLayout_call:
                Intent i = new Intent(this, DoctorActivity.class);
                startActivity(i);
                break;
            case R.id.linearLayout_add:
                if (App.getInstance().getUserBean() != null) {
                    // Disabled before the request is sent, so repeated taps do not send more adds
                    // until a callback re-enables it.
                    linearLayout_add.setClickable(false);
                    TaskAddCart(goodsId, "1", App.getInstance().getUserBean().getUser_checked());
                } else {
                    Intent intent = new Intent(this, LoginAndRegisterActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the cart or a posted comment causes a reload, and that
        // reload passes first = false. Any return from the cart asks for its count again, as the
        // goods may have changed there.
        if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK) {
            TaskGetGoodsDetails(goodsId, false);
        }
        // Request code 1 is only used by the cart icon, which opens the cart just for a logged-in
        // user.
        if (requestCode == 1) {
            TaskGetCartSub(App.getInstance().getUserBean().getUser_checked());
        }
    }

    /**
     * 重写按键方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page directly with finish instead of passing the event on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Scans the adapter's cards by index and removes each AlphaCard, then clears isFirst, so later
     * switches to tab 2 no longer add alphaCard.
     */
    public void removeNullCard() {
        for (int i = 0; i < ((MaterialListAdapter) mListview.getAdapter()).getAllList().size(); i++) {
            if (AlphaCard.class.isInstance(((MaterialListAdapter) mListview.getAdapter()).getCard(i))) {
                mListview.remove(((MaterialListAdapter) mListview.getAdapter()).getCard(i));
                isFirst = false;
            }
        }
    }

    /**
     * Same scan as removeNullCard, but isFirst is left unchanged.
     */
    public void thisRemoveNullCard() {
        for (int i = 0; i < ((MaterialListAdapter) mListview.getAdapter()).getAllList().size(); i++) {
            if (AlphaCard.class.isInstance(((MaterialListAdapter) mListview.getAdapter()).getCard(i))) {
                mListview.remove(((MaterialListAdapter) mListview.getAdapter()).getCard(i));
            }
        }
    }
}
