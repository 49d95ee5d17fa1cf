/*
 * Shows one goods entry from a search result: its name, price and image come from the card's
 * GoodsListBean, and a tap anywhere on the item goes to the card's listener. build is the only
 * entry point, and it looks the child views up again on every call, so a recycled view can be
 * bound to another card without keeping old references.
 */
package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNecessaryItemCard;

public class SearchGoodsNecessaryItemCardView extends CardItemView<SearchGoodsNecessaryItemCard> {
    private Context context;
    private GoodsListBean goodsListBean;
    private ImageView imageView_logo;
    private TextView textView_name;
    private TextView textView_price;

    public SearchGoodsNecessaryItemCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SearchGoodsNecessaryItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchGoodsNecessaryItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final SearchGoodsNecessaryItemCard card) {
        super.build(card);
        // Everything shown below is read from the bean once, here in build. Later changes to the
        // bean do not reach the views until build runs again.
        goodsListBean = card.getGoodsListBean();
        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_price = (TextView) findViewById(R.id.textView_price);
        textView_name.setText(goodsListBean.getGoods_name());
        textView_price.setText(goodsListBean.getPrice());
        // The picture is loaded through the shared App helper, the same call every card view in
        // this package uses for images.
        App.displayImageHttpOrFile(goodsListBean.getDefault_image(), imageView_logo);
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives both the tapped view and the card, so one handler can
                // serve every item in the list.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
