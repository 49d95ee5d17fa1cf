/*
 * Shows the user's referral page and lets them share their invite link. onCreate registers a
 * WeChat API handle, builds the views and dialogs, then requests the user's recommend info from
 * the server using their user_checked value. On success, the parsed UserRecommendInfo supplies the
 * share dialog title, the share link, and the QR dialog's title and image, and one RecommendCard
 * is added whose buttons open the two dialogs. The share dialog calls back into toShare, which
 * sends the link through ShareSDK to Sina Weibo, WeChat Moments or a WeChat friend; each of these
 * reads userRecommendInfo, so sharing depends on that request having succeeded.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.UserRecommendInfo;
import com.example.administrator.yao.control.ShareDialog;
import com.example.administrator.yao.control.ShowImageDialog;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.recommend.RecommendCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * Implements ShareDialog.ShareOnClick so that clicks on platform entries in the share dialog built
 * in initView come back to toShare.
 */
public class RecommendActivity extends GBaseActivity implements ShareDialog.ShareOnClick{
    private MaterialListView listview;
    private ShareDialog shareDialog;
    private TextView details;
    private ShowImageDialog showImageDialog;
    /**
     * Null until the recommend_code request succeeds. Every share method dereferences it; the
     * share dialog can only be opened from the card that is added in that same success callback,
     * after this field is assigned.
     */
    private UserRecommendInfo userRecommendInfo;
    private IWXAPI api;
    private String shareUri;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_recommend);


        // The WeChat API handle is created with this context and registered under an app id before
        // the view is built.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // initView must run before the request, because the success callback writes into
        // shareDialog, showImageDialog and listview.
        initView();
        TaskGetRecommendInfo(App.getInstance().getUserBean().getUser_checked());
    }



    void initView() {
        setTopTitle("推荐有礼");
        setRightText(View.VISIBLE, "明细");

        listview = (MaterialListView) findViewById(R.id.material_listview);

        showImageDialog = new ShowImageDialog(this);

        // The activity is both the context and the ShareOnClick listener, so item clicks in the
        // dialog arrive in toShare.
        shareDialog = new ShareDialog(this, this);


    }


    //推荐信息
    private void TaskGetRecommendInfo(String user_checked) {
        // Sends a GET to the root URL plus the member/recommend_code query, tagged
        // "recommend_code". The same query string and the user's user_checked value go to
        // getRequestParams to build the parameters, and BaseResponse is the type the reply is read
        // into.
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=member&act=recommend_code",
                "recommend_code",
                RequestServerManager.getInstance().getRequestParams("app=member&act=recommend_code", user_checked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // retval is turned back into a JSON string and parsed with fastjson. The
                        // lines below read the nested recommend_desc sections, so they expect both
                        // share and qrcoe_text to be present.
                        userRecommendInfo = JSON.parseObject(result.getRetval().toString(), UserRecommendInfo.class);
                        shareDialog.setTitle(userRecommendInfo.getRecommend_desc().getShare().getSetting_value());
                        shareUri = userRecommendInfo.getLink();
                        showImageDialog.setTitle(userRecommendInfo.getRecommend_desc().getQrcoe_text().getSetting_value());
                        showImageDialog.setImageUrl(userRecommendInfo.getQr());
                        // Each successful response builds exactly one card, and its buttons are
                        // wired to the two dialogs that were configured just above.
                        RecommendCard recommendCard = new RecommendCard(RecommendActivity.this);
                        recommendCard.setUserRecommendInfo(userRecommendInfo);
                        recommendCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                            @Override
                            public void onButtonPressedListener(View view, Card card) {
                                // The share button opens the share dialog and the code button
                                // opens the QR image dialog; presses from any other view are
                                // ignored.
                                switch (view.getId()) {
                                    case R.id.textView_share:
                                        shareDialog.show();
                                        break;
                                    case  R.id.textView_code:
                                        showImageDialog.show();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        listview.add(recommendCard);
                    }

                    // On failure nothing is added to the list, so the page stays empty and
                    // userRecommendInfo stays null; the server's message is shown.
                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }


    /**
     * Tapping the right-hand text set in initView opens the details list, after the base handler
     * has run.
     */
    @Override
    public void doClickRightText() {
        super.doClickRightText();
        Intent intent = new Intent(this,RecommendDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void toShare(View view) {
        // Dialog ids map to platforms as follows: weibo goes to Sina Weibo, penyouquan to
        // WechatMoments and weixin to a WeChat friend. Each branch starts the share and then
        // dismisses the dialog; an unknown id leaves the dialog open.
        switch (view.getId()){
            case R.id.linearLayout_weibo:
                share2sinaWeibo();
                shareDialog.dismiss();
                break;
            case R.id.linearLayout_penyouquan:
                share2weixin(1);
                shareDialog.dismiss();
                break;
            case R.id.linearLayout_weixin:
                share2weixinfriend(0);
                shareDialog.dismiss();
                break;
            default:
                break;
        }
    }

    //分享到一键分享页面
    private void showShare() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle(getString(R.string.share));
// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("http://sharesdk.cn");
// text是分享文本，所有平台都需要这个字段
        oks.setText("我是分享文本");
// url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl("http://sharesdk.cn");
// comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("我是测试评论文本");
// site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
// siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://sharesdk.cn");

// 启动分享GUI
        oks.show(this);
    }

    /**
     * 使用微信好友分享
     */
    private void share2weixinfriend(int flag) {
        // Builds a webpage share with a fixed title and text, the server's link as the URL and
        // share_img as the picture, then hands it to ShareSDK's Wechat platform. No action
        // listener is set, so the outcome is not reported here.
        ShareSDK.initSDK(this);
        // 2. 设置分享内容
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Wechat.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        sp.setTitle("药小二免费送药上门"); //分享标题
        sp.setText("药小二免费送药上门");  //分享文本
        sp.setUrl(userRecommendInfo.getLink()); //网友点进链接后，可以看到分享的详情
        //2、设置分享图片
        sp.setImageUrl(userRecommendInfo.getShare_img());//网络图片url

        //4、分享
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.share(sp);
    }

    /**
     * 使用短信分享
     */
    private void share2shortMessage() {
        ShareSDK.initSDK(this);
        // 2. 设置分享内容
        ShortMessage.ShareParams sp = new ShortMessage.ShareParams();
        sp.setTitle("药小二送大礼"); //分享标题
        sp.setText("药小二注册送大礼，点击网页注册："+userRecommendInfo.getLink()); //分享文本
        //3、非常重要：获取平台对象
        Platform shortMessage = ShareSDK.getPlatform(ShortMessage.NAME);
        // 4、执行分享
        shortMessage.share(sp);
    }

    /**
     * 使用新浪微博进行分享
     */
    private void share2sinaWeibo() {
        ShareSDK.initSDK(this);
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        // The Weibo post is the recommend_text setting value followed directly by the link with no
        // separator; for example, text "Join now:" and link L become "Join now:L".
        sp.setText(userRecommendInfo.getRecommend_desc().getRecommend_text().getSetting_value() + userRecommendInfo.getLink());

        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        // Each callback posts its toast through runOnUiThread, so the toast is shown on the main
        // thread whichever thread ShareSDK calls back on.
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtil.showToast("分享成功！");
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtil.showToast("分享失败/重复提交");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtil.showToast("取消分享！");
                    }
                });
            }
        });



        // The listener is attached before share is called so the outcome of this share reaches it.
        weibo.share(sp);
    }

    /**
     * 使用微信朋友圈分享
     */
    private void share2weixin(int flag) {
        // Same steps as the friend share, but with WechatMoments params and platform; the share
        // type constant is taken from the Wechat class.
        ShareSDK.initSDK(this);
        // 2. 设置分享内容
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Wechat.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        sp.setTitle("药小二免费送药上门"); //分享标题
        sp.setText("药小二免费送药上门");   //分享文本
        sp.setUrl(userRecommendInfo.getLink()); //网友点进链接后，可以看到分享的详情
        //2、设置分享图片
        sp.setImageUrl(userRecommendInfo.getShare_img());//网络图片url
        //3、非常重要：获取平台对象
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        // 4、执行分享
        wechat.share(sp);
    }
}
