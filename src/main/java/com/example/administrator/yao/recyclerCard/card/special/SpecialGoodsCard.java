/*
 * Holds two goods entries, a left one and a right one, for a single row drawn from the
 * card_special_goods layout. This class only stores the two entries and returns them. It never
 * relates the two to each other.
 */
package com.example.administrator.yao.recyclerCard.card.special;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ActivityInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class SpecialGoodsCard extends ExtendedCard {
    /**
     * Both entries start as null and are set on their own, so a card may carry one side and not
     * the other. Code reading them must allow either to be null.
     */
    private ActivityInfo.CatListEntity.GoodsListEntity leftGoodsListEntity;
    private ActivityInfo.CatListEntity.GoodsListEntity rightGoodsListEntity;

    public ActivityInfo.CatListEntity.GoodsListEntity getLeftGoodsListEntity() {
        return leftGoodsListEntity;
    }

    public void setLeftGoodsListEntity(ActivityInfo.CatListEntity.GoodsListEntity leftGoodsListEntity) {
        this.leftGoodsListEntity = leftGoodsListEntity;
    }

    public ActivityInfo.CatListEntity.GoodsListEntity getRightGoodsListEntity() {
        return rightGoodsListEntity;
    }

    public void setRightGoodsListEntity(ActivityInfo.CatListEntity.GoodsListEntity rightGoodsListEntity) {
        this.rightGoodsListEntity = rightGoodsListEntity;
    }

    public SpecialGoodsCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_special_goods;
    }
}
