/*
 * Shows hot search keywords as a horizontally scrolling row. build gives the nested
 * MaterialListView a horizontal LinearLayoutManager, clears it and adds one SearchGoodsHotItemCard
 * per keyword in the card's array. Each item's click is forwarded, with the item card, to the
 * parent card's button listener, so one outside handler receives every keyword tap and can read
 * the keyword from the item.
 */
package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHotCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHotItemCard;

public class SearchGoodsHotCardView extends CardItemView<SearchGoodsHotCard> {
    private Context context;
    private String[] hotSearch;
    private MaterialListView listView;
    private SearchGoodsHotCard searchGoodsHotCard;

    public SearchGoodsHotCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SearchGoodsHotCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchGoodsHotCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(SearchGoodsHotCard card) {
        super.build(card);
        searchGoodsHotCard = card;
        listView = (MaterialListView) findViewById(R.id.listview);
        // A new horizontal, non-reversed layout manager is created on each build, so items run
        // left to right in array order.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        listView.setLayoutManager(linearLayoutManager);
        // The array must be non-null; a zero-length array leaves the list empty after the clear
        // below.
        hotSearch = card.getHotSearch();
        // Clearing before the loop stops a reused view from showing the previous keywords followed
        // by the new ones.
        listView.clear();
        for (int i = 0; i < hotSearch.length; i++) {
            SearchGoodsHotItemCard searchGoodsHotItemCard = new SearchGoodsHotItemCard(context);
            searchGoodsHotItemCard.setKey(hotSearch[i]);
            searchGoodsHotItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    // Reads the parent card's listener when the tap happens, not during build, so
                    // a listener set on the parent card later still receives the event.
                    searchGoodsHotCard.getOnNormalButtonPressedListener().onButtonPressedListener(view, card);
                }
            });
            listView.add(searchGoodsHotItemCard);
        }

    }
}
