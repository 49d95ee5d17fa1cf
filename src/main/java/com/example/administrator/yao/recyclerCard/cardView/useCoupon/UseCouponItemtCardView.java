/*
 * Binds one coupon from a UseCouponItemCard into a list row. Each build call takes the card's
 * CouponInfo, looks up the row's views, and writes the amount, name, note and due-time text. It
 * then paints the background and the selected or unselected marker, and installs a click listener
 * that hands the click back to the card's listener along with the card itself. Selection state is
 * kept on the card, not on the view, so the marker reflects card.isSelect() as of the last build,
 * and a change shows only after another build.
 */
package com.example.administrator.yao.recyclerCard.cardView.useCoupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.useCoupon.UseCouponItemCard;

/**
 * 
 * 优惠券
 * 
 */
public class UseCouponItemtCardView extends CardItemView<UseCouponItemCard> {
    // 布局文件中用到的控件
    private ImageView imageView_bg, imageView_is_select;
    private LinearLayout linearLayout_money;
    private TextView textView_fuhao;
    private TextView textView_money;
    private TextView textView_name, textView_alt;
    private TextView textView_time;

    /**
     * Holds the coupon of the most recent build and is replaced on every call.
     */
    private CouponInfo couponInfo;

    private Context context;

    /**
     * 代码中用，这个不实现也没关系
     * 
     * @param context
     */
    public UseCouponItemtCardView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 布局文件中使用
     * 
     * @param context
     * @param attrs
     */
    public UseCouponItemtCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 这个不实现也行
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public UseCouponItemtCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(UseCouponItemCard card) {
        super.build(card);

        // 获得Card中传过来的对象
        couponInfo = card.getCouponInfo();

        // 初始化
        imageView_is_select = (ImageView) findViewById(R.id.imageView_is_select);
        // The view fields are assigned only here, so they stay null until the first build and are
        // looked up again on each later build.
        imageView_bg = (ImageView) findViewById(R.id.imageView_bg);
        linearLayout_money = (LinearLayout) findViewById(R.id.linearLayout_money);
        textView_fuhao = (TextView) findViewById(R.id.textView_fuhao);
        textView_money = (TextView) findViewById(R.id.textView_money);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_alt = (TextView) findViewById(R.id.textView_alt);
        textView_time = (TextView) findViewById(R.id.textView_time);

        textView_money.setText(couponInfo.getFavourable_amount());
        textView_name.setText(couponInfo.getFavourable_name());
        textView_alt.setText(couponInfo.getFavourable_alt());
        textView_time.setText(couponInfo.getDue_time_desc());
        App.displayImageHttpOrFile("res:///" + R.drawable.use_coupon_bg, imageView_bg);
        // The currency sign and the amount share the same colour, and it is set on every build
        // whatever the selection state.
        textView_fuhao.setTextColor(getResources().getColor(R.color.light_blue));
        textView_money.setTextColor(getResources().getColor(R.color.light_blue));
        // Both branches load into the same ImageView, so a reused row switches its marker purely
        // by the card's isSelect() value.
        if (card.isSelect()) {
            App.imageLoader.displayImage("drawable://" + R.drawable.select, imageView_is_select,
                            ImageUtil.OptionsNormal());
        } else {
            App.imageLoader.displayImage("drawable://" + R.drawable.selec_default, imageView_is_select,
                            ImageUtil.OptionsNormal());
        }
        // A new listener replaces the previous one on every build, so a click always reports the
        // card bound last.
        setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The card's listener is fetched when the click happens, not when build runs, so a
                // listener set on the card after binding is still used.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }

}
