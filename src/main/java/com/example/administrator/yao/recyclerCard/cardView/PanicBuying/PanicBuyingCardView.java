/*
 * Binds one flash-sale goods entry to this card view and decides whether it can be bought. build
 * fills the name with dose, the sale price and the crossed-out original price, sets a stock bar to
 * sales out of stock, and compares the card's current time with the sale's start and end to choose
 * the background, the bar's mode and the card's can-buy flag. A tap on the card opens
 * GoodsDetailsActivity for the goods id, while a tap on the stock bar goes to the card's own
 * button listener.
 */
package com.example.administrator.yao.recyclerCard.cardView.PanicBuying;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.beans.PanicBuyingGoodsInfo;
import com.example.administrator.yao.control.StockView;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.PanicBuying.PanicBuyingCard;

public class PanicBuyingCardView extends CardItemView<PanicBuyingCard>{
    private ImageView imageView_goods_image;
    private TextView textView_goods_name;
    private TextView textView_goods_price;
    private TextView textView_old_goods_price;
    private ImageView imageView_bg;
    private LinearLayout ll;
    private RelativeLayout relativeLayout_rl;
    private StockView testView;
    private Context context;
    private CountDownTimer countDownTimer;
    private int i;
    public PanicBuyingCardView(Context context) {
        super(context);
        this.context = context;
    }
    public PanicBuyingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public PanicBuyingCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
    @Override
    public void build(final PanicBuyingCard card) {
        super.build(card);
        imageView_goods_image=(ImageView) findViewById(R.id.imageView_goods_image);
        textView_goods_name=(TextView) findViewById(R.id.textView_goods_name);
        ll=(LinearLayout) findViewById(R.id.ll);
        textView_goods_price=(TextView) findViewById(R.id.textView_goods_price);
        textView_old_goods_price=(TextView) findViewById(R.id.textView_old_goods_price);
        relativeLayout_rl=(RelativeLayout) findViewById(R.id.relativeLayout_rl);
        testView=(StockView) findViewById(R.id.testView);
        imageView_bg=(ImageView) findViewById(R.id.imageView_bg);
        // Strike-through marks the old price, added to the paint's other flags.
        textView_old_goods_price.getPaint().setFlags(textView_old_goods_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中线
        // Only a starting mode: every branch of the time check below sets the mode again.
        testView.setMode(StockView.ING);
        final PanicBuyingGoodsInfo.SpikeListEntity spike = card.getSpike();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", spike.getGoods_id());
                context.startActivity(intent);
            }
        });
        // Sales and stock arrive as strings and are parsed here, so a non-numeric value makes
        // parseInt throw NumberFormatException; e.g. 30 sold with 100 in stock gives progress 30
        // of max 100.
        testView.setProgress(Integer.parseInt(spike.getSales_num()));
        testView.setMax(Integer.parseInt(spike.getSpike_stock()));
        textView_goods_name.setText(spike.getGoods_name() + " " + spike.getMedicine_dose());
        textView_goods_price.setText(spike.getSpike_price());
        textView_old_goods_price.setText(spike.getPrice());
        // The window is strict on both ends: with start 100 and end 200, now 150 is live, now 200
        // counts as over and now 100 as upcoming.
        Long tsLong = Long.parseLong(card.getCurTime());
        final Long startTime = Long.parseLong(spike.getStart_time());
        final Long endTime = Long.parseLong(spike.getEnd_time());
        if (tsLong > startTime && tsLong < endTime) {
            // Inside the window the goods stays buyable only while stock is above sales; stock 100
            // with sales 100 shows the sold-out background and clears the can-buy flag.
            if(Integer.parseInt(spike.getSpike_stock())>Integer.parseInt(spike.getSales_num())){
                imageView_bg.setBackgroundResource(R.drawable.ing);
                testView.setMode(StockView.ING);
                card.setIsCanBuy(true);
            }else{
                imageView_bg.setBackgroundResource(R.drawable.over1);
                testView.setMode(StockView.OVER);
                card.setIsCanBuy(false);
            }

        } else if (tsLong > startTime && tsLong >= endTime) {
            imageView_bg.setBackgroundResource(R.drawable.over1);
            testView.setMode(3);
            card.setIsCanBuy(false);
        } else if (tsLong <= startTime) {
            imageView_bg.setBackgroundResource(R.drawable.soon);
            testView.setMode(StockView.SOON);
            card.setIsCanBuy(false);
        }
        // The bar's tap is handed, with the card, to the listener set on the card, which can read
        // the can-buy flag set above; a card without that listener throws NullPointerException on
        // tap.
        testView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(view, card);
            }
        });
        App.displayImageHttpOrFile(spike.getDefault_image(), imageView_goods_image);
    }
}
