/*
 * Binds one order in the order list. build reads the card's OrderInfo and picks which action row
 * is visible from the order status. It fills the store name, time and amount, then refills a
 * horizontal list with up to four goods cards. Tapping the card, or releasing a touch on the idle
 * goods list, starts OrderDetailsActivity for the order id from the hosting OrderActivity. The
 * action buttons do nothing themselves; each hands the tapped view and the card to the card's
 * button listener.
 */
package com.example.administrator.yao.recyclerCard.cardView.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.OrderActivity;
import com.example.administrator.yao.activity.OrderDetailsActivity;
import com.example.administrator.yao.beans.OrderInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.order.OrderItemCard;
import com.example.administrator.yao.recyclerCard.card.order.OrderItemGoodsCard;

public class OrderItemCardView extends CardItemView<OrderItemCard> {

    private TextView textView_store_name;
    private TextView textView_time;
    private TextView textView_price;
    private LinearLayout linearLayout_comment;
    private LinearLayout linearLayout_to_be_shipped;
    private LinearLayout linearLayout_evaluated;
    private LinearLayout linearLayout_distribution;
    private LinearLayout linearLayout_to_be_paid;
    private LinearLayout linearLayout_cancle;
    private TextView textView_comment;
    private TextView textView_to_be_shipped;
    private TextView textView_evaluated;
    private TextView textView_cancle_order;
    private TextView textView_pay;
    private TextView textView_distribution;
    private OrderInfo orderInfo;
    private MaterialListView listView;
    /**
     * Kept from the constructor because build needs it for the layout manager, the goods cards and
     * the details Intent. It must be an OrderActivity, or the click handlers' cast fails.
     */
    private Context context;
    private TextView textView_cancle;
    private ImageView imageView_evaluated;
    private TextView yuan;
    private TextView price_text;

