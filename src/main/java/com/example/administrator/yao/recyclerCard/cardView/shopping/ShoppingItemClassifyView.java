/*
 * Lays out the category grid. It sizes an embedded MaterialListView to fit all rows, then fills it
 * with one ShoppingItemCard per bean, each tagged with its index. The index lets
 * ShoppingItemCardView choose per-column margins. The height formula here assumes the same four
 * columns and 2-unit bottom gap that those tiles use.
 */
package com.example.administrator.yao.recyclerCard.cardView.shopping;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ShoppingItemBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingClassifyCard;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingItemCard;

import java.util.List;

/**
 * 商品分类
 */
public class ShoppingItemClassifyView extends CardItemView<ShoppingClassifyCard> {
    private Context context;
    private List<ShoppingItemBean> shoppingItemBeans;
    private MaterialListView materialListView;

    public ShoppingItemClassifyView(Context context) {
        super(context);
        this.context = context;
    }

    public ShoppingItemClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ShoppingItemClassifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    @Override
    public void build(ShoppingClassifyCard card) {
        super.build(card);
        // The list view is looked up only once and then reused on later builds.
        if (materialListView == null) {
            materialListView = (MaterialListView) findViewById(R.id.materialListView);
        }
        shoppingItemBeans = card.getShoppingItemBeans();
        // Dividing by 4.0 keeps the fraction so ceil can round a partial last row up; integer
        // division would drop it.
        double rowsNum = shoppingItemBeans.size() / 4.0;
        materialListView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        ViewGroup.LayoutParams params = materialListView.getLayoutParams();
        // Example: 10 beans on a 1080 px screen give ceil(2.5) = 3 rows, so 3*1080/4 = 810 px plus
        // three scaled 2-unit gaps. An empty list gives a height of 0.
        params.height = (int) Math.ceil(rowsNum) * App.getInstance().screenWidth / 4 + (int) Math.ceil(rowsNum) * AbViewUtil.scaleValue(context, 2f);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        materialListView.setLayoutParams(params);
        materialListView.setTag("NotScale");
        // Cleared before adding, so rebuilding replaces the tiles instead of appending to them.
        materialListView.clear();
        for (int i = 0; i < shoppingItemBeans.size(); i++) {
            ShoppingItemCard shoppingItemCard = new ShoppingItemCard(context);
            shoppingItemCard.setShoppingItemBean(shoppingItemBeans.get(i));
            // The index decides the tile's column, and so its margins, in ShoppingItemCardView.
            shoppingItemCard.setPosition(i);
            materialListView.add(shoppingItemCard);
        }
    }
}
