/*
 * Shows one activity banner image at full screen width. Its height comes from the banner
 * dimensions in the card's activity info, and a tap anywhere on the card goes to the card's
 * listener.
 */
package com.example.administrator.yao.recyclerCard.cardView.shopping;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingImageCard;

/**
 * 显示图片的
 */
public class ShoppingImageCardView extends CardItemView<ShoppingImageCard> {
    private Context context;
    private ImageView imageView_img;

    public ShoppingImageCardView(Context context) {
        super(context);
    }

    public ShoppingImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ShoppingImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final ShoppingImageCard card) {
        super.build(card);
        imageView_img = (ImageView) findViewById(R.id.imageView_img);
        imageView_img.setTag("NotScale");
        // A width null, empty or "0", or no height, falls back to a 750:300 ratio so the height
        // never divides by zero.
        if (!TextUtils.isEmpty(card.getActivityInfoEntity().getBanner_width()) && !card.getActivityInfoEntity().getBanner_width().equals("0")
                && !TextUtils.isEmpty(card.getActivityInfoEntity().getBanner_height())) {
            // The view's existing layout params are changed in place and set back, so the image
            // view must already carry params from its layout.
            ViewGroup.LayoutParams layoutParams = imageView_img.getLayoutParams();
            layoutParams.width = App.getInstance().screenWidth;
            // Example: on a 1080 px screen, a banner with width "640" and height "320" gives
            // 1080*320/640 = 540 px. Multiplying before dividing keeps precision, and the result
            // truncates. Both strings go through Integer.parseInt, which throws
            // NumberFormatException on non-numeric text.
            layoutParams.height = App.getInstance().screenWidth * Integer.parseInt(card.getActivityInfoEntity().getBanner_height()) / Integer.parseInt(card.getActivityInfoEntity().getBanner_width());
            imageView_img.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = imageView_img.getLayoutParams();
            layoutParams.width = App.getInstance().screenWidth;
            // On a 1080 px screen the fallback height is 1080*300/750 = 432 px.
            layoutParams.height = App.getInstance().screenWidth * 300 / 750;
            imageView_img.setLayoutParams(layoutParams);
        }
        App.displayImageHttpOrFile(card.getActivityInfoEntity().getBanner(), imageView_img);
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is passed along, so the listener can read the activity info it belongs
                // to.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
