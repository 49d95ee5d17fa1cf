/*
 * Declares what a card list adapter must offer: removal with an optional change notice, adding one
 * or many cards, an emptiness check, and lookup by position or by card.
 */
package com.example.administrator.yao.recyclerCard.basic;

import com.example.administrator.yao.recyclerCard.card.Card;

import java.util.Collection;

/**
 * 列表适配器的接口
 */

public interface IMaterialListAdapter {
    void remove(Card card, boolean notifyChanged);

    void add(Card card);

    void addAll(Collection<Card> cards);

    void addAll(Card... cards);

    boolean isEmpty();

    Card getCard(int pos);

    int getPosition(Card card);
}
