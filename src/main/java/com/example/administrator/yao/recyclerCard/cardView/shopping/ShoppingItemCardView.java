/*
 * Draws one square category tile in a four-column grid and opens the goods list for that category
 * when the image is tapped. Each tile's side is a quarter of the screen width. Its margins depend
 * on which column the card's position puts it in, so the tiles line up with the height
 * ShoppingItemClassifyView computes for the grid.
 */
package com.example.administrator.yao.recyclerCard.cardView.shopping;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.GoodsListActivity;
import com.example.administrator.yao.beans.ShoppingItemBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingItemCard;

/**
 * 商品分类每一个的样子
 */
public class ShoppingItemCardView extends CardItemView<ShoppingItemCard> implements View.OnClickListener {
    /**
     * Must stay equal to the span count and divisor used in ShoppingItemClassifyView, or the tile
     * sizes and the grid height no longer agree.
     */
    private static final int columnsNum = 4;
    private ImageView imageView_image;
    private Context context;
    private ShoppingItemBean shoppingItemBean;

    public ShoppingItemCardView(Context context) {
        super(context);
        this.context = context;
    }

    public ShoppingItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ShoppingItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final ShoppingItemCard card) {
        super.build(card);
        shoppingItemBean = card.getShoppingItemBean();
        imageView_image = (ImageView) findViewById(R.id.imageView_image);
        imageView_image.setTag("NotScale");

        // The tile is square with a side of screen width / 4, for example 1080/4 = 270 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(App.getInstance().screenWidth / columnsNum, App.getInstance().screenWidth / columnsNum);
        // Positions 0, 4, 8 and so on form the first column and get no left margin. The other
        // columns get a 2-unit left gap scaled by AbViewUtil. Every tile gets the same bottom gap,
        // which the grid height adds once per row. For example, position 6 gives 6 % 4 = 2, so the
        // left gap applies.
        switch (card.getPosition() % columnsNum) {
            case 0:
                layoutParams.setMargins(0, 0, 0, AbViewUtil.scaleValue(context, 2f));
                imageView_image.setLayoutParams(layoutParams);
                break;
            case 1:
                layoutParams.setMargins(AbViewUtil.scaleValue(context, 2f), 0, 0, AbViewUtil.scaleValue(context, 2f));
                imageView_image.setLayoutParams(layoutParams);
                break;
            case 2:
                layoutParams.setMargins(AbViewUtil.scaleValue(context, 2f), 0, 0, AbViewUtil.scaleValue(context, 2f));
                imageView_image.setLayoutParams(layoutParams);
                break;
            case 3:
                layoutParams.setMargins(AbViewUtil.scaleValue(context, 2f), 0, 0, AbViewUtil.scaleValue(context, 2f));
                imageView_image.setLayoutParams(layoutParams);
                break;
        }
        // The image, not the whole item, is the click target. This view handles the tap itself
        // instead of forwarding it to a card listener.
        imageView_image.setOnClickListener(this);
        App.displayImageHttpOrFile(shoppingItemBean.getCat_img(), imageView_image);
    }

    @Override
    public void onClick(View v) {
        // Reads the bean stored by the latest build, so a recycled tile opens the category it
        // currently shows.
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("cate_id", shoppingItemBean.getCate_id());
        intent.putExtra("type", shoppingItemBean.getType());
        intent.putExtra("cate_name", shoppingItemBean.getCate_name());
        context.startActivity(intent);
    }
}
