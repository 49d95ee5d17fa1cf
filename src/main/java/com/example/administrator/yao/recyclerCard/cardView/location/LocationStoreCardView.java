/*
 * Shows one store in a store-selection list. build fills the store name, a delivery-or-distance
 * line and a selected or unselected mark from the card's StoreSelectInfo. It forwards taps on the
 * item, together with the card, to the card's listener. Selection state is only read here; what a
 * tap changes is left to that listener.
 */
package com.example.administrator.yao.recyclerCard.cardView.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.StoreSelectInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.location.LocationStoreCard;

public class LocationStoreCardView extends CardItemView<LocationStoreCard> {
        private TextView textView_name;
        private TextView textView_distance;
        private ImageView imageView_isSelect;
        private StoreSelectInfo storeSelectInfo;
    public LocationStoreCardView(Context context) {
        super(context);
        this.context = context;
    }

    public LocationStoreCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    public LocationStoreCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
    private Context context;

    @Override
    public void build(final LocationStoreCard card) {
        super.build(card);
       storeSelectInfo=card.getStoreSelectInfo();
        textView_distance = (TextView) findViewById(R.id.textView_distance);
        textView_name = (TextView) findViewById(R.id.textView_name);
        imageView_isSelect = (ImageView) findViewById(R.id.imageView_isSelect);
        // When nature is null the distance text is cleared, so a recycled view does not keep the
        // previous store's text.
        if (card.getStoreSelectInfo().getStoreInfo().getNature()!=null) {
            // A nature of "1" shows a fixed nationwide express delivery label instead of a
            // distance. Any other non-null value shows the meters value between 距你 and km; for
            // example, meters 2.5 shows 距你2.5km.
            if (card.getStoreSelectInfo().getStoreInfo().getNature().equals("1")) {
                textView_distance.setText("全线快递配送");
            }else {
                textView_distance.setText("距你" + storeSelectInfo.getStoreInfo().getMeters() + "km");
            }
        }else {
            textView_distance.setText("");
        }
        textView_name.setText(storeSelectInfo.getStoreInfo().getStore_name());
        // getIsSelect chooses the icon. Both branches set an image, so a recycled view never keeps
        // the previous store's mark.
        if (storeSelectInfo.getIsSelect()){
            imageView_isSelect.setImageResource(R.mipmap.store_select);
        }else {
            imageView_isSelect.setImageResource(R.mipmap.store_not_select);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view does not change the selection itself. It passes the tapped view and the
                // card on, so a new mark appears only after the card is built again.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });

    }
}
