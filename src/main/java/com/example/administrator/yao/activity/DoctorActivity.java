/*
 * Hosts two swipeable pages, a doctor page and a health page, under two text tabs and a sliding
 * underline. Taps on a tab switch the ViewPager, and ViewPager callbacks move the underline as the
 * page is dragged and recolour the tabs once a page is selected. The underline width is half the
 * screen and is set in code, so its movement is worked out in screen pixels. The standard top bar
 * is hidden and replaced by the layout's own back arrow, which closes the screen.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.adapter.HospitalFragmentAdapter;
import com.example.administrator.yao.fragment.DoctorFragment;
import com.example.administrator.yao.fragment.HealthFragment;

import java.util.ArrayList;

public class DoctorActivity extends GBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private TextView textView_doctor, textView_health;
    private TextView textView_tab_line;
    private ViewPager viewPager_viewpager;
    private ArrayList<Fragment> fragmentList;
    private HospitalFragmentAdapter hospitalFragmentAdapter;
    /**
     * x position of the underline, saved while dragging away from page 0 and used as the base
     * offset when position is 1.
     */
    private float temp = 0.0f;
    private boolean isScaled;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.fragment_hospital);
        initview();
    }

    void initview() {
        // The layout has its own header, so the shared top bar is hidden and its back arrow is
        // used to finish the screen.
        getTopBar().setVisibility(View.GONE);
        back = (ImageView) findViewById(R.id.imageView_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textView_doctor = (TextView) findViewById(R.id.textView_doctor);
        textView_health = (TextView) findViewById(R.id.textView_health);
        textView_tab_line = (TextView) findViewById(R.id.textView_tab_line);
        // The tag keeps the 720x1280 scaling off the tab line; its width is set from the real
        // screen in setTabLine instead.
        textView_tab_line.setTag("NotScale");
        viewPager_viewpager = (ViewPager) findViewById(R.id.viewPager_viewpager);
        fragmentList = new ArrayList<Fragment>();
        // Index 0 is the doctor page and index 1 the health page; onClick and onPageSelected rely
        // on this order.
        fragmentList.add(new DoctorFragment());
        fragmentList.add(new HealthFragment());
        hospitalFragmentAdapter = new HospitalFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager_viewpager.setAdapter(hospitalFragmentAdapter);
        // A limit of 2 is more than the number of other pages, so both fragments stay alive and
        // keep their state while the user switches tabs.
        viewPager_viewpager.setOffscreenPageLimit(2);
        viewPager_viewpager.setOnPageChangeListener(this);
        textView_doctor.setOnClickListener(this);
        textView_health.setOnClickListener(this);
        setTabLine();
    }

    public void setTabLine() {
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        ViewGroup.LayoutParams params = textView_tab_line.getLayoutParams();
        // Two tabs share the width, so the line covers one tab: on a 720 pixel wide screen it is
        // 360 pixels.
        params.width = metric.widthPixels / 2;
        textView_tab_line.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_doctor:
                // true makes the pager animate, so onPageScrolled still moves the underline during
                // the change.
                viewPager_viewpager.setCurrentItem(0, true);
                break;
            case R.id.textView_health:
                viewPager_viewpager.setCurrentItem(1, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each page spans the full screen width while the line spans half of it, so the line moves
        // by half the page offset. Moving away from page 0, its resulting x is stored in temp. At
        // rest (offset 0) the line sits under the settled page's tab.
        if (positionOffsetPixels != 0 && position == 0) {
            textView_tab_line.setTranslationX(positionOffsetPixels / 2.0f);
            // getX includes the layout's left position as well as the translation just set.
            temp = textView_tab_line.getX();
            System.out.println("temp: " + temp);
        } else if (positionOffsetPixels != 0 && position == 1) {
            textView_tab_line.setTranslationX(positionOffsetPixels / 2.0f + temp);
        } else if (positionOffsetPixels == 0) {
            // On a 720 pixel screen the line is 360 wide, so at rest on page 1 it moves 1 times
            // 360 = 360 pixels, under the second tab, and on page 0 it returns to 0.
            textView_tab_line.setTranslationX(position * textView_tab_line.getWidth());
        }
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                // The chosen tab turns green and the other goes back to text_black6; positions
                // other than 0 and 1 change nothing.
                textView_doctor.setTextColor(getResources().getColor(R.color.green));
                textView_health.setTextColor(getResources().getColor(R.color.text_black6));
                break;
            case 1:
                textView_health.setTextColor(getResources().getColor(R.color.green));
                textView_doctor.setTextColor(getResources().getColor(R.color.text_black6));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
