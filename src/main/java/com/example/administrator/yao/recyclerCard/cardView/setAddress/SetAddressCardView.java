/*
 * Edit form for one delivery address held in the card's AddressInfo. build copies the bean's
 * fields into the edit texts and shows the default flag as an image. Taps on delete, the default
 * image and the area field go to the card's listener. Three text watchers write every edit of
 * phone, detailed address and consignee straight back into the same bean, so the bean stays in
 * step with what is typed. The area field takes no typing and reacts only to taps.
 */
package com.example.administrator.yao.recyclerCard.cardView.setAddress;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.AddressInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.SetAddress.SetAddressCard;

public class SetAddressCardView extends CardItemView<SetAddressCard> {
    private Context context;
    private AddressInfo addressInfo;
    private EditText editText_select_area;
    private EditText editText_detailed_address;
    private EditText editText_consignee;
    private EditText editText_phone_num;
    private LinearLayout linearLayout_is_default;
    private ImageView imageView_set_default;
    private LinearLayout linearLayout_delete;
    private ImageView imageView_back;
    private TextView textView_save;
    /**
     * Kept so that each build can find and detach the watcher it attached last time. The watchers
     * read the addressInfo field, not a captured copy, so they always write into the bean of the
     * card built most recently.
     */
    private TextWatcher phoneWatcher, addressWatcher, consigneeWatcher;

    public SetAddressCardView(Context context) {
        super(context);
        this.context = context;
    }

    public SetAddressCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SetAddressCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final SetAddressCard card) {
        super.build(card);
        // This must be set before the setText calls below, because the previous build's watchers
        // are still attached at that point and write into whatever this field holds.
        addressInfo = card.getAddressInfo();
        editText_select_area = (EditText) findViewById(R.id.editText_select_area);
        editText_detailed_address = (EditText) findViewById(R.id.editText_detailed_address);
        editText_consignee = (EditText) findViewById(R.id.editText_consignee);
        editText_phone_num = (EditText) findViewById(R.id.editText_phone_num);
        linearLayout_is_default = (LinearLayout) findViewById(R.id.linearLayout_is_default);
        imageView_set_default = (ImageView) findViewById(R.id.imageView_set_default);
        linearLayout_delete = (LinearLayout) findViewById(R.id.linearLayout_delete);
        // TYPE_NULL keeps the soft keyboard away from this field, so the region is chosen through
        // the tap handler below rather than typed.
        editText_select_area.setInputType(InputType.TYPE_NULL);
        // Null fields are skipped rather than set. The older watchers still attached here already
        // point at this card's bean, so the setText calls only write the same text back into it.
        if (addressInfo.getRegion_name() != null) {
            editText_select_area.setText(addressInfo.getRegion_name());
        }
        if (addressInfo.getConsignee() != null) {
            editText_consignee.setText(addressInfo.getConsignee());
        }
        if (addressInfo.getAddress() != null) {
            editText_detailed_address.setText(addressInfo.getAddress());
        }
        if (addressInfo.getPhone_mob() != null) {
            editText_phone_num.setText(addressInfo.getPhone_mob());
        }
        // is_default is compared as a string: "0" shows the not-default icon and "1" the default
        // icon. Any other value leaves the image as it was.
        if (addressInfo.getIs_default().equals("0")){
            imageView_set_default.setImageResource(R.mipmap.address_not_default);
        }else if (addressInfo.getIs_default().equals("1")){
            imageView_set_default.setImageResource(R.mipmap.address_is_default);
        }

        // Delete, the default image and the area field all pass the same card, so only the view
        // argument distinguishes the three actions.
        linearLayout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        imageView_set_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        editText_select_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        // Each edit replaces the phone number in addressInfo right away, so the bean always holds
        // the latest text. The watchers of an earlier build are taken off first.
        editText_phone_num.removeTextChangedListener(phoneWatcher);
        editText_phone_num.addTextChangedListener(phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after every change. A cleared field stores an empty
                // string, not null.
                addressInfo.setPhone_mob(s.toString());
            }
        });


        editText_detailed_address.removeTextChangedListener(addressWatcher);
        editText_detailed_address.addTextChangedListener(addressWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern as the phone watcher: the detailed address in the bean is replaced
                // after every edit.
                addressInfo.setAddress(s.toString());
            }
        });

        editText_consignee.removeTextChangedListener(consigneeWatcher);
        editText_consignee.addTextChangedListener(consigneeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for the consignee name, which completes the three fields that the
                // bean mirrors as text is typed.
                addressInfo.setConsignee(s.toString());
            }
        });
    }
}
