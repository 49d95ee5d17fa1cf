/*
 * Shows a product's descriptive details (components, indications, dose, usage, contraindications,
 * announcements, drug interactions) in one card. build takes the GoodsDetailsInfo from the card,
 * then initUI binds the views by id, then setUI copies one getter value into each text view.
 * initUI must run before setUI, because setUI writes through the fields that initUI fills.
 */
package com.example.administrator.yao.recyclerCard.cardView.goodDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsDetailsInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsDescriptionCard;

/**商品信息
 */
public class GoodDetailsDescriptionCardView extends CardItemView<GoodDetailsDescriptionCard> {

    /**
     * Stored by every constructor but not read.
     */
    private Context context;
    /**
     * Info from the card passed to the latest build; setUI reads only this field, so it must be
     * assigned before setUI runs.
     */
    private GoodsDetailsInfo goodsDetailsInfo;
    //-----------------ui-start----------------------
    private RelativeLayout goods_info_content;
    private TextView textView_component;//成分
    private TextView textView_indication;//适应症
    /**
     * Despite its name, setUI fills it from getMedicine_dose.
     */
    private TextView textView_sepc_text;//规格
    private TextView textView_usage;//用法
    private TextView textView_contraindication;//禁忌
    /**
     * setUI fills it from getAnnouncements.
     */
    private TextView textView_note;//公告
    private TextView textView_interaction;//interaction
    //-----------------ui-end----------------------

    public GoodDetailsDescriptionCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public GoodDetailsDescriptionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GoodDetailsDescriptionCardView(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void build(final GoodDetailsDescriptionCard card) {
        super.build(card);
        // The card's info is stored before initUI and setUI run; calling setUI before initUI would
        // dereference unbound view fields and throw a NullPointerException on the first build.
        goodsDetailsInfo = card.getGoodsDetailsInfo();
        initUI();
        setUI();
    }

    //-----------------init-start----------------------

    private void initUI() {
        goods_info_content = (RelativeLayout) findViewById(R.id.goods_info_content);

        // Each cast expects the inflated layout to hold a view of that type under the id; a
        // missing id leaves the field null and setUI then fails.
        textView_component = (TextView) findViewById(R.id.textView_component);
        textView_indication = (TextView) findViewById(R.id.textView_indication);
        textView_sepc_text = (TextView) findViewById(R.id.textView_sepc_text);
        textView_usage = (TextView) findViewById(R.id.textView_usage);
        textView_contraindication = (TextView) findViewById(R.id.textView_contraindication);
        textView_note = (TextView) findViewById(R.id.textView_note);
        textView_interaction = (TextView) findViewById(R.id.textView_interaction);
    }


    private void setUI() {
        // Every field is rewritten on each build, so a recycled view never keeps text from the
        // previously shown card.
        textView_component.setText(goodsDetailsInfo.getComponent());
        textView_indication.setText(goodsDetailsInfo.getIndication());
        textView_sepc_text.setText(goodsDetailsInfo.getMedicine_dose());
        textView_usage.setText(goodsDetailsInfo.getUsage_dosage());
        textView_contraindication.setText(goodsDetailsInfo.getContraindication());
        textView_note.setText(goodsDetailsInfo.getAnnouncements());
        textView_interaction.setText(goodsDetailsInfo.getDrug_interaction());
    }

    //-----------------init-end-------------------------

}
