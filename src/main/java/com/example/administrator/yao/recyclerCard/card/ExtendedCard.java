package com.example.administrator.yao.recyclerCard.card;

import android.content.Context;

import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;

/**
 * 带按钮点击监听的card，所有具体的card都继承它。
 */
public abstract class ExtendedCard extends Card {
    /**
     * Null until set; views read it at click time.
     */
    private OnButtonPressListener onNormalButtonPressedListener;

    /**
     * The context is only taken so every card is made the same way; a card keeps data, not views.
     */
    public ExtendedCard(Context context) {
    }

    /**
     * This is null when no listener was set, so callers must check before invoking it.
     */
    public OnButtonPressListener getOnNormalButtonPressedListener() {
        return onNormalButtonPressedListener;
    }

    /**
     * A card has one listener, and setting it again replaces the old one.
     */
    public void setOnNormalButtonPressedListener(OnButtonPressListener onNormalButtonPressedListener) {
        this.onNormalButtonPressedListener = onNormalButtonPressedListener;
    }
}
