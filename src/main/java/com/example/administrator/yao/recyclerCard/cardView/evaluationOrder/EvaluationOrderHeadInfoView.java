/*
 * Fills the order summary header of the evaluation screen. build takes the OrderDetailedInfo from
 * the card and writes its order number, amount and placement time into their text views, then sets
 * a fixed status text. Every value is read through getOrder_info().
 */
package com.example.administrator.yao.recyclerCard.cardView.evaluationOrder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderDetailedInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.evaluationOrder.EvaluationOrderInfoCard;

public class EvaluationOrderHeadInfoView extends CardItemView<EvaluationOrderInfoCard> {
    private Context context;
    private RelativeLayout rl1;
    private TextView text_num,textView_order_num,text_sum,textView_order_sum,text_time,textView_add_time,text_state,textView_order_state,text;
    private OrderDetailedInfo orderDetailedInfo;
    public EvaluationOrderHeadInfoView(Context context) {
        super(context);
        this.context=context;
    }

    public EvaluationOrderHeadInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public EvaluationOrderHeadInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    @Override
    public void build(EvaluationOrderInfoCard card) {
        super.build(card);
        orderDetailedInfo=card.getOrderDetailedInfo();
        rl1=(RelativeLayout)findViewById(R.id.rl1);
        text_num=(TextView)findViewById(R.id.text_num);
        textView_order_num=(TextView)findViewById(R.id.textView_order_num);
        text_sum=(TextView)findViewById(R.id.text_sum);
        textView_order_sum=(TextView)findViewById(R.id.textView_order_sum);
        text_time=(TextView)findViewById(R.id.text_time);
        textView_add_time=(TextView)findViewById(R.id.textView_add_time);
        text_state=(TextView)findViewById(R.id.text_state);
        textView_order_state=(TextView)findViewById(R.id.textView_order_state);
        text=(TextView)findViewById(R.id.text);
        // When there is no OrderDetailedInfo, all four value views are left untouched. When there
        // is one, getOrder_info is called without a null check, so it must be present.
        if(orderDetailedInfo!=null){
            textView_order_num.setText(orderDetailedInfo.getOrder_info().getOrder_sn());
            textView_order_sum.setText(orderDetailedInfo.getOrder_info().getOrder_amount());
            textView_add_time.setText(orderDetailedInfo.getOrder_info().getAdd_time());
            // The status is a constant string and is not read from the order data, so every order
            // shown here appears with the same state.
            textView_order_state.setText("已完成");
        }
    }
}
