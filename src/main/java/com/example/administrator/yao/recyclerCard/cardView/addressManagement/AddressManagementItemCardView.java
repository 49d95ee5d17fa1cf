/*
 * Binds one saved address to a list row and decides what a tap on that row does. build copies the
 * card's AddressInfo and flag into fields, fills four text views from the address, and installs a
 * row click handler that reads those fields when tapped. With no flag, the tap opens
 * SetAddressActivity with that address, started for a result with request code 1. With any flag,
 * the tap returns the address to the caller with RESULT_OK and closes AddressManagementActivity.
 */
package com.example.administrator.yao.recyclerCard.cardView.addressManagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.AddressManagementActivity;
import com.example.administrator.yao.activity.SetAddressActivity;
import com.example.administrator.yao.beans.AddressInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.AddressManagement.AddressManagementItemCard;

public class AddressManagementItemCardView extends CardItemView<AddressManagementItemCard> {

    private Context context;

    private AddressInfo addressInfo;

    private TextView textView_name;
    private TextView textView_num;
    private TextView textView_area;
    private TextView textView_detailed_address;

    /**
     * Only whether it is null matters: null opens the edit screen, and any other value, even an
     * empty string, returns the address and finishes.
     */
    private String flag;

    public AddressManagementItemCardView(Context context) {
        super(context);
        this.context = context;
    }

    public AddressManagementItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AddressManagementItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final AddressManagementItemCard card) {
        super.build(card);

        // Stored in fields rather than read from the card at tap time, so a row rebuilt for
        // another card makes its click act on the new address and flag.
        addressInfo = card.getAddressInfo();

        flag = card.getFlag();

        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_num = (TextView) findViewById(R.id.textView_num);
        textView_area = (TextView) findViewById(R.id.textView_area);
        textView_detailed_address = (TextView) findViewById(R.id.textView_detailed_address);

        textView_area.setText(addressInfo.getRegion_name());
        textView_num.setText(addressInfo.getPhone_mob());
        textView_detailed_address.setText(addressInfo.getAddress());
        textView_name.setText(addressInfo.getConsignee());

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag == null){
                    Intent intent = new Intent(context, SetAddressActivity.class);
                    // This path sends the address under "addressInfo", the key the header row also
                    // uses for SetAddressActivity.
                    intent.putExtra("addressInfo",addressInfo);
                    ((AddressManagementActivity)context).startActivityForResult(intent,1);
                }else {
                    // This path uses a different key, "address_info", which the screen that
                    // started AddressManagementActivity for a result must read. Both paths cast
                    // context to AddressManagementActivity, so any other host throws
                    // ClassCastException.
                    Intent intent = new Intent();
                    intent.putExtra("address_info",addressInfo);
                    ((AddressManagementActivity)context).setResult(Activity.RESULT_OK,intent);
                    ((AddressManagementActivity)context).finish();
                }
            }
        });
    }
}
