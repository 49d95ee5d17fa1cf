/*
 * Draws one flash-sale session tab: its start time as HH:mm and a label saying whether the session
 * is running, over or upcoming against the card's current time. The background marks the selected
 * tab in green and otherwise alternates two greys by position, and each tab is sized to a quarter
 * of the screen width. Taps are handed to the card's own button listener.
 */
package com.example.administrator.yao.recyclerCard.cardView.PanicBuying;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.PanicBuying.PanicBuyingTabItemCard;

public class PanicBuyingTabItemCardView extends CardItemView<PanicBuyingTabItemCard> {
    private TextView textView_time;
    private TextView textView_title;
    private LinearLayout linearLayout_bg;
    private Context context;
    public PanicBuyingTabItemCardView(Context context) {
        super(context);
        this.context = context;
    }
    public PanicBuyingTabItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public PanicBuyingTabItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
    @Override
    public void build(final PanicBuyingTabItemCard card) {
        super.build(card);
        // The card keeps a reference to the view last built for it.
        card.setView(this);
        if (card.isSelect()) {
            setBackgroundColor(getResources().getColor(R.color.green));
        } else {
            // Unselected tabs alternate by position: even positions such as 0 and 2 take
            // text_black3, odd ones take text_black4.
            if (card.getPosition() % 2 == 0) {
                setBackgroundColor(getResources().getColor(R.color.text_black3));
            } else {
                setBackgroundColor(getResources().getColor(R.color.text_black4));
            }
        }

        textView_time = (TextView) findViewById(R.id.textView_time);
        textView_title = (TextView) findViewById(R.id.textView_title);
        linearLayout_bg = (LinearLayout) findViewById(R.id.linearLayout_bg);
        linearLayout_bg.setTag("NotScale");
        ViewGroup.LayoutParams params = linearLayout_bg.getLayoutParams();
        // Integer division of the screen width by four; e.g. 1080 pixels gives each tab 270, while
        // the height wraps its content.
        params.width = App.getInstance().screenWidth / 4;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        linearLayout_bg.setLayoutParams(params);
        // The start time is parsed from the card's info string, so a non-numeric value makes
        // parseLong throw NumberFormatException.
        textView_time.setText(App.formatData("HH:mm", Long.parseLong(card.getInfo().getStart_time())));
        Long tsLong = Long.parseLong(card.getCurTime());
        Long startTime = Long.parseLong(card.getInfo().getStart_time());
        Long endTime = Long.parseLong(card.getInfo().getEnd_time());
        // Labels: in progress, ended, coming soon. The end time itself counts as ended and the start
        // time itself as coming soon, as the session is current only strictly inside them.
        if (tsLong > startTime && tsLong < endTime) {
            textView_title.setText("抢购中");

        } else if (tsLong > startTime && tsLong >= endTime) {
            textView_title.setText("已结束");
        } else if (tsLong <= startTime) {
            textView_title.setText("即将开始");
        }
        Log.i("this_is_time", App.formatData("yyyy-MM-dd hh:mm:ss", tsLong));

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tab does not change its own selection here; the view and the card go to the
                // listener set on the card.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
