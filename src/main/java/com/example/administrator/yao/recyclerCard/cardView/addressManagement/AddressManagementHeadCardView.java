/*
 * Binds the header row of the address list. When its new-address area is tapped, it opens
 * SetAddressActivity with an empty AddressInfo whose is_default is "0". The activity is started
 * for a result with request code 1, so the hosting AddressManagementActivity gets the outcome in
 * its result callback.
 */
package com.example.administrator.yao.recyclerCard.cardView.addressManagement;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.AddressManagementActivity;
import com.example.administrator.yao.activity.SetAddressActivity;
import com.example.administrator.yao.beans.AddressInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.AddressManagement.AddressManagementHeadCard;

public class AddressManagementHeadCardView extends CardItemView<AddressManagementHeadCard> {

    private LinearLayout linearLayout_new_address;

    /**
     * Kept from the constructor because the click handler needs it twice: to build the Intent,
     * and, cast to AddressManagementActivity, to start it.
     */
    private Context context;

    public AddressManagementHeadCardView(Context context) {
        super(context);
        this.context = context;
    }

    public AddressManagementHeadCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AddressManagementHeadCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final AddressManagementHeadCard card) {
        super.build(card);

        // Looked up again on each build; setOnClickListener replaces any earlier handler, so
        // repeated builds leave one handler.
        linearLayout_new_address = (LinearLayout) findViewById(R.id.linearLayout_new_address);

        linearLayout_new_address.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs the view's context to be an AddressManagementActivity, because the start
                // call below casts it; in any other host the click throws ClassCastException.
                Intent intent = new Intent(context, SetAddressActivity.class);
                // A fresh AddressInfo with only is_default set to "0" is sent under the key
                // "addressInfo", the same key the item rows use when they pass an existing address
                // to SetAddressActivity.
                AddressInfo addressInfo = new AddressInfo();
                addressInfo.setIs_default("0");
                intent.putExtra("addressInfo",addressInfo);
                ((AddressManagementActivity)context).startActivityForResult(intent,1);
            }
        });
    }
}
