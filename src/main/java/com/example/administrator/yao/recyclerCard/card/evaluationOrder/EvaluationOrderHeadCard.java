/*
 * Holds the review form at the head of the order-evaluation list: a rating level, a remark and the
 * chosen labels. The list and the level start with values (an empty list and "0"), so those
 * getters can be read before anything is chosen. The remark, though, stays null until it is set.
 */
package com.example.administrator.yao.recyclerCard.card.evaluationOrder;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.LabelInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

import java.util.ArrayList;

/**
 * 评价订单-头部：评分、评价内容和标签。
 */
public class EvaluationOrderHeadCard extends ExtendedCard {
    /**
     * Empty until the labels are loaded, so a submit before they come sends no label.
     */
    private ArrayList<LabelInfo> labelInfos = new ArrayList<LabelInfo>();
    private String remark;
    /**
     * "0" means not rated; the view sets "1", "2" or "3".
     */
    private String level_id = "0";

    public EvaluationOrderHeadCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_evaluation_order_head;
    }

    public ArrayList<LabelInfo> getLabelInfos() {
        return labelInfos;
    }

    /**
     * Replaces the list object itself. A null passed here is stored as given, and the empty
     * default is then gone.
     */
    public void setLabelInfos(ArrayList<LabelInfo> labelInfos) {
        this.labelInfos = labelInfos;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }
}
