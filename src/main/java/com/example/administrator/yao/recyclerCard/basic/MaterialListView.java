package com.example.administrator.yao.recyclerCard.basic;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.RecycleViewLoadMoreCard;

/**
 * 显示card的列表。自带MaterialListAdapter和竖直的LinearLayoutManager，加入或移除card后列表立即刷新。
 */
public class MaterialListView extends RecyclerView {
    /**
     * The pull-up load-more row, made on first use and kept, so it can be found and taken out.
     */
    private RecycleViewLoadMoreCard loadMoreCard;

    public MaterialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lists are inflated from layouts and never given an adapter or layout manager by their
        // users, so both are set here; a caller may still swap the layout manager.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setAdapter(new MaterialListAdapter());
    }

    private MaterialListAdapter getMaterialListAdapter() {
        // The cast fails if a caller replaces the adapter with another class.
        return (MaterialListAdapter) getAdapter();
    }

    /**
     * Appends the card and shows it; no separate notify is needed.
     */
    public void add(Card card) {
        getMaterialListAdapter().add(card);
    }

    /**
     * Inserts the card at the index and shows it.
     */
    public void add(int position, Card card) {
        getMaterialListAdapter().add(position, card);
    }

    /**
     * Takes the card out at once (its first place, if it sits at several); a card not in the list
     * is ignored.
     */
    public void remove(Card card) {
        getMaterialListAdapter().remove(card, true);
    }

    public void clear() {
        getMaterialListAdapter().clear();
    }

    /**
     * Appends the load-more row unless it is already shown.
     */
    void showLoadMore() {
        // The one object is reused, so getPosition and remove find the row that was added.
        if (loadMoreCard == null) {
            loadMoreCard = new RecycleViewLoadMoreCard(getContext());
        }
        // Calling showLoadMore twice still leaves one row.
        if (getMaterialListAdapter().getPosition(loadMoreCard) < 0) {
            add(loadMoreCard);
        }
    }

    /**
     * Takes the load-more row out, wherever rows added meanwhile have put it.
     */
    void hideLoadMore() {
        if (loadMoreCard != null) {
            // Hiding twice is harmless, since remove ignores a card that is not in the list.
            remove(loadMoreCard);
        }
    }
}
