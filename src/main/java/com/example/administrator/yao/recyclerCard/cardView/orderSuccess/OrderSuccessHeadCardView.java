/*
 * Shows the order-success banner image, sized from the screen dimensions kept on the App
 * singleton. build looks up the image view again on every call and resets its layout size before
 * loading the image.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderSuccess;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderSuccess.OrderSuccessHeadCard;

public class OrderSuccessHeadCardView extends CardItemView<OrderSuccessHeadCard> {
    private Context context;

    private ImageView bg;

    public OrderSuccessHeadCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderSuccessHeadCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderSuccessHeadCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(final OrderSuccessHeadCard card) {
        super.build(card);

        bg = (ImageView) findViewById(R.id.bg);

        ViewGroup.LayoutParams linearParams = bg.getLayoutParams();
        linearParams.width = App.getInstance().screenWidth;
        // Height scales 266 by the screen height over 1280 in integer math, multiplying first so
        // the division does not truncate early, e.g. 1280 gives 266 and 1920 gives 399.
        linearParams.height = 266 * App.getInstance().screenHeight / 1280;
        bg.setLayoutParams(linearParams);
        bg.setTag("NotScale");

        App.displayImageHttpOrFile("res:///" + R.drawable.order_success_banner, bg);
    }
}
