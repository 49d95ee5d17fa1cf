package com.example.administrator.yao.recyclerCard.card.shopping;

import android.content.Context;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.PanicBuyingIndexInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * 商城首页-抢购。
 */
public class ShoppingSnapUpCard extends ExtendedCard {
    /**
     * Null until loaded; the view shows nothing of the goods until then.
     */
    private PanicBuyingIndexInfo panicBuyingIndexInfo;
    /**
     * The text shown beside the countdown.
     */
    private String state;
    /**
     * Seconds left on the countdown; the view writes the remaining seconds back on every tick.
     */
    private long time;
    /**
     * Set once the countdown has been started, so rebuilding the view does not restart it.
     */
    private boolean isChange;
    /**
     * The view that last built this card, so the host can stop its countdown.
     */
    private View view;

    public ShoppingSnapUpCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_shopping_snap_up;
    }

    public PanicBuyingIndexInfo getPanicBuyingIndexInfo() {
        return panicBuyingIndexInfo;
    }

    public void setPanicBuyingIndexInfo(PanicBuyingIndexInfo panicBuyingIndexInfo) {
        this.panicBuyingIndexInfo = panicBuyingIndexInfo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getTime() {
        return time;
    }

    /**
     * The view keeps overwriting this value while its countdown runs, so a value set here
     * meanwhile only lasts until the next tick.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public boolean isChange() {
        return isChange;
    }

    /**
     * Leave this set across rebuilds; clearing it lets the next build start a second countdown for
     * the same card.
     */
    public void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }

    public View getView() {
        return view;
    }

    /**
     * The card keeps this view for as long as the card itself is kept.
     */
    public void setView(View view) {
        this.view = view;
    }
}
