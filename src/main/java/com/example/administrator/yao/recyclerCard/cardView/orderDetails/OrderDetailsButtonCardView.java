/*
 * Renders the action-button area of an order detail screen from the order's status. For each
 * status it handles, it shows one of six button groups and hides the rest. build first pulls the
 * order info out of the card and looks up every group and its controls. It then picks the visible
 * group by switching on the status string; for status "40" it further splits on the rating id
 * between the comment group and the evaluated badge. All four clickable buttons forward to the
 * single listener held by the card, passing the clicked view so the receiver can tell which button
 * fired.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.OrderDetailedInfo;
import com.example.administrator.yao.beans.OrderInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderDetails.OrderDetailsButtonCard;

/**
 * 订单详情按钮
 */
public class OrderDetailsButtonCardView extends CardItemView<OrderDetailsButtonCard> {

    private Context context;
    /**
     * Both are replaced on each build call from the card passed in; orderInfo is the order_info
     * part of orderDetailedInfo and supplies the status and rating id read below.
     */
    private OrderDetailedInfo orderDetailedInfo;
    private OrderInfo orderInfo;

    private LinearLayout linearLayout_comment;
    private TextView textView_comment;

    private LinearLayout linearLayout_to_be_shipped;
    private TextView textView_to_be_shipped;

    // 已评价
    private LinearLayout linearLayout_evaluated;
    private ImageView imageView_evaluated;
    private TextView textView_evaluated;

    private LinearLayout linearLayout_distribution;
    private TextView textView_distribution;

    private LinearLayout linearLayout_to_be_paid;
    private TextView textView_cancle_order;
    private TextView textView_pay;

    // 取消
    private LinearLayout linearLayout_cancle;
    private TextView textView_cancle;

