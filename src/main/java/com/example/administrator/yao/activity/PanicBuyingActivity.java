/*
 * Shows flash-sale sessions as a horizontal tab strip above a ViewPager that holds one
 * PanicBuyingFragment per session. onCreate sets up views and listeners, then TaskList fetches the
 * sessions sorted by start time, ascending. initTab builds a tab card and a fragment for each
 * session, then switches to the page whose time window contains the server's current time. Tab
 * taps and page swipes both move the single highlight and keep the chosen tab in view through
 * lisToPosition. startAnim plays a cart animation with a given image, and the animation view hides
 * itself when the animation ends.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.adapter.MainFragmentAdapter;
import com.example.administrator.yao.beans.PanicBuyingListInfo;
import com.example.administrator.yao.fragment.PanicBuyingFragment;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.PanicBuying.PanicBuyingTabItemCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PanicBuyingActivity extends GBaseActivity {
    private MaterialListView tab;
    private MainFragmentAdapter mainFragmentAdapter;
    private ArrayList<Fragment> fragments;
    private ImageView imageView_banner;
    private ViewPager viewPager;
    private RelativeLayout top_bar;
    private ImageView imageView_back,imageView_cart;
    private TextView textView_not;
    private RelativeLayout root;//最外层
    private ImageView mAnimImageView;
    private Animation mAnimation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_panic_buying);
        initView();
        TaskList();
    }
    void initView(){
        // The base screen's top bar is hidden; this layout has its own top_bar with back and cart
        // icons, both wired to onClick.
        getTopBar().setVisibility(View.GONE);
        tab = (MaterialListView) findViewById(R.id.tab);
        imageView_banner = (ImageView) findViewById(R.id.imageView_banner);
        viewPager = (ViewPager) findViewById(R.id.viewPager_viewpager);
        top_bar = (RelativeLayout) findViewById(R.id.top_bar);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        imageView_cart = (ImageView) findViewById(R.id.imageView_cart);
        textView_not = (TextView) findViewById(R.id.textView_not);
        root = (RelativeLayout) findViewById(R.id.root);
        fragments = new ArrayList<>();
        imageView_back.setOnClickListener(this);
        imageView_cart.setOnClickListener(this);
        ViewGroup.LayoutParams params = imageView_banner.getLayoutParams();
        params.width = App.getInstance().screenWidth;
        // The banner keeps a 750:234 width-to-height ratio of the screen width. For example, a 720
        // px wide screen gives 720*234/750 = 168480/750, which integer division cuts to 224.
        params.height = (App.getInstance().screenWidth * 234) / 750;
        imageView_banner.setLayoutParams(params);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The tab strip scrolls sideways, so only some tabs are attached as children at any time;
        // lisToPosition depends on this.
        tab.setLayoutManager(linearLayoutManager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {//切换页面后item的变化
                //选择TAB里面的PanicBuyingTabItemCard
                    for (int i = 0; i < tab.getAdapter().getItemCount(); i++) {
                        if (((PanicBuyingTabItemCard) ((MaterialListAdapter) tab.getAdapter()).getCard(i)).isSelect()) {
                            ((PanicBuyingTabItemCard) (((MaterialListAdapter) tab.getAdapter())).getCard(i)).setIsSelect(false);
                            break;
                        }
                    }
                    ((PanicBuyingTabItemCard) (((MaterialListAdapter) tab.getAdapter())).getCard(position)).setIsSelect(true);
                tab.getAdapter().notifyDataSetChanged();
                // Passes the selected card's view so lisToPosition can find where that tab sits on
                // screen.
                lisToPosition(position,((PanicBuyingTabItemCard) (((MaterialListAdapter) tab.getAdapter())).getCard(position)).getView());
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //////////////购物车动画////////////////////////////
        mAnimImageView = (ImageView) findViewById(R.id.cart_anim_icon);
        mAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.cart_anim);
        // 动画结束的监听器
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束时隐藏动画View
                mAnimImageView.setVisibility(View.INVISIBLE);

            }
        });

    }
    /**
     * Scrolls the tab strip so the neighbour of the chosen tab comes into view, but only when
     * there are more than 4 tabs. The index is the view's place among the children currently
     * attached to the strip, which is its on-screen slot, not its data position. If the view is
     * not attached, indexOfChild gives -1, no rule matches, and the scroll goes to newPosition
     * itself.
     */
    public void lisToPosition(int newPosition,View view){
        int toPosition = newPosition;
        if(tab.getAdapter().getItemCount()>4){
            int index = tab.indexOfChild(view);
            // With more than 4 tabs on screen, slots 0 and 1 scroll back one, slot 2 scrolls back
            // two, and slots 3 and 4 scroll forward one unless this is the last tab. Example: 8
            // tabs with 5 shown, a tap on slot 4 with newPosition 5 calls
            // smoothScrollToPosition(6).
            if(tab.getChildCount()>4){//滑动列表中显示的item数超过4个
                if((index==0||index==1)&&newPosition>0){
                    toPosition=newPosition-1;
                }
                if(index==2){
                    toPosition=newPosition-2;
                }
                if((index==3||index==4)&&newPosition>0&&newPosition<tab.getAdapter().getItemCount()-1){
                    toPosition=newPosition+1;
                }
            }else{//滑动列表中显示的item数没超过4个
                if(index==0&&newPosition>0){
                    toPosition=newPosition-1;
                }
                if(index==3&&newPosition<tab.getAdapter().getItemCount()-1){
                    toPosition=newPosition+1;
                }
            }
            tab.smoothScrollToPosition(toPosition);
        }
    }
    //抢购场次列表
    private void TaskList() {
        // The sort field and order are fixed in both the URL and the parameter string, so sessions
        // arrive earliest first, and initTab's page indexes follow that order.
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=spike&act=index&sort=start_time&order=ASC","index",
               RequestServerManager.getInstance().getRequestParams("app=spike&act=index&sort=start_time&order=ASC")
                , BaseResponse.class,new ICallBackForRequestServer<BaseResponse>(){
                    @Override
                    public void onSuccess(BaseResponse result) {
                        Log.i("wobushinieff", result.getRetval().toString());
                        initTab(JSON.parseObject(result.getRetval().toString(), PanicBuyingListInfo.class));
                    }
                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
    private String getTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }
    private  void initTab(PanicBuyingListInfo panicBuyingListInfo){
        // An empty session list hides the pager and shows the "nothing" text. The tab strip is
        // made visible only when there are sessions.
        if(panicBuyingListInfo.getSpike_list().size()==0){
            viewPager.setVisibility(View.GONE);
            textView_not.setVisibility(View.VISIBLE);
        }else{
            tab.setVisibility(View.VISIBLE);
        }
        // Fragment i and tab card i are created in the same pass, so tab position i and pager page
        // i refer to the same session. The card stores i so a tap can switch to that page.
        for(int i = 0;i<panicBuyingListInfo.getSpike_list().size();i++) {
            PanicBuyingFragment panicBuyingFragment = new PanicBuyingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("spike_id",panicBuyingListInfo.getSpike_list().get(i).getSpike_id());
            panicBuyingFragment.setArguments(bundle);
            fragments.add(panicBuyingFragment);
            PanicBuyingTabItemCard panicBuyingTabItemCard = new PanicBuyingTabItemCard(this);
            panicBuyingTabItemCard.setPosition(i);
            panicBuyingTabItemCard.setInfo(panicBuyingListInfo.getSpike_list().get(i));
            panicBuyingTabItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    //把之前的高亮item去掉
                    for (int i = 0; i < tab.getAdapter().getItemCount(); i++) {
                        if (((PanicBuyingTabItemCard) ((MaterialListAdapter) tab.getAdapter()).getCard(i)).isSelect()) {
                            ((PanicBuyingTabItemCard) (((MaterialListAdapter) tab.getAdapter())).getCard(i)).setIsSelect(false);
                            break;
                        }
                    }
                    //把触发事件的item高亮显示
                    ((PanicBuyingTabItemCard)(card)).setIsSelect(true);
                    tab.getAdapter().notifyDataSetChanged();
                    viewPager.setCurrentItem(((PanicBuyingTabItemCard)(card)).getPosition(),false);
                    lisToPosition(((PanicBuyingTabItemCard)(card)).getPosition(),view);
                }
            });
            // Only the first tab starts highlighted; if a later session is current, the
            // setCurrentItem below fires onPageSelected, which moves the highlight.
            if(i==0){
                panicBuyingTabItemCard.setIsSelect(true);
            }
            // The server's current time is handed to every card as a string, to compare with the
            // card's session.
            panicBuyingTabItemCard.setCurTime(panicBuyingListInfo.getCur_time()+"");
            tab.add(panicBuyingTabItemCard);
            // The adapter is rebuilt and set on each pass with the growing fragment list, so after
            // the loop it holds every session's fragment.
            mainFragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mainFragmentAdapter);
        }
        //拿到当前时间对应的时间段
        for (int i=0;i<panicBuyingListInfo.getSpike_list().size();i++){
            // Both checks are strict, so a cur_time exactly equal to a start or end time matches
            // no session. If none matches, the pager stays on page 0. For example, cur_time 1500
            // with session 1 running from 1000 to 2000 selects page 1. Start and end times are
            // parsed with Long.parseLong, so a non-numeric value throws NumberFormatException.
            if(panicBuyingListInfo.getCur_time()<Long.parseLong(panicBuyingListInfo.getSpike_list().get(i).getEnd_time())&&panicBuyingListInfo.getCur_time()>Long.parseLong(panicBuyingListInfo.getSpike_list().get(i).getStart_time())){
                viewPager.setCurrentItem(i,false);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.imageView_cart:
                // Opening the cart needs a logged-in user bean; without one the login screen opens
                // instead.
                if (App.getInstance().getUserBean() != null) {
                    Intent intent = new Intent(this, ShoppingCartActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, LoginAndRegisterActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
    /*执行购物车动画*/
    public void startAnim(String url) {
        // The image is loaded into the flying view, which is then shown and animated. The
        // animation listener set in initView hides it again when the animation ends.
        App.displayImageHttpOrFile(url,mAnimImageView);
        mAnimImageView.setVisibility(View.VISIBLE);
        mAnimImageView.startAnimation(mAnimation);
    }
}
