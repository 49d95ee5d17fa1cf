/*
 * Shows the home page's rotating image banner from the card's ADInfo list. The ImageCycleView and
 * its listener are created once per view instance, guarded by isAdd, and every later build only
 * hands the new list to that same banner. Tapping an image opens either a web page or an in-app
 * activity page, depending on the ad's link.
 */
package com.example.administrator.yao.recyclerCard.cardView.shopping;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.ActivityActivity;
import com.example.administrator.yao.activity.WebActivityDiyUrl;
import com.example.administrator.yao.beans.ADInfo;
import com.example.administrator.yao.control.ImageCycleView;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingBannerCard;

import java.util.ArrayList;

/**
 * 主页轮播图片banner部分
 */
public class ShoppingBannerCardView extends CardItemView<ShoppingBannerCard> {
    private Context context;
    private ImageCycleView mAdView;
    private ArrayList<ADInfo> infos = new ArrayList<>();
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener;
    private LinearLayout linearlayout_banner_container;
    /**
     * Set on the first build. A recycled view that reaches build again skips creation, so the
     * container never holds two banners.
     */
    private boolean isAdd = false;

    public ShoppingBannerCardView(Context context) {
        super(context);
        this.context = context;
    }

    public ShoppingBannerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ShoppingBannerCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final ShoppingBannerCard card) {
        super.build(card);
        infos = (ArrayList<ADInfo>) card.getADList();
        linearlayout_banner_container = (LinearLayout) findViewById(R.id.linearlayout_banner_container);
        if (!isAdd) {
            isAdd = true;
            mAdView = new ImageCycleView(context, 1, true);
            // The height keeps a 750:400 ratio to the screen width. On a 1080 px screen that is
            // 1080*400/750 = 576 px, with integer division truncating any fraction.
            mAdView.setLayoutParams(new ViewGroup.LayoutParams(App.getInstance().screenWidth, App.getInstance().screenWidth * 400 / 750));
            mAdView.setTag("NotScale");
            linearlayout_banner_container.addView(mAdView);
            /** 设置图片点击、轮播监听 */
            mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
                @Override
                public void onImageClick(ADInfo info, int position, View imageView) {
                    // A null or empty link makes the tap do nothing.
                    if (!TextUtils.isEmpty(info.getLink())) {
                        // Any link containing "http" anywhere is opened as a web address with the
                        // ad's title. Every other non-empty link is passed on as an activity id
                        // and name.
                        if (info.getLink().contains("http")) {
                            Intent intent = new Intent(context, WebActivityDiyUrl.class);
                            intent.putExtra("WebUrl", info.getLink());
                            intent.putExtra("title", info.getTitle());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, ActivityActivity.class);
                            intent.putExtra("activity_id", info.getLink());
                            intent.putExtra("activity_name", info.getTitle());
                            context.startActivity(intent);
                        }

                    }
                }

                @Override
                public void displayImage(String imageURL, ImageView imageView) {
                    // Each slide's picture goes through the same App helper the other card views
                    // use.
                    App.displayImageHttpOrFile(imageURL, imageView);
                }
            };
        }

        // A null list skips the update, so the banner keeps the images from the previous build.
        if (infos != null) {
            mAdView.setImageResources(infos, mAdCycleViewListener);
        }
    }
}
