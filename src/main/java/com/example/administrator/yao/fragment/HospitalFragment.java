/*
 * Hosts two pages (DoctorFragment, then HealthFragment) in a ViewPager under two text tabs, with
 * an underline view that slides as the pager scrolls. The root view is inflated once and kept in
 * holderView; later onCreateView calls detach it from its old parent and return it again, so
 * initView and the one-time scaling run only once per instance. A tab click pages the pager with
 * animation, and the pager's callbacks then move the underline (onPageScrolled) and recolor the
 * tabs (onPageSelected). The underline is sized to half the screen width so it covers exactly one
 * tab.
 */
package com.example.administrator.yao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.adapter.HospitalFragmentAdapter;

import java.util.ArrayList;

/**
 * 医院下的tab点击事件
 */
public class HospitalFragment extends BaseFragment implements View.OnClickListener,ViewPager.OnPageChangeListener {

    private View holderView;  //保持当前view

    private TextView textView_doctor,textView_health;
    private ViewPager viewPager_viewpager;  //用于承载两个fragment
    private HospitalFragmentAdapter hospitalFragmentAdapter;
    private ArrayList<Fragment> fragmentList;
    private TextView textView_tab_line;
    private boolean isScaled;
    /**
     * Last on-screen X of the underline, recorded while scrolling away from page 0 and added back
     * as a base offset when position 1 reports a scroll.
     */
    private float tabLineX=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so a reused holderView must be removed from the
        // container it was last attached to before it is returned.
        if(holderView!=null){
            ViewGroup parent=(ViewGroup)holderView.getParent();
            if(parent!=null){
                parent.removeView(holderView);
            }
        }else{
            holderView=inflater.inflate(R.layout.fragment_hospital,container,false);
            initView();
        }

        // The tag is set on every call, before the scaling pass below walks the view tree.
        textView_tab_line.setTag("NotScale");
        // Because the same view is returned on later calls, the flag keeps it from being scaled a
        // second time.
        if(!isScaled){
            AbViewUtil.scaleContentView((ViewGroup) holderView);
            isScaled=true;
        }

        return holderView;
    }

    /**
     * 初始化组件
     */
    void initView(){
        textView_doctor=(TextView)holderView.findViewById(R.id.textView_doctor);
        textView_health=(TextView)holderView.findViewById(R.id.textView_health);
        textView_tab_line=(TextView)holderView.findViewById(R.id.textView_tab_line);
        viewPager_viewpager=(ViewPager)holderView.findViewById(R.id.viewPager_viewpager);
        fragmentList=new ArrayList<>();
        fragmentList.add(new DoctorFragment());
        fragmentList.add(new HealthFragment());
        hospitalFragmentAdapter=new HospitalFragmentAdapter(getChildFragmentManager(),fragmentList);
        viewPager_viewpager.setAdapter(hospitalFragmentAdapter);
        viewPager_viewpager.setOffscreenPageLimit(2);  //设置给viewpager保持live的页数
        viewPager_viewpager.setOnPageChangeListener(this);
        textView_doctor.setOnClickListener(this);
        textView_health.setOnClickListener(this);

        // Needs the underline found above and a live getActivity() for the display metrics.
        setTabLine();
    }

    /**
     * 设置tabline的宽度
     */
    public void setTabLine(){
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        ViewGroup.LayoutParams params=textView_tab_line.getLayoutParams();
        // With a 1080 px wide display the underline becomes 540 px, one tab's width.
        params.width=metric.widthPixels/2;
        textView_tab_line.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Only the two tab ids are handled; the animated page change fires onPageScrolled and
        // onPageSelected, which move the line and recolor the tabs.
        switch (v.getId()){
            case R.id.textView_doctor:
                viewPager_viewpager.setCurrentItem(0,true);
                break;
            case R.id.textView_health:
                viewPager_viewpager.setCurrentItem(1,true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Offset pixels are halved because the line moves across half the screen while the pager
        // scrolls a full page width. At rest (offset 0) the line sits under the settled page's tab.
        if (positionOffsetPixels != 0 && position == 0) {
            //第一页向下一页平移
            textView_tab_line.setTranslationX(positionOffsetPixels / 2.0F);
            tabLineX=textView_tab_line.getX();
            System.out.println("temp: "+tabLineX);
        } else if (positionOffsetPixels != 0 && position == 1) {
            // 第二页向第一页平移
            textView_tab_line.setTranslationX((positionOffsetPixels / 2.0F) + tabLineX);
        } else if (positionOffsetPixels == 0) {
            // At rest the line snaps to page index times its own width, e.g. page 1 with a 540 px
            // line gives a translation of 540.
            textView_tab_line.setTranslationX(position * textView_tab_line.getWidth());
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The selected tab turns green and the other reverts to text_black6; positions other than
        // 0 and 1 change nothing.
        switch (position){
            case 0:
                textView_doctor.setTextColor(getResources().getColor(R.color.green));
                textView_health.setTextColor(getResources().getColor(R.color.text_black6));
                break;
            case 1:
                textView_health.setTextColor(getResources().getColor(R.color.green));
                textView_doctor.setTextColor(getResources().getColor(R.color.text_black6));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
