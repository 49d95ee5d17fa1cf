/*
 * Binds one overseas-purchase goods entry to this card view. build reads the card's GoodsListBean,
 * fills the name, description, price and dose fields, loads the default image, and makes a tap
 * anywhere on the card open GoodsDetailsActivity for that goods id. Each constructor keeps its
 * Context, which the click handler later uses to start that activity.
 */
package com.example.administrator.yao.recyclerCard.cardView.BuyOverseas;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.BuyOverseas.BuyOverseasCard;

/**
 * 海外购商品卡片view
 */

public class BuyOverseasCardView extends CardItemView<BuyOverseasCard> {
    private TextView textView_goods_name;
    private TextView textView_goods_brief;
    private TextView textView_goods_price;
    private TextView textView_goods_spec;
    private ImageView imageView_goods_image;

    /**
     * Kept from whichever constructor ran, always after super, because the click handler needs it
     * to build the Intent and start the activity.
     */
    private Context context;
    public BuyOverseasCardView(Context context) {
        super(context);
        this.context = context;
    }
    public BuyOverseasCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public BuyOverseasCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final BuyOverseasCard card) {
        super.build(card);
        // Final so the anonymous listener can capture it, which means a tap opens the goods bound
        // by this call; a later build installs a new listener for the new bean.
        final GoodsListBean goodsListBean=card.getGoodsListBean();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,GoodsDetailsActivity.class);
                intent.putExtra("goods_id",goodsListBean.getGoods_id());
                context.startActivity(intent);
            }
        });
        // The child views are looked up on every build, not cached in a constructor, so the fields
        // match whatever layout this view holds when it is bound.
        imageView_goods_image=(ImageView) findViewById(R.id.imageView_goods_image);
        textView_goods_name=(TextView) findViewById(R.id.textView_goods_name);
        textView_goods_brief=(TextView) findViewById(R.id.textView_goods_brief);
        textView_goods_price=(TextView) findViewById(R.id.textView_goods_price);
        textView_goods_spec=(TextView) findViewById(R.id.textView_goods_spec);

        textView_goods_name.setText(goodsListBean.getGoods_name());
        textView_goods_brief.setText(goodsListBean.getDescription());
        textView_goods_price.setText(goodsListBean.getPrice());
        textView_goods_spec.setText(goodsListBean.getMedicine_dose());
        // Image loading goes through the app-wide helper with the normal display options, using
        // the bean's default image value as given.
        App.displayImageHttpOrFile(goodsListBean.getDefault_image(),imageView_goods_image,ImageUtil.OptionsNormal());
    }

}
