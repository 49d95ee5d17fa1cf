/*
 * Binds one shopping-cart line. build reads the ShoppingCartInfo from the card and fills in the
 * name, price, dose and quantity. It sizes the goods image to a sixth of the screen width and
 * shows a selected or unselected circle. The select, add and reduce buttons all call the same card
 * listener with the pressed view, so the listener tells them apart by that view. A change to
 * quantity or selection only appears here after a new build.
 */
package com.example.administrator.yao.recyclerCard.cardView.shoppingCart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ShoppingCartInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.shoppingCart.ShoppingCartItemCard;

/**
 * 购物车-条目
 */
public class ShoppingCartItemCardView extends CardItemView<ShoppingCartItemCard> {

    private Context context;

    /*数据*/
    private ShoppingCartInfo shoppingCartInfo;

    /*控件*/
    private ImageView imageView_select;//是否选中
    private ImageView imageView_logo;//logo
    private TextView textView_name;//药名
    private TextView textView_sum;//价格
    private TextView textView_sepc;//规格
    private TextView textView_buy_num;//x数量
    private ImageView imageView_add;//加
    private TextView textView_num;//数量
    private ImageView imageView_reduce;//减


    public ShoppingCartItemCardView(Context context) {
        super(context);
        this.context = context;
    }

    public ShoppingCartItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ShoppingCartItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(final ShoppingCartItemCard card) {
        super.build(card);

        // Replaced on every build so the field always matches the card last bound; the card must
        // carry non-null info, as nothing here checks it.
        shoppingCartInfo = card.getShoppingCartInfo();

        /*初始化控件*/
        imageView_select = (ImageView) findViewById(R.id.imageView_select);
        imageView_logo = (ImageView) findViewById(R.id.imageView_logo);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_sum = (TextView) findViewById(R.id.textView_sum);
        textView_sepc = (TextView)findViewById(R.id.textView_sepc);
        textView_buy_num = (TextView) findViewById(R.id.textView_buy_num);
        imageView_add = (ImageView) findViewById(R.id.imageView_add);
        textView_num = (TextView) findViewById(R.id.textView_num);
        imageView_reduce = (ImageView) findViewById(R.id.imageView_reduce);

        /*初始化数据*/
        textView_buy_num.setText("X " + shoppingCartInfo.getQuantity());
        textView_num.setText(shoppingCartInfo.getQuantity());
        textView_name.setText(shoppingCartInfo.getGoods_name());
        textView_sum.setText(shoppingCartInfo.getPrice());
        textView_sepc.setText(shoppingCartInfo.getMedicine_dose());

        // Square sized from the screen width; for example, a 1080 px wide screen gives a 180 x 180
        // logo.
        ViewGroup.LayoutParams params = imageView_logo.getLayoutParams();
        params.width = App.getInstance().screenWidth /6;
        params.height = App.getInstance().screenWidth /6;
        imageView_logo.setLayoutParams(params );
        imageView_logo.setTag("NotScale");
        App.displayImageHttpOrFile(shoppingCartInfo.getGoods_image(),imageView_logo);

        // The icon is set on both branches on every build, so a reused view never keeps the
        // previous item's selection icon.
        if(shoppingCartInfo.getIsSelect()) imageView_select.setImageResource(R.mipmap.select);
        else  imageView_select.setImageResource(R.mipmap.assess_circle);

        /*按钮事件*/
        imageView_select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        // Add, reduce and select pass their own view and the card to one listener, which must
        // check the view to know which control was pressed.
        imageView_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        // This view sets no lower bound on the quantity; whether reduce may go below one is left
        // to the listener.
        imageView_reduce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

    }


}
