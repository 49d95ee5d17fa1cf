/*
 * Callback told which card was dismissed and the position it held.
 */
package com.example.administrator.yao.recyclerCard.basic;

import com.example.administrator.yao.recyclerCard.card.Card;

public interface OnDismissCallback {

    void onDismiss(final Card card, int position);
}
