/*
 * Shows the image of one ordered item. build takes the goods entity from its OrderItemGoodsCard
 * and loads that entity's goods_image into the view's single ImageView. OrderItemCardView adds
 * these cards, up to four per order, to its horizontal goods list.
 */
package com.example.administrator.yao.recyclerCard.cardView.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.order.OrderItemGoodsCard;

public class OrderItemGoodsCardView extends CardItemView<OrderItemGoodsCard> {
    private Context context;
    private ImageView imageView_img;
    private OrderInfo.OrderGoodsEntity orderGoodsEntitie;

    public OrderItemGoodsCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderItemGoodsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderItemGoodsCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(OrderItemGoodsCard card) {
        super.build(card);
        orderGoodsEntitie=card.getOrderGoodsEntity();
        imageView_img= (ImageView) findViewById(R.id.imageView_img);

        // The entity comes from setOrderGoodsEntity in OrderItemCardView's loop; a card without
        // one would throw NullPointerException here. The two-argument loader is used, without the
        // ImageUtil options the area card passes.
        App.displayImageHttpOrFile(orderGoodsEntitie.getGoods_image(), imageView_img);
    }
}
