package com.example.administrator.yao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.widget.dialog.SweetDialogManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's activities: a shared top bar (back image, title, right image, right text) above
 * a content frame that takes the activity's own layout.
 */
public class GBaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * True from onStop until the activity is started again. SweetDialogManager shows nothing while
     * it is set; subclasses clear it by hand in onActivityResult, which runs before onStart.
     */
    public boolean isOnStopActivity = false;

    private RelativeLayout topBar;
    private ImageView leftImg;
    private TextView title;
    private ImageView rightImg;
    private TextView rightText;
    private FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before any content is set, so it precedes super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The bar is built here, so subclasses may set title and right image before their layout.
        super.setContentView(R.layout.gbase_activity);
        // The layout above goes through super, because the override needs content, which is found
        // only from here on.
        topBar = (RelativeLayout) findViewById(R.id.gbase_top_bar);
        leftImg = (ImageView) findViewById(R.id.gbase_left_img);
        title = (TextView) findViewById(R.id.gbase_title);
        rightImg = (ImageView) findViewById(R.id.gbase_right_img);
        rightText = (TextView) findViewById(R.id.gbase_right_text);
        content = (FrameLayout) findViewById(R.id.gbase_content);
        leftImg.setOnClickListener(this);
        rightImg.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    /**
     * Puts the layout under the top bar and scales it from the 720x1280 design size.
     */
    public void setContentViewFor720_1280(int layoutResID) {
        // The layout's root must be a ViewGroup, or this cast fails.
        AbViewUtil.scaleContentView((ViewGroup) putContent(layoutResID));
    }

    /**
     * Puts the layout under the top bar as it is, without scaling.
     */
    @Override
    public void setContentView(int layoutResID) {
        putContent(layoutResID);
    }

    private View putContent(int layoutResID) {
        // Each call replaces the previous layout, and the top bar stays.
        content.removeAllViews();
        // Inflating against content without attaching applies the layout's own layout parameters.
        // addView then attaches it once.
        View view = LayoutInflater.from(this).inflate(layoutResID, content, false);
        content.addView(view);
        return view;
    }

    public RelativeLayout getTopBar() {
        return topBar;
    }

    public void setTopTitle(String text) {
        title.setText(text);
    }

    public void setTopTitle(int resId) {
        title.setText(resId);
    }

    /**
     * @param visibility View.VISIBLE (0), View.INVISIBLE or View.GONE
     */
    public void setRightImg(int visibility, int drawableRes) {
        // The image is in place before the view turns visible.
        rightImg.setImageResource(drawableRes);
        rightImg.setVisibility(visibility);
    }

    /**
     * @param visibility View.VISIBLE (0), View.INVISIBLE or View.GONE
     */
    public void setRightText(int visibility, String text) {
        rightText.setText(text);
        rightText.setVisibility(visibility);
    }

    /** Back image of the top bar: closes the screen. */
    public void doClickLeftImg() {
        finish();
    }

    /**
     * Hooks for subclasses. Clicks on the right image or text do nothing unless these are
     * overridden.
     */
    public void doClickRightImg() {
    }

    public void doClickRightText() {
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by id, so these ids must be the ones in gbase_activity.
        int id = v.getId();
        if (id == R.id.gbase_left_img) {
            doClickLeftImg();
        } else if (id == R.id.gbase_right_img) {
            doClickRightImg();
        } else if (id == R.id.gbase_right_text) {
            doClickRightText();
        }
    }

    public void showLoadingDialog() {
        SweetDialogManager.getInstance().showDialogByProgress(this, "加载中...");
    }

    public void dismissDialog() {
        SweetDialogManager.getInstance().dismissSweetDialog(this);
    }

    /**
     * Returns this, so code written against getActivity() works in activities too.
     */
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared after super.onStart, so dialogs may be shown again.
        isOnStopActivity = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onResume here is matched by the onPause below, for every subclass.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set after super.onStop. From here until onStart, SweetDialogManager shows nothing.
        isOnStopActivity = true;
    }
}
