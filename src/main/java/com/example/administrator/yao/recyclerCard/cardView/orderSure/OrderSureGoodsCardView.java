/*
 * Shows one cart item in the order confirmation list: image, name, price, dose and quantity from
 * the card's ShoppingCartInfo. build looks up the child views, writes each text and hands the
 * image address to the App image loader. The item is read without a null check, so every goods
 * card must carry one.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderSure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ShoppingCartInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureGoodsCard;

public class OrderSureGoodsCardView extends CardItemView<OrderSureGoodsCard> {
    private Context context;

    private ImageView imageView_img;
    private TextView textView_goods_name;
    private TextView textView_goods_price;
    private TextView textView_goods_spec;
    private TextView textView_num;

    private ShoppingCartInfo shoppingCartInfo;

    public OrderSureGoodsCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderSureGoodsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderSureGoodsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(final OrderSureGoodsCard card) {
        super.build(card);

        // A null item here makes the first setText below throw NullPointerException.
        shoppingCartInfo = card.getShoppingCartInfo();

        imageView_img = (ImageView) findViewById(R.id.imageView_img);
        textView_goods_name = (TextView) findViewById(R.id.textView_goods_name);
        textView_goods_price = (TextView) findViewById(R.id.textView_goods_price);
        textView_goods_spec = (TextView) findViewById(R.id.textView_goods_spec);
        textView_num = (TextView) findViewById(R.id.textView_num);

        textView_goods_name.setText(shoppingCartInfo.getGoods_name());
        textView_goods_price.setText(shoppingCartInfo.getPrice());
        // The spec line shows the medicine dose field, not a separate spec value.
        textView_goods_spec.setText(shoppingCartInfo.getMedicine_dose());
        // Quantity gets a prefix, e.g. a quantity of 2 shows as "X 2".
        textView_num.setText("X " + shoppingCartInfo.getQuantity());

        // The same loader handles web or local image paths, so the stored image string is passed
        // through unchanged.
        App.displayImageHttpOrFile(shoppingCartInfo.getGoods_image(), imageView_img);
    }
}
