package com.example.administrator.yao.recyclerCard.card;

/**
 * 列表中一行的数据。每种card只说明用哪个布局，布局的根就是显示它的CardItemView。
 */
public abstract class Card {

    /**
     * The layout inflated for this card; MaterialListAdapter also uses it as the view type.
     */
    public abstract int getLayout();
}
