/*
 * Binds one coupon row. Amount, name, note and due-time text come straight from the card's
 * CouponInfo, and its usable flag picks the background and the color of the amount and its symbol.
 * An if_usable of 1 gets the usable background and light blue text; every other value gets the
 * expired background and grey text.
 */
package com.example.administrator.yao.recyclerCard.cardView.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.coupon.CouponItemCard;

public class CouponItemCardView extends CardItemView<CouponItemCard> {

    private ImageView imageView_bg;
    private TextView textView_fuhao;
    private TextView textView_money;
    private TextView textView_name;
    private TextView textView_alt;
    private TextView textView_time;

    private    CouponInfo couponInfo;

    private Context context;

    public CouponItemCardView(Context context) {
        super(context);
        this.context = context;
    }

    public CouponItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CouponItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final CouponItemCard card) {
        super.build(card);

         couponInfo = card.getCouponInfo();

        imageView_bg = (ImageView) findViewById(R.id.imageView_bg);
        textView_money = (TextView) findViewById(R.id.textView_money);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_alt = (TextView) findViewById(R.id.textView_alt);
        textView_time = (TextView) findViewById(R.id.textView_time);
        textView_fuhao = (TextView) findViewById(R.id.textView_fuhao);

        // Every text field is set on each build, so a recycled row never keeps an earlier coupon's
        // text. couponInfo must be non-null here.
        textView_money.setText(couponInfo.getFavourable_amount());
        textView_name.setText(couponInfo.getFavourable_name());
        textView_alt.setText(couponInfo.getFavourable_alt());
        textView_time.setText(couponInfo.getDue_time_desc());
        // Only exactly 1 counts as usable; 0, 2 or any other value takes the expired look.
        if (couponInfo.getIf_usable() == 1 ) {
            App.displayImageHttpOrFile("res:///" + R.drawable.coupon_bg_usable, imageView_bg);

            // Both branches set both colors, so a view reused from a usable coupon turns grey when
            // bound to an expired one.
            textView_fuhao.setTextColor(getResources().getColor(R.color.light_blue));
            textView_money.setTextColor(getResources().getColor(R.color.light_blue));
        }else {
            App.displayImageHttpOrFile("res:///" + R.drawable.coupon_bg_expired, imageView_bg);

            textView_fuhao.setTextColor(getResources().getColor(R.color.text_black9));
            textView_money.setTextColor(getResources().getColor(R.color.text_black9));
        }
    }
}
