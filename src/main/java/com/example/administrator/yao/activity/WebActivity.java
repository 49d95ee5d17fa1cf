/*
 * Shows a server article in a WebView and lets the user share it to Sina Weibo, WeChat friends or
 * WeChat Moments through ShareSDK. initview first builds a per-day token header with getMap. It
 * then reads the title, content and image extras, builds the article URL from the "id" extra and
 * loads it with that header. The WebViewClient reloads every followed link through the same
 * header. Tapping the right title-bar image opens the ShareDialog, whose clicks return through
 * toShare. toShare picks one of three share methods, which read the fields filled in initview.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.control.ShareDialog;
import com.example.administrator.yao.global.Constant;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class WebActivity extends GBaseActivity implements ShareDialog.ShareOnClick {
    private WebView webView;
    private String url;
    private String id;
    /**
     * Request headers holding only the "token" entry; getMap fills it once, and both the first
     * load and every intercepted link reuse this same map.
     */
    private Map<String, String> header = new HashMap<>();
    /**
     * Lowercase hex MD5 of the day-based string built in getMap; it is kept only so it can go into
     * header.
     */
    private String token;
    private ShareDialog shareDialog;
    private String title;
    private String content;
    private String image;
    private String shareUri;
    /**
     * Page-load progress indicator, driven by the WebChromeClient below.
     */
    private ProgressBar bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        initview();
    }

    void initview() {
        // Must run before the loadUrl call below, otherwise the first request would go out with an
        // empty header map.
        getMap();
        // getStringExtra returns null for a missing key, so title, content and image can be null;
        // the share methods pass them on unchanged.
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        image = getIntent().getStringExtra("image");
        setTopTitle(title);
        setRightImg(View.VISIBLE, R.drawable.share);
        shareDialog = new ShareDialog(this, this);
        webView = (WebView) findViewById(R.id.webview);
        bar = (ProgressBar) findViewById(R.id.myProgressBar);
        id = getIntent().getStringExtra("id");
        // For id "15" this gives the root URL followed by "app=article&act=get_article&id=15"; a
        // missing "id" extra is concatenated as the text "null".
        url = Constant.getRootUrl() + "app=article&act=get_article&id=" + id;
        shareDialog.setTitle("");
        webView.getSettings().setJavaScriptEnabled(true);
        // Loading the link ourselves and returning true keeps navigation inside this WebView and
        // sends the token header with each followed link, not only with the first page.
        webView.setWebViewClient(new WebViewClient(){
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url, header);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value makes it visible again, so a new
                // navigation after a finished one shows progress again.
                if(newProgress==100){
                    bar.setVisibility(View.INVISIBLE);

                } else {
                    if (View.INVISIBLE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }});
        webView.loadUrl(url,header);
    }

    /**
     * Back first steps through the WebView's history. With no history left it calls finish() and
     * still falls through to super.onKeyDown.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds "get_article" + two-digit day of month + "yxe" and stores its MD5 under "token". On
     * the 5th the string is "get_article05yxe", and on the 23rd it is "get_article23yxe". It runs
     * only once, from initview, so the token keeps the date on which the activity was created.
     */
    void getMap() {
        int day = Calendar.getInstance().get(Calendar.DATE);
        if (day < 10) {
            token = "get_article0" + day + "yxe";
        } else {
            token = "get_article" + day + "yxe";
        }
        token = stringToMD5(token);
        header.put("token", token);
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes of str, or null if either
     * checked exception is thrown; callers store the result without a null check.
     */
    public static String stringToMD5(String str) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Pads bytes below 0x10 with a leading zero so each byte yields exactly two
            // characters; byte 0x0A becomes "0a", not "a".
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            // Masking with 0xFF turns the signed byte into 0–255, so byte -1 becomes 255 and
            // prints as "ff" instead of a negative value.
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    @Override
    public void doClickRightImg() {
        super.doClickRightImg();
        shareDialog.show();
    }

    @Override
    public void toShare(View button_update) {
        switch (button_update.getId()) {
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
        }
    }


    /**
     * Shares the article URL as a WeChat web page, using title for both the title and the text; no
     * listener is set, so the user gets no toast for the result.
     */
    private void share2weixinfriend(int shareWebpage) {
        // Each share method initialises ShareSDK itself before fetching a platform, so it does not
        // rely on an earlier call elsewhere.
        ShareSDK.initSDK(this);
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Wechat.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(title);
        sp.setUrl(url);
        sp.setImageUrl(image);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.share(sp);
    }


    /**
     * Weibo receives plain text only: the title directly followed by the article URL with no
     * separator, and no image.
     */
    private void share2sinaWeibo() {
        ShareSDK.initSDK(this);
        SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
        sp.setText(title + url);
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Each callback posts its toast through runOnUiThread, so the toast is shown on
                // the main thread whatever thread the callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("分享成功！");
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The same message covers both a failed share and a repeated submission,
                        // because onError does not distinguish them.
                        ToastUtil.showToast("分享失败/重复提交");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("取消分享！");
                    }
                });
            }
        });
        weibo.share(sp);
    }

    /**
     * Shares to WeChat Moments, using the share-type constant from the Wechat class. Unlike the
     * friends share, it sends content as the text and keeps title as the title.
     */
    private void share2weixin(int shareWebpage) {
        ShareSDK.initSDK(this);
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Wechat.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(content);
        sp.setUrl(url);
        sp.setImageUrl(image);
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.share(sp);
    }
}