    public OrderDetailsButtonCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderDetailsButtonCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderDetailsButtonCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * The ids below must exist in this view's hierarchy when build runs, because findViewById
     * returns null for a missing id and the later setVisibility and setOnClickListener calls use
     * every field without a check.
     */
    @Override
    public void build(final OrderDetailsButtonCard card) {
        super.build(card);
        // The card must carry detailed info whose order_info is non-null, since both are
        // dereferenced with no check.
        orderDetailedInfo = card.getOrderDetailedInfo();
        orderInfo = orderDetailedInfo.getOrder_info();

        linearLayout_comment = (LinearLayout) findViewById(R.id.linearLayout_comment);
        textView_comment = (TextView) findViewById(R.id.textView_comment);
        
        linearLayout_to_be_shipped = (LinearLayout) findViewById(R.id.linearLayout_to_be_shipped);
        textView_to_be_shipped = (TextView) findViewById(R.id.textView_to_be_shipped);

        // 已评论
        linearLayout_evaluated = (LinearLayout) findViewById(R.id.linearLayout_evaluated);
        imageView_evaluated = (ImageView) findViewById(R.id.imageView_evaluated);
        textView_evaluated = (TextView) findViewById(R.id.textView_evaluated);

        // 配送中
        linearLayout_distribution = (LinearLayout) findViewById(R.id.linearLayout_distribution);
        textView_distribution = (TextView) findViewById(R.id.textView_distribution);

        // 待付款
        linearLayout_to_be_paid = (LinearLayout) findViewById(R.id.linearLayout_to_be_paid);
        textView_cancle_order = (TextView) findViewById(R.id.textView_cancle_order);
        textView_pay = (TextView) findViewById(R.id.textView_pay);

        // 取消
        linearLayout_cancle = (LinearLayout) findViewById(R.id.linearLayout_cancle);
        textView_cancle = (TextView) findViewById(R.id.textView_cancle);

        // Each listed case sets all six groups explicitly, so whatever an earlier build left
        // visible is overwritten. A status that is not listed falls to default and leaves every
        // group as it was. Matching is on exact strings, so "40" matches but " 40" would not.
        switch (orderInfo.getStatus()) {
            case "0": // 取消
                linearLayout_to_be_paid.setVisibility(View.GONE);
                linearLayout_to_be_shipped.setVisibility(View.GONE);
                linearLayout_comment.setVisibility(View.GONE);
                linearLayout_evaluated.setVisibility(View.GONE);
                linearLayout_distribution.setVisibility(View.GONE);
                linearLayout_cancle.setVisibility(View.VISIBLE);

                break;
            case "11": // 待付款

                linearLayout_to_be_paid.setVisibility(View.VISIBLE);
                linearLayout_to_be_shipped.setVisibility(View.GONE);
                linearLayout_comment.setVisibility(View.GONE);
                linearLayout_evaluated.setVisibility(View.GONE);
                linearLayout_distribution.setVisibility(View.GONE);
                linearLayout_cancle.setVisibility(View.GONE);

                break;
            case "20": // 待发货

                linearLayout_to_be_shipped.setVisibility(View.VISIBLE);
                linearLayout_to_be_paid.setVisibility(View.GONE);
                linearLayout_comment.setVisibility(View.GONE);
                linearLayout_evaluated.setVisibility(View.GONE);
                linearLayout_distribution.setVisibility(View.GONE);
                linearLayout_cancle.setVisibility(View.GONE);

                break;
            case "30": // 已发货(配送中)

                linearLayout_distribution.setVisibility(View.VISIBLE);
                linearLayout_to_be_shipped.setVisibility(View.GONE);
                linearLayout_to_be_paid.setVisibility(View.GONE);
                linearLayout_comment.setVisibility(View.GONE);
                linearLayout_evaluated.setVisibility(View.GONE);
                linearLayout_cancle.setVisibility(View.GONE);

                break;
            case "40": // 已完成

                // A rating id of "0" or the empty string selects the comment group; any other
                // value selects the evaluated group.
                if (orderInfo.getLevel_id().equals("0") || orderInfo.getLevel_id().equals("")) {
                    linearLayout_comment.setVisibility(View.VISIBLE);
                    linearLayout_to_be_shipped.setVisibility(View.GONE);
                    linearLayout_to_be_paid.setVisibility(View.GONE);
                    linearLayout_evaluated.setVisibility(View.GONE);
                    linearLayout_distribution.setVisibility(View.GONE);
                    linearLayout_cancle.setVisibility(View.GONE);

                } else {
                    linearLayout_to_be_shipped.setVisibility(View.GONE);
                    linearLayout_to_be_paid.setVisibility(View.GONE);
                    linearLayout_evaluated.setVisibility(View.VISIBLE);
                    linearLayout_distribution.setVisibility(View.GONE);
                    linearLayout_cancle.setVisibility(View.GONE);
                    linearLayout_comment.setVisibility(View.GONE);

                    // Ids "1", "2" and "3" each set a label and a matching mipmap icon; any other
                    // non-empty, non-zero id shows the evaluated group with whatever text and
                    // image it already held.
                    if (orderInfo.getLevel_id().equals("1")) {
                        textView_evaluated.setText("好评");
                        App.imageLoader.displayImage("drawable://" + R.mipmap.evaluate_good,
                                imageView_evaluated, ImageUtil.OptionsNormal());

                    } else if (orderInfo.getLevel_id().equals("2")) {
                        textView_evaluated.setText("中评");
                        App.imageLoader.displayImage("drawable://" + R.mipmap.evaluate_general,
                                imageView_evaluated, ImageUtil.OptionsNormal());

                    } else if (orderInfo.getLevel_id().equals("3")) {
                        textView_evaluated.setText("差评");
                        App.imageLoader.displayImage("drawable://" + R.mipmap.evaluate_bad,
                                imageView_evaluated, ImageUtil.OptionsNormal());
                    }
                }

                break;

            default:
                break;
        }

        // The four click handlers are identical. Each looks up the card's listener at click time,
        // not at build time, and passes the clicked view plus the card, so the receiver tells
        // cancel, pay, distribution and comment apart by the view. textView_to_be_shipped,
        // textView_evaluated and textView_cancle get no handler here.
        textView_cancle_order.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        textView_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        textView_distribution.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        textView_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

    }

}
