/*
 * Shows one image from a URL or file path. When the card gives a nonzero width, the image view is
 * resized to the card's width and height before loading; otherwise it keeps the size the layout
 * gives it.
 */
package com.example.administrator.yao.recyclerCard.cardView.special;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.special.SpecialImageCard;

public class SpecialImageCardView extends CardItemView<SpecialImageCard> {

    private Context context;

    private ImageView imageView_image;

    public SpecialImageCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SpecialImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SpecialImageCardView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.context = context;
    }


    @Override
    public void build(SpecialImageCard card) {
        super.build(card);
        imageView_image = (ImageView) findViewById(R.id.imageView_image);

        Log.i("this_is_card_view", card.getHeight()+"/"+card.getWidth());
        // A width of 0 means keep the layout's own size, and then the height is ignored too. For
        // example, width 720 and height 300 set the layout params to 720 by 300 pixels. The view
        // is then tagged "NotScale", the same tag SpecialTitleCardView puts on its letters.
        if(card.getWidth() != 0){
            ViewGroup.LayoutParams layoutParams = imageView_image.getLayoutParams();
            layoutParams.width = card.getWidth();
            layoutParams.height = card.getHeight();
            imageView_image.setLayoutParams(layoutParams);
            imageView_image.setTag("NotScale");
        }

        // The image is loaded after any resize, so it goes into the view at its final size.
        App.displayImageHttpOrFile(card.getUrl(), imageView_image);


    }

}
