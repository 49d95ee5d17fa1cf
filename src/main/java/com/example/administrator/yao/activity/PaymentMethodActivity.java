/*
 * Lets the user pick between online payment and cash on delivery and returns the chosen code to
 * the caller. The current choice arrives as the "payment_id" extra and marks the matching card
 * selected. The online card is listed only when the store's nature is "1", and the
 * cash-on-delivery card is always listed. Tapping either card selects it, puts its method code
 * ("0" or "3") into the result intent as "payment_id", sets RESULT_OK and finishes.
 */
package com.example.administrator.yao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.paymentMethod.PaymentMethodItemCard;

//选择支付方式
public class PaymentMethodActivity extends GBaseActivity
{
    private MaterialListView listview;
    /**
     * Must be present in the launching intent because equals is called on it; only "0" or "3"
     * preselect a card, and any other value leaves both unselected.
     */
    private String payment_id;//支付方式id
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        initView();
    }
    void initView()
    {
        setTopTitle("支付方式");
        payment_id=getIntent().getStringExtra("payment_id");
        listview=(MaterialListView)findViewById(R.id.material_listview);
        AlphaCard alphaCard=new AlphaCard(this);
        alphaCard.setIsNeedBottomLine(true);
        alphaCard.setItemHeight(AbViewUtil.scaleValue(this, 34));
        AlphaCard topAlphaCard=new AlphaCard(this);
        topAlphaCard.setIsNeedTopLine(true);
        topAlphaCard.setItemHeight(AbViewUtil.scaleValue(this, 34));
        PaymentMethodItemCard paymentMethodItemCard=new PaymentMethodItemCard(this);
        // Nature "2" shows the plain label; any other nature puts the "free" extra into the
        // free-shipping label, so "99" gives 在线支付（满99元包邮）. The card is built even when it is not
        // added later.
        if(App.getInstance().getStoreInfo().getNature().equals("2"))
        {
            paymentMethodItemCard.setName("在线支付");
        }
        else
        {
            paymentMethodItemCard.setName("在线支付（满" +getIntent().getStringExtra("free")+"元包邮）");
        }
        paymentMethodItemCard.setPaymentMethod("0");
        paymentMethodItemCard.setImgResid(R.drawable.online_payment);
        paymentMethodItemCard.setIsNeLine(true);
        if(payment_id.equals("0"))
        {
            paymentMethodItemCard.setIsSelect(true);
        }
        // Both cards share this behaviour: clear every PaymentMethodItemCard, select the tapped
        // one, redraw, then return its code and close the screen.
        paymentMethodItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card)
            {
                for(int i=0;i<((MaterialListAdapter)listview.getAdapter()).getAllList().size();i++)
                {
                    if(PaymentMethodItemCard.class.isInstance(((MaterialListAdapter)listview.getAdapter()).getCard(i)))
                    {
                        ((PaymentMethodItemCard)((MaterialListAdapter)listview.getAdapter()).getCard(i)).setIsSelect(false);
                    }
                }
                ((PaymentMethodItemCard)card).setIsSelect(true);
                listview.getAdapter().notifyDataSetChanged();
                Intent intent=new Intent();
                intent.putExtra("payment_id",((PaymentMethodItemCard)card).getPaymentMethod());
                // 设置结果，并进行传送
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        PaymentMethodItemCard codItemCard=new PaymentMethodItemCard(this);
        codItemCard.setName("货到付款");
        codItemCard.setPaymentMethod("3");
        codItemCard.setImgResid(R.drawable.cod);
        codItemCard.setIsNeLine(true);
        if(payment_id.equals("3"))
        {
            codItemCard.setIsSelect(true);
        }
        codItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card)
            {
                for(int i=0;i<((MaterialListAdapter)listview.getAdapter()).getAllList().size();i++)
                {
                    if(PaymentMethodItemCard.class.isInstance(((MaterialListAdapter)listview.getAdapter()).getCard(i)))
                    {
                        ((PaymentMethodItemCard)((MaterialListAdapter)listview.getAdapter()).getCard(i)).setIsSelect(false);
                    }
                }
                ((PaymentMethodItemCard)card).setIsSelect(true);
                listview.getAdapter().notifyDataSetChanged();
                Intent intent=new Intent();
                intent.putExtra("payment_id",((PaymentMethodItemCard)card).getPaymentMethod());
                // 设置结果，并进行传送
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // Cards are appended in display order: the spacer, the online card for nature "1" only,
        // the cash-on-delivery card, then the closing spacer.
        listview.add(alphaCard);
        if(App.getInstance().getStoreInfo().getNature().equals("1"))
        {
            listview.add(paymentMethodItemCard);
        }
        listview.add(codItemCard);
        listview.add(topAlphaCard);

    }
}
