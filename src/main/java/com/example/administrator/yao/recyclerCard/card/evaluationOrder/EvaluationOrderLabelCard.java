/*
 * Label card on the order evaluation page, holding one LabelInfo and an int position, both set
 * from outside and returned unchanged.
 */
package com.example.administrator.yao.recyclerCard.card.evaluationOrder;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.LabelInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 评价订单 标签 card
 */

public class EvaluationOrderLabelCard extends ExtendedCard{
    /**
     * Null until setLabelInfo is called.
     */
    private LabelInfo labelInfo;
    /**
     * Defaults to 0 until setPosition runs; the card does not check it against any list size.
     */
    private int position;

    public LabelInfo getLabelInfo() {
        return labelInfo;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLabelInfo(LabelInfo labelInfo) {
        this.labelInfo = labelInfo;
    }

    public EvaluationOrderLabelCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_evaluation_order_label;
    }
}
