/*
 * Callback for a button press inside a card; it receives both the pressed view and the card that
 * holds it.
 */
package com.example.administrator.yao.recyclerCard.basic;

import android.view.View;

import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * card中按钮点击事件的接口
 */

public interface OnButtonPressListener {
    void onButtonPressedListener(View view, Card card);
}
