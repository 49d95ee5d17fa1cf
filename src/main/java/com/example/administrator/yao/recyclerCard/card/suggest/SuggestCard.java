/*
 * Holds no data of its own. It only names the layout card_suggest, which the list inflates for
 * this row.
 */
package com.example.administrator.yao.recyclerCard.card.suggest;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class SuggestCard  extends ExtendedCard {

    public SuggestCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_suggest;
    }
}
