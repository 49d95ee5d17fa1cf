/*
 * Shows the search history as a card: a clear-history button above a nested MaterialListView with
 * one SearchGoodsHistoryItemCard per saved keyword. build sizes the inner list to hold every row
 * and refills it from the card's history list. It sends the clear button's click and each row's
 * click to the parent card's button listener, so one outside handler deals with all of them. The
 * handler tells them apart by the card argument: the clear button passes this
 * SearchGoodsHistoryCard, while a row passes its own item card.
 */
package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHistoryCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHistoryItemCard;

import java.util.ArrayList;

public class SearchGoodsHistoryCardView extends CardItemView<SearchGoodsHistoryCard> {
    private Context context;
    private TextView textView_clean_history;
    private MaterialListView listView;
    private ArrayList<String> historyList;
    /**
     * Same object as the card passed to build. The anonymous listeners read it at click time, so
     * they reach whichever listener the parent card holds when the tap happens.
     */
    private SearchGoodsHistoryCard searchGoodsHistoryCard;

    public SearchGoodsHistoryCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SearchGoodsHistoryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchGoodsHistoryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final SearchGoodsHistoryCard card) {
        super.build(card);
        searchGoodsHistoryCard = card;

        historyList = card.getHistoryList();
        textView_clean_history = (TextView) findViewById(R.id.textView_clean_history);
        listView = (MaterialListView) findViewById(R.id.listview);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Gives the list a fixed height of one scaled 98-unit row per entry. For example, three
        // keywords at a scale of 1 give 294 pixels, and an empty history gives a height of 0.
        params.height = AbViewUtil.scaleValue(context, 98) * historyList.size();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(params);
        // Tagged "NotScale" after its height has already been set from a scaled value.
        listView.setTag("NotScale");

        // The clear matters because a recycled view can be built again; without it the old rows
        // would stay and the new ones would be added after them.
        listView.clear();
        textView_clean_history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchGoodsHistoryCard.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        // Rows are added in history-list order, and each holds one keyword string as its key.
        for (int i = 0; i < historyList.size(); i++) {
            SearchGoodsHistoryItemCard searchGoodsHistoryItemCard = new SearchGoodsHistoryItemCard(context);
            searchGoodsHistoryItemCard.setKey(historyList.get(i));
            searchGoodsHistoryItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    searchGoodsHistoryCard.getOnNormalButtonPressedListener().onButtonPressedListener(view, card);

                }
            });
            listView.add(searchGoodsHistoryItemCard);
        }

    }
}
