/*
 * Shows recommended goods as a horizontal list inside one card. build attaches a horizontal
 * LinearLayoutManager to the nested MaterialListView, clears it and adds one
 * SearchGoodsNecessaryItemCard per GoodsListBean, in list order. A tap on an item is sent, with
 * that item card, to the parent card's button listener. The outside handler gets the goods bean
 * through the item it receives.
 */
package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNecessaryCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNecessaryItemCard;

import java.util.ArrayList;

public class SearchGoodsNecessaryCardView extends CardItemView<SearchGoodsNecessaryCard> {
    private Context context;
    private MaterialListView listView;
    private ArrayList<GoodsListBean> goodsListBeans;
    /**
     * Holds the card from the latest build; the item listeners read it when a tap happens.
     */
    private SearchGoodsNecessaryCard searchGoodsNecessaryCard;

    public SearchGoodsNecessaryCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SearchGoodsNecessaryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchGoodsNecessaryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final SearchGoodsNecessaryCard card) {
        super.build(card);
        searchGoodsNecessaryCard = card;
        goodsListBeans = card.getGoodsListBeans();
        listView = (MaterialListView) findViewById(R.id.listview);
        // Horizontal orientation with reverseLayout false, so the first bean appears at the left.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        listView.setLayoutManager(linearLayoutManager);
        // Without this clear, building a recycled view again would add the new goods after the old
        // ones.
        listView.clear();
        // goodsListBeans must be non-null; an empty list leaves an empty horizontal strip.
        for (int i = 0; i < goodsListBeans.size(); i++) {
            SearchGoodsNecessaryItemCard searchGoodsNecessaryItemCard = new SearchGoodsNecessaryItemCard(context);
            searchGoodsNecessaryItemCard.setGoodsListBean(goodsListBeans.get(i));
            searchGoodsNecessaryItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {

                    // The card argument is the tapped item card, not the parent, so the handler
                    // can read that item's GoodsListBean.
                    searchGoodsNecessaryCard.getOnNormalButtonPressedListener().onButtonPressedListener(view, card);
                }
            });
            listView.add(searchGoodsNecessaryItemCard);
        }

    }
}
