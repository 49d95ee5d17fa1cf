/*
 * Shows the user's coupons as a card list and lets them redeem a code or open the recommend
 * screen. onCreate builds the head and share cards and a result dialog, then asks the server for
 * the coupon list. Each list reply rebuilds the whole list in a fixed order: head card, one card
 * per coupon, share card, bottom spacer. A successful redemption shows the dialog and reloads the
 * list, so the new coupon appears without leaving the screen. The question-mark button in the top
 * bar opens the coupon explanation screen.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.CouponOverallInfo;
import com.example.administrator.yao.control.IsSuccessDialog;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.coupon.CouponHeadCard;
import com.example.administrator.yao.recyclerCard.card.coupon.CouponItemCard;
import com.example.administrator.yao.recyclerCard.card.coupon.CouponShareCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServer;
import com.example.administrator.yao.request.RequestServerManager;

//我的优惠券
public class CouponActivity extends GBaseActivity {

    /**
     * Card list whose contents TaskGetCouponsList clears and refills on every successful load.
     */
    private MaterialListView listView;
    /**
     * Both cards are built once and kept in fields so each reload can add the same instances again
     * after clearing the list.
     */
    private CouponHeadCard couponHeadCard;
    private CouponShareCard couponShareCard;
    /**
     * One dialog serves both outcomes of a redemption; each callback sets its title, text and
     * image before showing it.
     */
    private IsSuccessDialog isSuccessDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightImg(View.VISIBLE, R.drawable.question_mark);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        initView();
        // The user's user_checked value goes with every request on this screen; this first load
        // runs once per creation.
        TaskGetCouponsList(App.getInstance().getUserBean().getUser_checked(), false);
    }

    void initView() {
        setTopTitle("优惠券");
        listView = (MaterialListView) findViewById(R.id.material_listview);

        couponHeadCard = new CouponHeadCard(this);
        couponHeadCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                // Only a null code stops the request here; every other value is sent to the server
                // as the exchange code.
                if (((CouponHeadCard) card).getCode() == null) {
                    ToastUtil.showToast("请输入兑换码");
                } else {
                    TaskExchange(((CouponHeadCard) card).getCode(), App.getInstance().getUserBean().getUser_checked());
                }
            }
        });
        couponShareCard = new CouponShareCard(this);
        couponShareCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                Intent intent = new Intent(CouponActivity.this, RecommendActivity.class);
                startActivity(intent);
            }
        });
        // At first the list holds only the head card, so the code entry shows before the coupon
        // list arrives.
        listView.add(couponHeadCard);

        isSuccessDialog = new IsSuccessDialog(this);
        WindowManager.LayoutParams layoutParams = isSuccessDialog.getWindow().getAttributes();
        // The 470 by 330 size is passed through AbViewUtil.scaleValue, the same scaling the other
        // cards on this screen use.
        layoutParams.width = AbViewUtil.scaleValue(this, 470);
        layoutParams.height = AbViewUtil.scaleValue(this, 330);
        isSuccessDialog.getWindow().setAttributes(layoutParams);
    }

    //优惠券兑换
    private void TaskExchange(String cdkey, String user_checked) {
        // Sends the code and user value to the favourable_exchange action; the callback below
        // picks the dialog content.
        RequestServerManager.getInstance().handleMethodGet(this, null, null,
                false, Constant.getRootUrl() + "app=member&act=favourable_exchange",
                "favourable_exchange", RequestServerManager.getInstance()
                        .getRequestParams("app=member&act=favourable_exchange", cdkey, user_checked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The reply's retval is expected to be a JSON object holding a "row"
                        // object whose favourable_name fills the message.
                        JSONObject jsonObject = ((JSONObject) result.getRetval()).getJSONObject("row");
                        isSuccessDialog.setContent("成功兑换" + jsonObject.get("favourable_name") + ",请及时使用。");
                        isSuccessDialog.setTitle("兑换成功");
                        isSuccessDialog.setImg(R.drawable.select_white);
                        isSuccessDialog.show();
                        // Reloads the list so the newly redeemed coupon shows up; the reload
                        // clears the old cards first.
                        TaskGetCouponsList(App.getInstance().getUserBean().getUser_checked(), false);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // Every failure, whatever its type, shows the same message asking the user
                        // to check the code and the network.
                        isSuccessDialog.setContent("请检查您输入的优惠码是否正确，同时保证网络环境畅通。");
                        isSuccessDialog.setTitle("兑换失败");
                        isSuccessDialog.setImg(R.drawable.cancle);
                        isSuccessDialog.show();
                    }
                });
    }

    //获取优惠券列表
    private void TaskGetCouponsList(String user_checked, boolean isLoadMore) {
        RequestServerManager.getInstance().handleMethodGet(this, null, null,
                isLoadMore, Constant.getRootUrl() + "app=member&act=favourable_list",
                "favourable_list", RequestServerManager.getInstance()
                        .getRequestParams("app=member&act=favourable_list", user_checked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse result) {
                        try {
                            // Clearing before adding keeps repeated loads, such as the one after a
                            // redemption, from stacking duplicate cards.
                            listView.clear();
                            listView.add(couponHeadCard);
                            // Any parse error or null list jumps to the catch, which says so and
                            // can leave the list holding only the head card.
                            CouponOverallInfo couponOverallInfo = JSON.parseObject(result.getRetval().toString(), CouponOverallInfo.class);
                            for (int i = 0; i < couponOverallInfo.getList().size(); i++) {
                                CouponItemCard couponItemCard = new CouponItemCard(CouponActivity.this);
                                couponItemCard.setCouponInfo(couponOverallInfo.getList().get(i));
                                listView.add(couponItemCard);
                            }
                            // The spacer is 34 scaled units high and is added after the share
                            // card, so it always ends the list.
                            AlphaCard alphaCard = new AlphaCard(CouponActivity.this);
                            alphaCard.setItemHeight(AbViewUtil.scaleValue(CouponActivity.this, 34));
                            listView.add(couponShareCard);
                            listView.add(alphaCard);
                        } catch (Exception e) {
                            ToastUtil.showToast(RequestServer.ERROR_EXCEPTION_TIP);
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        // Opens the coupon explanation screen after the base class has handled the tap.
        Intent intent = new Intent(this, CouponsExplainActivity.class);
        startActivity(intent);
    }
}
