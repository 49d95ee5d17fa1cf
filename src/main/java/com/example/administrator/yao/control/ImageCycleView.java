/*
 * Carousel of ADInfo pictures. setImageResources stores the list and listener, rebuilds the dots
 * and installs a new pager adapter; the adapter creates each page as a SimpleDraweeView and hands
 * it to the listener for loading. Every page change, by swipe or timer, recolours the dots through
 * selectIndicator. The auto-advance is a single Runnable on a main-thread Handler; every post goes
 * through scheduleCycle, which removes any pending run first, so at most one advance is pending.
 * setImageResources must run before pages are built, since building calls the listener.
 */
package com.example.administrator.yao.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.administrator.yao.beans.ADInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Picture carousel: a ViewPager with one ImageView per ADInfo and a row of dots marking the
 * shown page. Each picture (a SimpleDraweeView) is loaded by the listener's displayImage with the
 * info's logo URL, and
 * a tap on it goes to the listener's onImageClick.
 * <p>
 * type 1 (home banner) crops the pictures to fill the view; type 2 (product pictures) fits each
 * whole picture inside the view on white. With autoCycle the pages move on every CYCLE_DELAY ms
 * (back to the first after the last) while the view is attached and not touched.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Milliseconds between advances. It is also the wait before the first advance after a list is
     * set, the view is attached or a touch ends.
     */
    private static final long CYCLE_DELAY = 3000;

    private ViewPager viewPager;
    private LinearLayout indicators;
    /**
     * Fixed at construction: 2 gives a white background and FIT_CENTER, and any other value gives
     * CENTER_CROP.
     */
    private final int type;
    private final boolean autoCycle;
    /**
     * Bound to the main looper, so the task moves the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts empty, so the timer sees a size of 0 before any list is set.
     */
    private ArrayList<ADInfo> infos = new ArrayList<>();
    private ImageCycleViewListener listener;
    private boolean attached;
    private boolean touching;

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // Skips the move while touched or with fewer than two pictures, but still re-posts
            // through scheduleCycle. That call posts nothing when auto-cycle is off, the view is
            // detached or the list is short.
            if (infos.size() > 1 && !touching) {
                // Wraps after the last page: with 3 pictures, (2 + 1) % 3 = 0 returns to the first
                // page with the animation.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % infos.size(), true);
            }
            scheduleCycle();
        }
    };

    public ImageCycleView(Context context, int type, boolean autoCycle) {
        super(context);
        this.type = type;
        this.autoCycle = autoCycle;
        if (type == 2) {
            setBackgroundColor(Color.WHITE);
        }

        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Keeps the dots matched to the page on every change, whether from a swipe or the timer.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });

        indicators = new LinearLayout(context);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dip(8);
        addView(indicators, lp);
    }

    /**
     * Shows these pictures, replacing any shown before, from the first.
     */
    public void setImageResources(ArrayList<ADInfo> infoList, ImageCycleViewListener imageCycleViewListener) {
        this.listener = imageCycleViewListener;
        // The list is kept by reference, not copied.
        this.infos = infoList;

        indicators.removeAllViews();
        // A single picture gets no dots, so the indicator row stays empty.
        if (infos.size() > 1) {
            for (int i = 0; i < infos.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip(7), dip(7));
                lp.leftMargin = dip(3);
                lp.rightMargin = dip(3);
                indicators.addView(dot, lp);
            }
        }

        // A new adapter makes the pager drop its old pages and build pages for the new list.
        viewPager.setAdapter(new ImagePagerAdapter());
        // Colours the dots for the pager's current page; with no dots this does nothing.
        selectIndicator(viewPager.getCurrentItem());
        // Restarts the delay for the new list, or stops cycling when it has fewer than two
        // pictures.
        scheduleCycle();
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            // Each dot gets a fresh oval drawable: orange for the shown page and translucent grey
            // for the rest. A position beyond the dots leaves them all grey.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFF6600 : 0x99CCCCCC);
            indicators.getChildAt(i).setBackground(dot);
        }
    }

    private void scheduleCycle() {
        // Removing first means repeated calls never stack extra posts.
        handler.removeCallbacks(cycleTask);
        if (autoCycle && attached && infos.size() > 1) {
            handler.postDelayed(cycleTask, CYCLE_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The masked action keeps second-finger downs and ups from being taken as the first
        // finger's down or up.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Set before the children see the event, so a timer run during the touch does not move
            // the page.
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            // Restarts the full delay after the finger lifts.
            scheduleCycle();
        }
        // The event still reaches the pager unchanged, so swipes work as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Cycling starts only once attached, using the list set before.
        scheduleCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // Drops the pending run, so the handler no longer holds the task while the view is off
        // screen.
        handler.removeCallbacks(cycleTask);
        super.onDetachedFromWindow();
    }

    private int dip(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Reads the outer infos, type and listener at call time, so it follows the values set by the
     * last setImageResources.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return infos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key object, as instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ADInfo info = infos.get(position);
            // A SimpleDraweeView, as the callers load the pictures through App.displayImageHttpOrFile.
            final ImageView imageView = new SimpleDraweeView(getContext());
            // The scale type is chosen per page from the type fixed at construction.
            imageView.setScaleType(type == 2 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured per page, so each tap reports its own page.
                    listener.onImageClick(info, position, v);
                }
            });
            // The page is added to the container before the listener loads the picture into it.
            container.addView(imageView);
            // Requires a listener, which setImageResources supplies together with the list.
            listener.displayImage(info.getLogo(), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only removed, not cached, so a page revisited is rebuilt and its picture requested
            // again.
            container.removeView((View) object);
        }
    }

    /**
     * The carousel's caller loads each picture into its ImageView and handles taps on it.
     */
    public interface ImageCycleViewListener {

        /**
         * Receives the info's logo URL and the page's view, which is a SimpleDraweeView.
         */
        void displayImage(String imageURL, ImageView imageView);

        /**
         * Receives the tapped page's info, its position and its view.
         */
        void onImageClick(ADInfo info, int position, View imageView);
    }
}
