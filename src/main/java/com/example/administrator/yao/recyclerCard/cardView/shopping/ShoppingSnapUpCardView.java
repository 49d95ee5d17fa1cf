/*
 * Renders a flash-sale card on the shopping home page: build fills in the goods name, dose, both
 * prices and the image, then runs an hour, minute and second countdown from the card's remaining
 * seconds. The card holds both the remaining time, rewritten on every tick, and an isChange flag.
 * Because of this, rebuilding the view for the same card leaves the running timer alone, while
 * binding a different card starts one from that card's stored time. When the countdown ends, the
 * goods info is posted on the EventBus unless the MainActivity is finishing. cancel lets the owner
 * stop the timer, and any click on the card goes to the card's button listener.
 */
package com.example.administrator.yao.recyclerCard.cardView.shopping;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingSnapUpCard;

import de.greenrobot.event.EventBus;

/**
 * 商城首页-抢购
 */
public class ShoppingSnapUpCardView extends CardItemView<ShoppingSnapUpCard> {

    /**
     * Kept so onFinish can cast it to MainActivity; the view must be created with a MainActivity
     * context or that cast throws.
     */
    private Context context;


    /*控件*/
    private TextView textView_second;//秒
    private TextView textView_minute;//分钟
    private TextView textView_hour;//小时

    /**
     * Shown and hidden together with the three countdown fields.
     */
    private TextView tv1;
    private TextView tv2;

    private TextView textView_name;//商品名字
    private TextView textView_spec;//规格
    private TextView textView_goods_price;//商品抢购价格
    private TextView textView_old_goods_price;//商品原价格
    private ImageView imageView_goods;//商品图片
    private TextView textView_state;

    public ShoppingSnapUpCardView(Context context) {
        super(context);
        this.context = context;
    }

    public ShoppingSnapUpCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ShoppingSnapUpCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * One timer per view, held so a rebind or cancel() can stop it; without that, two timers would
     * write into the same TextViews.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void build(final ShoppingSnapUpCard card) {
        // A view rebound from another card must run this card's countdown, not the old one.
        boolean isRebound = getCard() != card;
        super.build(card);
        card.setView(this);

        /*初始化控件*/
        textView_second = (TextView) findViewById(R.id.textView_second);
        textView_minute = (TextView) findViewById(R.id.textView_minute);
        textView_hour = (TextView) findViewById(R.id.textView_hour);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_spec = (TextView) findViewById(R.id.textView_spec);
        textView_goods_price = (TextView) findViewById(R.id.textView_goods_price);
        textView_old_goods_price = (TextView) findViewById(R.id.textView_old_goods_price);
        imageView_goods = (ImageView) findViewById(R.id.imageView_goods);
        textView_state = (TextView) findViewById(R.id.textView_state);


        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);


        // OR-ing keeps the paint's other flags, so repeating this on every build leaves the flags
        // unchanged after the first time.
        textView_old_goods_price.getPaint().setFlags(textView_old_goods_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//原商品的price添加中间横线

        /*初始化数据*/
        if (card.getPanicBuyingIndexInfo() != null) {

            // These views are only set when the info is present; with null info they keep whatever
            // a previous build left in them.
            textView_state.setText(card.getState());
            textView_name.setText(card.getPanicBuyingIndexInfo().getGoods_name());
            textView_spec.setText(card.getPanicBuyingIndexInfo().getMedicine_dose());
            textView_old_goods_price.setText(card.getPanicBuyingIndexInfo().getPrice());
            textView_goods_price.setText(card.getPanicBuyingIndexInfo().getSpike_price());
            App.displayImageHttpOrFile(card.getPanicBuyingIndexInfo().getDefault_image(), imageView_goods);

            // Made visible again because an earlier build whose time was zero or less hid them in
            // the else branch below.
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            textView_second.setVisibility(View.VISIBLE);
            textView_minute.setVisibility(View.VISIBLE);
            textView_hour.setVisibility(View.VISIBLE);


            // The isChange flag guards against restarting the countdown each time the view is
            // rebuilt for the same card; the first successful start sets it. A view rebound to
            // another card starts that card's countdown from the time it has left.
            if (!card.isChange() || isRebound) {
                //倒计时
                if (countDownTimer != null) {
                    // Stop the previous timer first so only the new one updates the labels.
                    countDownTimer.cancel();
                }

                // The time is in seconds; at zero or below, isChange stays false and the countdown
                // rows are hidden, so the next build checks again.
                if (card.getTime() > 0) {
                    card.setIsChange(true);
                    // Runs for the remaining seconds times 1000 ms and ticks once per second.
                    countDownTimer = new CountDownTimer(card.getTime() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Example: 3725000 ms gives s=3725, then m=62 and s=5, then h=1 and
                            // m=2, which shows as 01:02:05.
                            int s = (int) (millisUntilFinished / 1000);
                            int m = 0;
                            int h = 0;
                            // Writing the remaining seconds back to the card lets a later rebind
                            // resume from what is left instead of the original total.
                            card.setTime(millisUntilFinished / 1000);

                            if (s >= 60) {
                                m = s / 60;
                                s = s % 60;
                            }
                            if (m >= 60) {
                                h = m / 60;
                                m = m % 60;
                            }

                            String second;
                            String minute;
                            String hour;

                            if (s < 10) {
                                second = "0" + s;
                            } else second = s + "";
                            if (m < 10) {
                                minute = "0" + m;
                            } else minute = m + "";
                            // Hours are not capped, so 100 hours or more print with three digits.
                            if (h < 10) {
                                hour = "0" + h;
                            } else hour = h + "";

                            textView_second.setText("" + second);
                            textView_minute.setText("" + minute);
                            textView_hour.setText("" + hour);

                        }

                        @Override
                        public void onFinish() {
                            textView_second.setText("00");
                            textView_minute.setText("00");
                            textView_hour.setText("00");
                            // Skip the end event while the activity is being closed.
                            if (((MainActivity) context).isFinishing() == false) {
                                EventBus.getDefault().post(card.getPanicBuyingIndexInfo());//结束，发消息
                            }
                        }
                    }.start();

                } else {
                    tv1.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                    textView_second.setVisibility(View.GONE);
                    textView_minute.setVisibility(View.GONE);
                    textView_hour.setVisibility(View.GONE);

                }


            }
        }
        // Set on every build, even when the info is null, so the card stays clickable.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }

    /**
     * Stops this view's countdown if one was started; a cancelled CountDownTimer does not call
     * onFinish, so no end event is posted.
     */
    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
