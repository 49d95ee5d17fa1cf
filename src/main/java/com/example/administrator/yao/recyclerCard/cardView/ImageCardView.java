/*
 * Binds an ImageCard to its ImageView. The card's own width and height are used when a width is
 * given. Otherwise the image spans the screen width at a 300 to 750 ratio. The card's url then
 * goes to App.displayImageHttpOrFile, and a click handler is set.
 */
package com.example.administrator.yao.recyclerCard.cardView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.ImageCard;

public class ImageCardView extends CardItemView<ImageCard> {

    private Context context;
    public ImageCardView(Context context) {
        super(context);
        this.context = context;
    }

    public ImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private ImageView imageView_image;
    @Override
    public void build(final ImageCard card){
        super.build(card);
        imageView_image = (ImageView) findViewById(R.id.imageView_image);
        imageView_image.setTag("NotScale");
        // Only the width is tested. With a nonzero width, the height is copied as-is, even when it
        // is 0.
        if(card.getWidth()!=0){
            ViewGroup.LayoutParams layoutParams = imageView_image.getLayoutParams();
            layoutParams.width=card.getWidth();
            layoutParams.height = card.getHeight();
            imageView_image.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = imageView_image.getLayoutParams();
            layoutParams.width = App.getInstance().screenWidth;
            // The multiply comes before the integer divide. For example, a screen width of 1080
            // gives 1080 * 300 / 750 = 432 pixels.
            layoutParams.height = App.getInstance().screenWidth * 300 / 750;
            imageView_image.setLayoutParams(layoutParams);
        }

        App.displayImageHttpOrFile(card.getUrl(), imageView_image);
        // A handler is set on every build. When the card has no listener, a click does nothing.
        imageView_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked when the click happens, not when the row is built.
                if(card.getOnNormalButtonPressedListener() != null) {
                    card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
                }
            }
        });
    }
}
