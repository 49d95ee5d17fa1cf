/*
 * Runs the app's home screen: a four-page ViewPager holding shopping, hospital, shopping cart and
 * user fragments, with four tab icons that switch pages on tap and fade into each other as the
 * user swipes. onCreate sets up views, then fragments, then listeners, in that order, because each
 * step uses fields filled by the one before. It then fetches a phone number into shared
 * preferences and starts the Ntalker chat SDK with this activity as its listener. Incoming chat
 * messages play a bundled sound, and unread counts raise a notification. Activity results are
 * forwarded to the fragment that owns each request code, and back must be pressed twice within two
 * seconds to exit.
 */
package com.example.administrator.yao.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.adapter.MainFragmentAdapter;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.control.ChangeTextIcon;
import com.example.administrator.yao.fragment.HospitalFragment;
import com.example.administrator.yao.fragment.ShoppingCartFragment;
import com.example.administrator.yao.fragment.ShoppingFragment;
import com.example.administrator.yao.fragment.UserAboutFragment;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.global.NotifyUnReadMsg;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

/**
 * 首页
 */
public class MainActivity extends GBaseActivity implements XNSDKListener
{

    /**
     * Time of the last back press that showed the exit toast. It starts at zero, so the first
     * press always finds more than 2000 ms elapsed and only shows the toast.
     */
    private long exitTime;// 退出系统

    /**
     * Page and icon indexes; they must match the order fragments are added in initFragment and
     * icons in initView, since both lists are read by these values.
     */
    private static final int TAB_SHOPPING = 0;
    private static final int TAB_HOSPITAL = 1;
    private static final int TAB_SHOPPING_CART = 2;
    private static final int TAB_USER_ABOUT = 3;

    private ViewPager viewPager_viewpager;

    private ChangeTextIcon textIcon1;
    private ChangeTextIcon textIcon2;
    private ChangeTextIcon textIcon3;
    private ChangeTextIcon textIcon4;
    private ArrayList<ChangeTextIcon> textIcons;
    private ArrayList<Fragment> list;
    private MainFragmentAdapter fragmentAdapter;

    /**
     * Loaded once in onCreate from the raw message resource; it can be null if RingtoneManager
     * cannot resolve it, which onChatMsg checks before playing.
     */
    private Ringtone ringtonenotification;

    private ImageView start;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        UmengUpdateAgent.update(this);
        setContentViewFor720_1280(R.layout.activity_main);
        // initView must come first: initFragment needs viewPager_viewpager and addListener needs
        // the icons and the pager.
        initView();
        initFragment();
        addListener();
        TaskGetPhoneNum();
        //初始化SDK
        String siteid = "YOUR_SITE_ID";
        String sdkKey = "YOUR_SDK_KEY";
        Ntalker.getInstance().initSDK(getApplicationContext(),siteid,sdkKey);
        // Addresses the raw sound inside this package by its numeric resource id.
        Uri notification = Uri.parse("android.resource://"+getPackageName()+"/" + R.raw.message);