    public OrderItemCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final OrderItemCard card) {
        super.build(card);

        // Every later step reads this OrderInfo, and the click handlers read the field again at
        // click time, so they use the order from the most recent build.
        orderInfo=card.getOrderInfo();

        listView = (MaterialListView) findViewById(R.id.listView);
        textView_store_name = (TextView) findViewById(R.id.textView_store_name);
        textView_time = (TextView) findViewById(R.id.textView_time);
        textView_price = (TextView) findViewById(R.id.textView_price);

        linearLayout_comment = (LinearLayout) findViewById(R.id.linearLayout_comment);
        textView_comment = (TextView) findViewById(R.id.textView_comment);

        linearLayout_to_be_shipped = (LinearLayout) findViewById(R.id.linearLayout_to_be_shipped);
        textView_to_be_shipped = (TextView) findViewById(R.id.textView_to_be_shipped);

        linearLayout_evaluated = (LinearLayout) findViewById(R.id.linearLayout_evaluated);
        imageView_evaluated = (ImageView) findViewById(R.id.imageView_evaluated);
        textView_evaluated = (TextView) findViewById(R.id.textView_evaluated);

        linearLayout_distribution = (LinearLayout) findViewById(R.id.linearLayout_distribution);
        textView_distribution = (TextView) findViewById(R.id.textView_distribution);

        linearLayout_to_be_paid = (LinearLayout) findViewById(R.id.linearLayout_to_be_paid);
        textView_cancle_order = (TextView) findViewById(R.id.textView_cancle_order);
        textView_pay = (TextView) findViewById(R.id.textView_pay);

        linearLayout_cancle = (LinearLayout) findViewById(R.id.linearLayout_cancle);
        textView_cancle = (TextView) findViewById(R.id.textView_cancle);
        //订单状态
        switch (orderInfo.getStatus()){
            // Each known status leaves exactly one of the six rows visible: "0" the cancel row,
            // "11" to-be-paid, "20" to-be-shipped, "30" distribution, and "40" comment or
            // evaluated. Any other status matches no case, so every row keeps the visibility it
            // had from the layout or from the previous order bound to this view. A null status
            // throws NullPointerException at the switch.
            case "0":
                linearLayout_to_be_paid.setVisibility(View.GONE);
                linearLayout_to_be_shipped.setVisibility(View.GONE);
                linearLayout_comment.setVisibility(View.GONE);
                linearLayout_evaluated.setVisibility(View.GONE);
                linearLayout_distribution.setVisibility(View.GONE);
                linearLayout_cancle.setVisibility(View.VISIBLE);
                break;
            case "11":
                linearLayout_to_be_paid.setVisibility(View.VISIBLE);
                linearLayout_to_be_shipped.setVisibility(View.GONE);
                linearLayout_comment.setVisibility(View.GONE);
                linearLayout_evaluated.setVisibility(View.GONE);
                linearLayout_distribution.setVisibility(View.GONE);
                linearLayout_cancle.setVisibility(View.GONE);
                break;
            case "20":
                linearLayout_to_be_shipped.setVisibility(View.VISIBLE);
                linearLayout_to_be_paid.setVisibility(View.GONE);
                linearLayout_comment.setVisibility(View.GONE);
                linearLayout_evaluated.setVisibility(View.GONE);
                linearLayout_distribution.setVisibility(View.GONE);
                linearLayout_cancle.setVisibility(View.GONE);
                break;
            case "30":
                linearLayout_to_be_shipped.setVisibility(View.GONE);
                linearLayout_to_be_paid.setVisibility(View.GONE);
                linearLayout_comment.setVisibility(View.GONE);
                linearLayout_evaluated.setVisibility(View.GONE);
                linearLayout_distribution.setVisibility(View.VISIBLE);
                linearLayout_cancle.setVisibility(View.GONE);
                break;
            case "40":
                // A has_eval of "1" shows the evaluated row, with a label and icon chosen from
                // level_id; any other has_eval value shows the comment row instead.
                if(orderInfo.getHas_eval().equals("1")){
                    linearLayout_to_be_shipped.setVisibility(View.GONE);
                    linearLayout_to_be_paid.setVisibility(View.GONE);
                    linearLayout_evaluated.setVisibility(View.VISIBLE);
                    linearLayout_distribution.setVisibility(View.GONE);
                    linearLayout_cancle.setVisibility(View.GONE);

                    linearLayout_comment.setVisibility(View.GONE);
                    // Level ids "1" to "3" pick the good, general or bad label and icon. Any other
                    // id leaves the label text and icon as they were, which on a reused view may
                    // be the previous order's.
                    if(orderInfo.getLevel_id().equals("1")){
                        textView_evaluated.setText("好评");
                        App.displayImageHttpOrFile("res:///" + R.mipmap.evaluate_good,imageView_evaluated);
                    }else if(orderInfo.getLevel_id().equals("2")){
                        textView_evaluated.setText("中评");
                        App.displayImageHttpOrFile("res:///" + R.mipmap.evaluate_general,imageView_evaluated);
                    }else if(orderInfo.getLevel_id().equals("3")){
                        textView_evaluated.setText("差评");
                        App.displayImageHttpOrFile("res:///" + R.mipmap.evaluate_bad,imageView_evaluated);
                    }
                }else {
                    linearLayout_comment.setVisibility(View.VISIBLE);
                    linearLayout_to_be_shipped.setVisibility(View.GONE);
                    linearLayout_to_be_paid.setVisibility(View.GONE);
                    linearLayout_evaluated.setVisibility(View.GONE);
                    linearLayout_distribution.setVisibility(View.GONE);
                    linearLayout_cancle.setVisibility(View.GONE);
                }
                break;
        }
        textView_store_name.setText(orderInfo.getSeller_name());
        textView_time.setText(orderInfo.getAdd_time());
        textView_price.setText(orderInfo.getOrder_amount());

        //订单图片
        listView.clear();
        // The list was cleared just above, so a reused view does not keep the previous order's
        // goods. The layout manager is also replaced on every build and set horizontal, so the
        // goods sit in one row.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(linearLayoutManager);
        // Registered on the card view itself; each build replaces the listener. Request code 4
        // comes back to the hosting OrderActivity's onActivityResult.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("order_id",orderInfo.getOrder_id());
                ((OrderActivity)context).startActivityForResult(intent,4);
            }
        });
        // The horizontal goods list would swallow taps, so an ACTION_UP that ends no drag opens the
        // same details screen. Returning false still lets the list scroll.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP&&listView.getScrollState()==MaterialListView.SCROLL_STATE_IDLE){
                    Intent intent=new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("order_id",orderInfo.getOrder_id());
                    ((OrderActivity)context).startActivityForResult(intent,4);
                }
                return false;
            }
        });
        // At most four goods cards are added, because the loop breaks when i reaches 4. An order
        // with 6 goods shows indices 0 to 3, one with 2 shows both, and an empty goods list leaves
        // the row empty.
        for (int i = 0; i < orderInfo.getOrder_goods().size(); i++) {
            if(i==4){
                break;
            }
            OrderItemGoodsCard orderItemGoodsCard = new OrderItemGoodsCard(context);
            orderItemGoodsCard.setOrderGoodsEntity(orderInfo.getOrder_goods().get(i));
            listView.add(orderItemGoodsCard);
        }

        //操作
        textView_cancle_order.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay, distribution and comment buttons below use the same forwarding, so only
                // the View argument tells which action was requested. textView_cancle and
                // textView_evaluated get no listener in this method.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
        textView_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
        textView_distribution.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
        textView_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
    }
}
