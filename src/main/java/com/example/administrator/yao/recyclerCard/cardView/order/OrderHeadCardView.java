/*
 * Renders the header of the order list: six clickable rows, plus count badges on the images of
 * three of them. build looks up the views and points every row's clicks at this view's onClick.
 * onClick passes the clicked view and the card to the card's button listener. The badges are
 * created once per view instance; later builds only restyle and refill them from the card's
 * OrderNumberInfo. Each badge is shown unless its count text is exactly "0".
 */
package com.example.administrator.yao.recyclerCard.cardView.order;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderNumberInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.order.OrderHeadCard;
import com.readystatesoftware.viewbadger.BadgeView;

public class OrderHeadCardView extends CardItemView<OrderHeadCard> implements View.OnClickListener{

    private Context context;
    private LinearLayout linearLayout_order;
    private LinearLayout linearLayout_payment;
    private LinearLayout linearLayout_received;
    private LinearLayout linearLayout_evaluated;
    private LinearLayout linearLayout_completed;
    private LinearLayout linearLayout_cancle;
    /**
     * Kept so onClick, which runs after build returns, can reach the card's listener; onClick
     * relies on build having stored it first.
     */
    private OrderHeadCard orderHeadCard;
    /**
     * These badges are attached to the payment, received and evaluated images respectively, and
     * survive rebinds because build creates them only while badgeView1 is null.
     */
    private BadgeView badgeView1;
    private BadgeView badgeView2;
    private BadgeView badgeView3;
    private OrderNumberInfo orderNumberInfo;
    private ImageView imageView_payment;
    private ImageView imageView_received;
    private ImageView imageView_evaluated;

    public OrderHeadCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderHeadCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderHeadCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(OrderHeadCard card) {
        super.build(card);
        orderHeadCard=card;
        orderNumberInfo=card.getOrderNumberInfo();
        linearLayout_payment= (LinearLayout) findViewById(R.id.linearLayout_payment);
        imageView_payment= (ImageView) findViewById(R.id.imageView_payment);

        linearLayout_received= (LinearLayout) findViewById(R.id.linearLayout_received);
        imageView_received= (ImageView) findViewById(R.id.imageView_received);

        linearLayout_evaluated= (LinearLayout) findViewById(R.id.linearLayout_evaluated);
        imageView_evaluated= (ImageView) findViewById(R.id.imageView_evaluated);

        linearLayout_completed= (LinearLayout) findViewById(R.id.linearLayout_completed);
        linearLayout_cancle= (LinearLayout) findViewById(R.id.linearLayout_cancle);
        linearLayout_order= (LinearLayout) findViewById(R.id.linearLayout_order);
        // All six rows share one listener, so only the View argument passed on tells the rows
        // apart.
        linearLayout_payment.setOnClickListener(this);
        linearLayout_received.setOnClickListener(this);
        linearLayout_evaluated.setOnClickListener(this);
        linearLayout_completed.setOnClickListener(this);
        linearLayout_cancle.setOnClickListener(this);
        linearLayout_order.setOnClickListener(this);
        //等待付款
        if(badgeView1==null){
            // Only badgeView1 is tested, but all three badges are created together in this block,
            // so they are either all null or all set; rebuilding the view never attaches a second
            // badge to the same image.
            badgeView1 = new BadgeView(context, imageView_payment);
            badgeView1.setBadgeMargin(10, 0);
            // Padding of 15 goes through the same scaling as the text size below, while the margin
            // of 10 is passed unscaled.
            badgeView1.setPadding(AbViewUtil.scaleTextValue(context,15),0,AbViewUtil.scaleTextValue(context,15),0);
            badgeView1.setBadgeBackgroundColor(Color.parseColor("#FFAF01"));
            badgeView1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);

            //已收货
            badgeView2 = new BadgeView(context, imageView_received);
            badgeView2.setBadgeMargin(10, 0);
            badgeView2.setPadding(AbViewUtil.scaleTextValue(context,15),0,AbViewUtil.scaleTextValue(context,15),0);
            badgeView2.setBadgeBackgroundColor(Color.parseColor("#FFAF01"));
            badgeView2.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            //已评价
            badgeView3 = new BadgeView(context, imageView_evaluated);
            badgeView3.setBadgeMargin(10, 0);
            badgeView3.setPadding(AbViewUtil.scaleTextValue(context,15),0,AbViewUtil.scaleTextValue(context,15),0);
            badgeView3.setBadgeBackgroundColor(Color.parseColor("#FFAF01"));
            badgeView3.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        }
        // The pixel size comes from scaleTextValue, so the size follows the screen scaling.
        badgeView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AbViewUtil.scaleTextValue(context,22));
        badgeView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, AbViewUtil.scaleTextValue(context,22));
        badgeView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, AbViewUtil.scaleTextValue(context,22));
        // Each badge gets the same "NotScale" tag string on every build; nothing in this class
        // reads it.
        badgeView1.setTag("NotScale");
        badgeView2.setTag("NotScale");
        badgeView3.setTag("NotScale");
        // With no OrderNumberInfo, the badges keep the text and visibility from any earlier build.
        if(orderNumberInfo!=null){
            badgeView1.setText(orderNumberInfo.getNot_pay());
            badgeView2.setText(orderNumberInfo.getNot_Receiving());
            badgeView3.setText(orderNumberInfo.getNot_evaluate());
            // The comparison is on the displayed text, so only the exact string "0" hides a badge;
            // for example, a pay count of "3" shows badge 1 and "0" hides it.
            if(!badgeView1.getText().toString().equals("0")){
                badgeView1.show();
            }
            if(!badgeView2.getText().toString().equals("0")){
                badgeView2.show();
            }
            if(!badgeView3.getText().toString().equals("0")){
                badgeView3.show();
            }
            // These checks are the exact complement of the three above, so each badge ends up in
            // one state only: shown for a non-zero count, hidden for "0".
            if(badgeView1.getText().toString().equals("0")){
                badgeView1.hide();
            }
            if(badgeView2.getText().toString().equals("0")){
                badgeView2.hide();
            }
            if(badgeView3.getText().toString().equals("0")){
                badgeView3.hide();
            }
        }
    }

    /**
     * Runs for any of the six rows; it needs build to have stored the card first, since the
     * listener is read from orderHeadCard at click time.
     */
    @Override
    public void onClick(View v) {
        orderHeadCard.getOnNormalButtonPressedListener().onButtonPressedListener(v,orderHeadCard);
    }
}
