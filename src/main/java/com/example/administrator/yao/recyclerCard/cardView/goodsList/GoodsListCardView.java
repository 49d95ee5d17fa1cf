/*
 * Binds one goods-list card to its item layout. build takes the card's goods bean and fills the
 * name, description, price and dose text and the default image. A tap anywhere on the item opens
 * the goods details screen for that goods id. Views are looked up on every build, so build must
 * run after the item layout has been inflated into this view.
 */
package com.example.administrator.yao.recyclerCard.cardView.goodsList;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.goodsList.GoodsListCard;

public class GoodsListCardView extends CardItemView<GoodsListCard> {
    private ImageView imageView_goods_image;

    private TextView textView_goods_name;
    private TextView textView_goods_brief;
    private TextView textView_goods_price;
    private TextView textView_goods_spec;

    public GoodsListCardView(Context context) {
        super(context);
        this.context = context;
    }

    public GoodsListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GoodsListCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Each constructor stores the context after calling super, so the click listener can use it to
     * start an activity.
     */
    private Context context;

    @Override
    public void build(GoodsListCard card) {
        super.build(card);
        // The bean is final so the click listener below can capture it. Each build installs a
        // fresh listener that replaces the previous one, so a recycled view opens the goods of the
        // card it was bound to most recently.
        final GoodsListBean goodsListBean = card.getGoodsListBean();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                // The id travels under the extra key goods_id, so the receiving screen has to read
                // that same key.
                intent.putExtra("goods_id", goodsListBean.getGoods_id());
                context.startActivity(intent);

            }
        });
        imageView_goods_image = (ImageView) findViewById(R.id.imageView_goods_image);

        textView_goods_name = (TextView) findViewById(R.id.textView_goods_name);
        textView_goods_brief = (TextView) findViewById(R.id.textView_goods_brief);
        textView_goods_price = (TextView) findViewById(R.id.textView_goods_price);
        textView_goods_spec = (TextView) findViewById(R.id.textView_goods_spec);

        textView_goods_name.setText(goodsListBean.getGoods_name());
        textView_goods_brief.setText(goodsListBean.getDescription());
        textView_goods_price.setText(goodsListBean.getPrice());
        // The dose follows a fixed spec label. For example, a dose of 10mg shows as 规格: 10mg.
        textView_goods_spec.setText("规格: " + goodsListBean.getMedicine_dose());

        App.displayImageHttpOrFile(goodsListBean.getDefault_image(), imageView_goods_image);

    }
}