        ringtonenotification = RingtoneManager.getRingtone(MainActivity.this, notification);
        // From here the SDK delivers onChatMsg and onUnReadMsg to this activity.
        Ntalker.getInstance().setSDKListener(this);
    }

    void initView()
    {
        getTopBar().setVisibility(View.GONE);
        viewPager_viewpager = (ViewPager) findViewById(R.id.viewPager_viewpager);
        textIcon1 = (ChangeTextIcon) findViewById(R.id.textIcon1);
        textIcon2 = (ChangeTextIcon) findViewById(R.id.textIcon2);
        textIcon3 = (ChangeTextIcon) findViewById(R.id.textIcon3);
        textIcon4 = (ChangeTextIcon) findViewById(R.id.textIcon4);
        // List position equals tab index, which onPageScrolled, onClick and resetOtherTabIcons
        // rely on.
        textIcons = new ArrayList<ChangeTextIcon>();//文本图标列表
        textIcons.add(textIcon1);
        textIcons.add(textIcon2);
        textIcons.add(textIcon3);
        textIcons.add(textIcon4);
    }

    void initFragment()
    {
        list = new ArrayList<Fragment>();//fragment列表
        list.add(new ShoppingFragment());
        list.add(new HospitalFragment());
        list.add(new ShoppingCartFragment());
        list.add(new UserAboutFragment());
        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), list);
        viewPager_viewpager.setAdapter(fragmentAdapter);//添加fragment
        // With four pages, a limit of 3 keeps every other page retained whichever page is current.
        viewPager_viewpager.setOffscreenPageLimit(3);//设置缓存数量
    }


    /**
     * 添加监听
     */
    void addListener()
    {
        // The first page is shown at start, so only its icon is made fully opaque here.
        textIcon1.setIconAlpha(1.0f);
        textIcon1.setOnClickListener(this);
        textIcon2.setOnClickListener(this);
        textIcon3.setOnClickListener(this);
        textIcon4.setOnClickListener(this);
        viewPager_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // Cross-fades the two icons around the swipe. Example: moving from page 1 toward
                // page 2 at offset 0.3 sets icon 1 to 0.7 and icon 2 to 0.3. At offset 0 nothing
                // is set, which also keeps position + 1 from reaching index 4 on the last page.
                if (positionOffset > 0)
                {
                    textIcons.get(position).setIconAlpha(1 - positionOffset);
                    textIcons.get(position + 1).setIconAlpha(positionOffset);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }

            @Override
            public void onPageSelected(int position)
            {

            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Dims every icon first so that only the tapped tab stays lit; setCurrentItem with false
        // jumps to the page without a scroll animation.
        resetOtherTabIcons();
        switch (v.getId())
        {
            case R.id.textIcon1:
                viewPager_viewpager.setCurrentItem(TAB_SHOPPING, false);
                textIcons.get(TAB_SHOPPING).setIconAlpha(1.0f);
                break;

            case R.id.textIcon2:
                viewPager_viewpager.setCurrentItem(TAB_HOSPITAL, false);
                textIcons.get(TAB_HOSPITAL).setIconAlpha(1.0f);
                break;
            case R.id.textIcon3:
                viewPager_viewpager.setCurrentItem(TAB_SHOPPING_CART, false);
                textIcons.get(TAB_SHOPPING_CART).setIconAlpha(1.0f);
                break;
            case R.id.textIcon4:
                viewPager_viewpager.setCurrentItem(TAB_USER_ABOUT, false);
                textIcons.get(TAB_USER_ABOUT).setIconAlpha(1.0f);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the member's profile and replaces the cached user bean with it. The response lacks
     * the local user_checked and sess_id, so they are copied from the current bean before it is
     * stored in App and saved as JSON under "user_bean".
     */
    private void TaskGetUserInfo(String userId, String userChecked)
    {
        String serviceName = Constant.getRootUrl() + "app=member&act=member_info";
        RequestServerManager.getInstance().handleMethodGet(null, null, null, false, serviceName, "member_info", RequestServerManager.getInstance().getRequestParams("app=member&act=member_info", userId, userChecked), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                UserBean userBean = JSON.parseObject(result.getRetval().toString(),UserBean.class);
                // Requires App to already hold a user bean; a null one would throw here.
                userBean.setUser_checked(App.getInstance().getUserBean().getUser_checked());
                userBean.setSess_id(App.getInstance().getUserBean().getSess_id());
                App.getInstance().setUserBean(userBean);
                AbSharedUtil.putString(MainActivity.this, "user_bean", JSON.toJSONString(userBean));
            }

            @Override
            public void onFail(int type, String errorMsg, String json) {

            }
        });
    }

    /**
     * Fetches a contact phone number and saves it under "phone". Failures are ignored, so any
     * number saved earlier stays in place.
     */
    private void TaskGetPhoneNum()
    {
        String serviceName = Constant.getRootUrl() + "app=cc&act=index";
        RequestServerManager.getInstance().handleMethodGet(null, null, null, false, serviceName, "index", RequestServerManager.getInstance().getRequestParams("app=cc&act=index"), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                // The retval is expected to already be a fastjson JSONObject for this endpoint.
                JSONObject jsonObject = (JSONObject) result.getRetval();
                AbSharedUtil.putString(MainActivity.this, "phone", jsonObject.getString("phone_number"));
            }

            @Override
            public void onFail(int type, String errorMsg, String json) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // Example: a press at 10000 ms shows the toast; a second press at 11500 ms (1500 ms
            // later) exits. A second press at 12500 ms instead shows the toast again and restarts
            // the window.
            if ((System.currentTimeMillis() - exitTime) > 2000)//2s内要再按一次退出
            {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else
            {
                MobclickAgent.onKillProcess(this);
                MobclickAgent.onKillProcess(this);
                finish();
                System.exit(0);
            }
            // Both branches consume the key, so the first press does not fall through to the
            // default handling, which would finish the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes route to fragments: 0 goes to shopping only on RESULT_OK, 2 goes to the
        // cart, 3 to hospital and 4 to the user page whatever the result, and 5 goes to the user
        // page only on RESULT_OK. Any other code is not forwarded.
        if (requestCode == 0)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                fragmentAdapter.getItem(TAB_SHOPPING).onActivityResult(requestCode, resultCode, data);
            }
        }
        if (requestCode == 2)
        {
            fragmentAdapter.getItem(TAB_SHOPPING_CART).onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 3)
        {
            fragmentAdapter.getItem(TAB_HOSPITAL).onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 4)//个人中心
        {
            fragmentAdapter.getItem(TAB_USER_ABOUT).onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 5 && resultCode == Activity.RESULT_OK)
        {
            fragmentAdapter.getItem(TAB_USER_ABOUT).onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * reset other Tabs
     */
    private void resetOtherTabIcons()
    {
        // Sets alpha 0 on all four icons; callers set the chosen one back to 1 afterwards.
        for (int i = 0; i < textIcons.size(); i++)
        {
            textIcons.get(i).setIconAlpha(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onChatMsg(boolean isSelfMsg, String settingid, String setingname, String username, String msgcontent, long msgtime) {
        // Plays only for messages from the other side, never for the user's own.
        if (!isSelfMsg && null != ringtonenotification) {
            ringtonenotification.play();
        }
    }

    @Override
    public void onUnReadMsg(String settingid, String settingname, String username, String msgcontent, int messagecount) {
        if (messagecount > 0) {
            // Builds "<settingname> sent N messages" for the notification text; a count of zero
            // raises nothing.
            String unreadmsgstr = settingname + "发来" + messagecount + "条消息哦！";

            // 在通知栏显示未读消息
            NotifyUnReadMsg.getInstance(getApplicationContext()).setNotiToChat(R.drawable.visitor, "小能客服", unreadmsgstr, ChatActivityEmpty.class, settingid, settingname, username, msgcontent, messagecount);
        }
    }

    /**
     * The remaining SDK callbacks are accepted and ignored.
     */
    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onClickMatchedStr(String matchedStr, String matchedText) {

    }

    @Override
    public void onClickShowGoods(int goodsId, int goodsNum, String goodsName, String goodsPic, String goodsUrl, String goodsPrice, String goodsDesc, String goodsExtra) {

    }

}
