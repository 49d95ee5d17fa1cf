/*
 * Fills one goods row of an order detail list from the card's goods record: name, dose text as the
 * specification, price, quantity and image. build reads the record once and finds the five views
 * in this view's layout. It copies the values across with no formatting apart from the quantity
 * prefix, and hands image loading to an app-wide helper.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OrderGoodsInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderDetails.OrderDetailsGoodsItemCard;

/**
 * 商品
 */
public class OrderDetailsGoodsItemCardView extends CardItemView<OrderDetailsGoodsItemCard> {

    private Context context;

    private OrderGoodsInfo orderGoodsInfo;
    private ImageView imageView_img;
    private TextView textView_goods_name;
    private TextView textView_goods_spec;
    private TextView textView_goods_price;
    private TextView textView_num;

    public OrderDetailsGoodsItemCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderDetailsGoodsItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderDetailsGoodsItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final OrderDetailsGoodsItemCard card) {
        super.build(card);

        // The card must hold a non-null goods record; each getter's result is shown as is.
        orderGoodsInfo = card.getOrderGoodsInfo();

        imageView_img = (ImageView) findViewById(R.id.imageView_img);
        textView_goods_name = (TextView) findViewById(R.id.textView_goods_name);
        textView_goods_spec = (TextView) findViewById(R.id.textView_goods_spec);
        textView_goods_price = (TextView) findViewById(R.id.textView_goods_price);
        textView_num = (TextView) findViewById(R.id.textView_num);

        textView_goods_name.setText(orderGoodsInfo.getGoods_name());
        textView_goods_spec.setText(orderGoodsInfo.getMedicine_dose());
        textView_goods_price.setText(orderGoodsInfo.getPrice());
        // Quantity is appended to the literal prefix, so a quantity of 3 shows as "X 3" whatever
        // the getter's type.
        textView_num.setText("X " + orderGoodsInfo.getQuantity());

        // Loading is delegated with the raw image path and the target view; nothing here checks
        // the path first.
        App.displayImageHttpOrFile(orderGoodsInfo.getGoods_image(), imageView_img);
    }
}
