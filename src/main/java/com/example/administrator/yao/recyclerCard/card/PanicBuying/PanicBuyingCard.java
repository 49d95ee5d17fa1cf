/*
 * Flash-sale item card holding one spike entry plus values the caller sets: an int time, the
 * current time string, and two flags for whether buying is allowed and whether something changed.
 * The card derives and checks nothing; each setter stores its value and each getter returns it as
 * given.
 */
package com.example.administrator.yao.recyclerCard.card.PanicBuying;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.PanicBuyingGoodsInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 抢购 card
 */

public class PanicBuyingCard extends ExtendedCard {
    /**
     * One spike entry from PanicBuyingGoodsInfo.
     */
    private PanicBuyingGoodsInfo.SpikeListEntity spike;
    /**
     * A primitive int, so it reads 0 until setTime is called.
     */
    private int time;
    /**
     * Null until setCurTime is called, since it is not set in the constructor.
     */
    private String curTime;
    /**
     * Both flags start false and change only through setIsCanBuy and setIsChange.
     */
    private boolean isCanBuy,isChange;

    public String getCurTime() {
        return curTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    public PanicBuyingGoodsInfo.SpikeListEntity getSpike() {
        return spike;
    }

    public void setSpike(PanicBuyingGoodsInfo.SpikeListEntity spike) {
        this.spike = spike;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }

    public PanicBuyingCard(Context context) {
        super(context);
    }

    public boolean isCanBuy() {
        return isCanBuy;
    }

    public void setIsCanBuy(boolean isCanBuy) {
        this.isCanBuy = isCanBuy;
    }

    @Override
    public int getLayout() {
        return R.layout.card_panic_buying;
    }
}
