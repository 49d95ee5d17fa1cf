/*
 * Shows the delivery address chosen for an order being confirmed, and makes the whole card
 * tappable. build fills the name, phone and address only when the card holds an AddressInfo. The
 * click handler is set either way, so the card can still be tapped when no address is present.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderSure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.AddressInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureAddressCard;

public class OrderSureAddressCardView extends CardItemView<OrderSureAddressCard> {
    private Context context;

    private TextView textView_name;
    private TextView textView_num;
    private TextView textView_detailed_address;

    private AddressInfo addressInfo;

    public OrderSureAddressCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderSureAddressCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderSureAddressCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(final OrderSureAddressCard card) {
        super.build(card);

        addressInfo = card.getAddressInfo();

        // With no address the text views are neither looked up nor cleared, so they keep the
        // layout's default text or whatever a previous build put there.
        if (addressInfo != null) {
            textView_name = (TextView) findViewById(R.id.textView_name);
            textView_num = (TextView) findViewById(R.id.textView_num);
            textView_detailed_address = (TextView) findViewById(R.id.textView_detailed_address);

            textView_name.setText(addressInfo.getConsignee());
            textView_num.setText(addressInfo.getPhone_mob());
            // Region and street are joined with no separator, e.g. region "East" and address "5
            // Main St" show as "East5 Main St".
            textView_detailed_address.setText(addressInfo.getRegion_name() + addressInfo.getAddress());
        }

        // The listener is set on this card view itself, not on a child, so a tap anywhere on the
        // card reaches the card's listener with this view as v.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
