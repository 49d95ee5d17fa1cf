/*
 * Shows a countdown for a flash-sale session as separate hour, minute and second fields, with a
 * state line and a date title taken from the card. build hides the digits and both separators when
 * the card's time is negative, then starts a one-second CountDownTimer from the card's remaining
 * seconds. Each tick writes the seconds left back into the card and redraws the zero-padded
 * fields. The timer belongs to this view and is cancelled when a new one replaces it or when
 * cancelTime is called.
 */
package com.example.administrator.yao.recyclerCard.cardView.PanicBuying;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.PanicBuyingActivity;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.PanicBuying.PanicBuyingTimeCard;

/**
 * 抢购倒计时卡片view
 */

public class PanicBuyingTimeCardView extends CardItemView<PanicBuyingTimeCard> {
    private TextView textView_hour;
    private TextView textView_minute;
    private TextView textView_second;
    private TextView textView_title;
    private TextView fuhao1;
    private TextView fuhao2;
    private TextView textView_state;
    private Context context;
    /**
     * At most one timer runs per view, since build cancels the old one before creating the next.
     */
    private CountDownTimer countDownTimer;
    public PanicBuyingTimeCardView(Context context) {
        super(context);
        this.context = context;
    }
    public PanicBuyingTimeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public PanicBuyingTimeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
    @Override
    public void build(final PanicBuyingTimeCard card) {
        // A view rebound from another card must run this card's countdown, not the old one.
        boolean isRebound = getCard() != card;
        super.build(card);
        card.setView(this);
        textView_hour = (TextView) findViewById(R.id.textView_hour);
        textView_minute = (TextView) findViewById(R.id.textView_minute);
        textView_second = (TextView) findViewById(R.id.textView_second);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_state = (TextView) findViewById(R.id.textView_state);
        fuhao1 = (TextView) findViewById(R.id.fuhao1);
        fuhao2 = (TextView) findViewById(R.id.fuhao2);
        textView_state.setText(card.getThisTitle());
        textView_title.setText(card.getDate());
        // A negative remaining time hides the digits and both separators; zero or more shows them.
        if (card.getTime() < 0) {
            textView_hour.setVisibility(View.GONE);
            textView_minute.setVisibility(View.GONE);
            textView_second.setVisibility(View.GONE);
            fuhao1.setVisibility(View.GONE);
            fuhao2.setVisibility(View.GONE);

        } else {
            textView_hour.setVisibility(View.VISIBLE);
            textView_minute.setVisibility(View.VISIBLE);
            textView_second.setVisibility(View.VISIBLE);
            fuhao1.setVisibility(View.VISIBLE);
            fuhao2.setVisibility(View.VISIBLE);

        }
        // The isChange flag makes the timer start only once per card; a rebind of the same card
        // keeps its timer, while a view rebound to another card starts that card's.
        if (card.isChange() == false || isRebound) {
            if (countDownTimer!=null) {
                countDownTimer.cancel();
            }
            card.setIsChange(true);
            // The card holds remaining time in seconds, so it is scaled to milliseconds here, with
            // one tick per second.
            countDownTimer = new CountDownTimer((card.getTime() * 1000L), 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Whole seconds left, truncated; e.g. 3725999 ms gives 3725.
                    int theTime = (int) (millisUntilFinished / 1000);
                    // The seconds left go back to the card, so a restart on another view goes on
                    // from here.
                    card.setTime(millisUntilFinished / 1000);
                    int hour = 0, minute = 0, second = 0;
                    second = theTime;
                    // Splits the seconds into h:m:s; e.g. 3725 becomes minute 62 and second 5,
                    // then hour 1 and minute 2, shown as 01:02:05. Under 60 seconds, minute and
                    // hour stay zero.
                    if (second >= 60) {
                        minute = theTime / 60;
                        second = theTime % 60;
                    }
                    if (minute >= 60) {
                        hour = minute / 60;
                        minute = minute % 60;
                    }
                    String secondText = "";
                    String minuteText = "";
                    String hourText = "";
                    // Each field is padded to at least two digits; an hour of 100 or more prints
                    // as three.
                    if (second < 10) {
                        secondText = "0" + second;

                    } else {
                        secondText = "" + second;
                    }
                    if (minute < 10) {
                        minuteText = "0" + minute;

                    } else {
                        minuteText = "" + minute;
                    }
                    if (hour < 10) {
                        hourText = "0" + hour;

                    } else {
                        hourText = "" + hour;
                    }
                    Log.i("aaddddfffdddd", hourText + ":" + minuteText + ":" + secondText);
                    textView_second.setText(secondText);
                    textView_minute.setText(minuteText);
                    textView_hour.setText(hourText);
                }

                @Override
                public void onFinish() {
                    // The context is cast to PanicBuyingActivity, so this view must be created
                    // with that activity as its context or the cast throws ClassCastException; the
                    // fields are zeroed only while the activity is not finishing.
                    if (((PanicBuyingActivity) context).isFinishing() == false) {
                        textView_second.setText("00");
                        textView_minute.setText("00");
                        textView_hour.setText("00");
                    }
                }
            };
            countDownTimer.start();
        }
    }
    /**
     * Stops this view's timer if one has been started. The card's isChange flag stays true, so
     * building the same card on this view again does not start a new timer; only a different card
     * does.
     */
    public void cancelTime() {
        if (countDownTimer!=null) {
            Log.i("aaddddfffdddd", "this_is_cancel");
            countDownTimer.cancel();
        }
    }
}
