/*
 * Shows the rating header of an order evaluation: three radio buttons for a level, a remark field
 * and a three-column grid of selectable labels. build copies the card's level, remark and labels
 * into the views, and user input goes back into that same card. onClick writes level id "1", "2"
 * or "3", the text watcher copies each remark edit, and pressing a label flips its LabelInfo
 * selection and refreshes the grid adapter. Because all of this state lives on the card and not on
 * the view, a rebuilt view shows what the user has already entered.
 */
package com.example.administrator.yao.recyclerCard.cardView.evaluationOrder;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.LabelInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.evaluationOrder.EvaluationOrderHeadCard;
import com.example.administrator.yao.recyclerCard.card.evaluationOrder.EvaluationOrderLabelCard;

import java.util.ArrayList;

public class EvaluationOrderHeadCardView extends CardItemView<EvaluationOrderHeadCard> implements View.OnClickListener{
    private Context context;
    private RadioGroup main_tab_group;
    private RadioButton radioButton_praise,radioButton_general,radioButton_bad;
    private EditText assess;
    private String level_id="0";
    private RelativeLayout relativeLayout_assess_all,relativeLayout_assess_content;
    private MaterialListView listview;
    private ArrayList<LabelInfo> labelInfos;
    private EvaluationOrderHeadCard card;
    /**
     * Holds the watcher added by the latest build, so the next build can remove it first;
     * otherwise a reused view would collect one watcher per build.
     */
    private TextWatcher assessWatcher;
    public EvaluationOrderHeadCardView(Context context) {
        super(context);
        this.context=context;
    }

    public EvaluationOrderHeadCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public EvaluationOrderHeadCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    @Override
    public void build(EvaluationOrderHeadCard c) {
        super.build(c);
        // Kept in a field because onClick and the watcher read it only when they fire, so they
        // always act on the card most recently built.
        card=c;
        relativeLayout_assess_all=(RelativeLayout)findViewById(R.id.relativeLayout_assess_all);
        relativeLayout_assess_content=(RelativeLayout)findViewById(R.id.relativeLayout_assess_content);
        main_tab_group=(RadioGroup)findViewById(R.id.main_tab_group);
        radioButton_praise=(RadioButton)findViewById(R.id.radioButton_praise);
        radioButton_general=(RadioButton)findViewById(R.id.radioButton_general);
        radioButton_bad=(RadioButton)findViewById(R.id.radioButton_bad);
        // The view is the click handler for all three buttons; onClick maps the clicked button's
        // id to a level.
        radioButton_praise.setOnClickListener(this);
        radioButton_general.setOnClickListener(this);
        radioButton_bad.setOnClickListener(this);
        assess=(EditText)findViewById(R.id.assess);
        listview=(MaterialListView)findViewById(R.id.listview);
        // The rating and remark shown are the card's; the watcher of an earlier build is taken
        // off before this one is added.
        radioButton_praise.setChecked("1".equals(card.getLevel_id()));
        radioButton_general.setChecked("2".equals(card.getLevel_id()));
        radioButton_bad.setChecked("3".equals(card.getLevel_id()));
        assess.removeTextChangedListener(assessWatcher);
        // Compares by content, so a remark that is already shown is not set again; a null remark
        // against the field's text counts as different and is set.
        if(!TextUtils.equals(assess.getText(),card.getRemark())){
            assess.setText(card.getRemark());
        }
        assess.addTextChangedListener(assessWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The card is updated on every edit, so it always holds the full current text
                // without waiting for the field to lose focus.
                card.setRemark(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        labelInfos=card.getLabelInfos();
        //数据填充
        if(labelInfos!=null){
            // Dividing by 3.0 keeps the fraction so that ceil counts a partly filled row: 7 labels
            // give 2.33, ceil gives 3 rows, and the height becomes 3 × (scaled 52 + scaled 10);
            // integer division would give 2 and drop the last row. An empty list gives height 0.
            double rowsNum=labelInfos.size()/3.0;
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            listview.setLayoutManager(layoutManager);
            ViewGroup.LayoutParams layoutParams= listview.getLayoutParams();
            layoutParams.height= (int) Math.ceil(rowsNum)*AbViewUtil.scaleValue(context,52)+(int)Math.ceil(rowsNum)*AbViewUtil.scaleValue(context,10);
            layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
            listview.setLayoutParams(layoutParams);
            listview.setTag("NotScale");
            // The list is cleared before the cards are added, so a rebuild replaces the labels
            // instead of adding a second set.
            listview.clear();
            for(int i=0;i<labelInfos.size();i++){
                EvaluationOrderLabelCard evaluationOrderLabelCard=new EvaluationOrderLabelCard(context);
                evaluationOrderLabelCard.setLabelInfo(labelInfos.get(i));
                // The index is stored so that the label view can use position % 3 to choose its
                // column margins.
                evaluationOrderLabelCard.setPosition(i);
                evaluationOrderLabelCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                    @Override
                    public void onButtonPressedListener(View view, Card card) {
                        EvaluationOrderLabelCard labelCard= (EvaluationOrderLabelCard) card;
                        if(labelCard.getLabelInfo().isSelect()){
                            labelCard.getLabelInfo().setIsSelect(false);

                        }else{
                            labelCard.getLabelInfo().setIsSelect(true);
                        }
                        // The whole list is refreshed so that each label view is built again and
                        // picks its selected or unselected style from the toggled LabelInfo.
                        listview.getAdapter().notifyDataSetChanged();
                    }
                });
                listview.add(evaluationOrderLabelCard);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three buttons leave the level unchanged; only those three buttons are
        // given this listener in build.
        switch (v.getId()){
            case R.id.radioButton_praise:
                card.setLevel_id("1");
                break;
            case R.id.radioButton_general:
                card.setLevel_id("2");
                break;
            case R.id.radioButton_bad:
                card.setLevel_id("3");
                break;
        }
    }
}
