/*
 * Draws one selectable label chip in the evaluation grid. build sets the label name, sizes the
 * chip to a third of the screen width minus a scaled 40, sets its margins by column, and styles it
 * green with white text when the label is selected, or framed with dark text otherwise. A click is
 * passed on to the listener stored on the card; the head view sets that listener to flip the
 * selection and refresh the grid, which calls build again with the new style.
 */
package com.example.administrator.yao.recyclerCard.cardView.evaluationOrder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.LabelInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.evaluationOrder.EvaluationOrderLabelCard;

public class EvaluationOrderLabelCardView extends CardItemView<EvaluationOrderLabelCard> {
    private Context context;
    private TextView textView_title;
    /**
     * Matches the three spans that EvaluationOrderHeadCardView gives its grid layout manager.
     */
    private int columnsNum = 3;
    private LabelInfo labelInfo;

    public EvaluationOrderLabelCardView(Context context) {
        super(context);
        this.context = context;
    }

    public EvaluationOrderLabelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public EvaluationOrderLabelCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(EvaluationOrderLabelCard card) {
        super.build(card);
        labelInfo = card.getLabelInfo();
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_title.setText(labelInfo.getLabel_name());
        textView_title.setTag("NotScale");
        // Integer division of the screen width drops any remainder: on a 1080-pixel-wide screen
        // the width is 1080 / 3 = 360 minus scaleValue(context, 40). The height is a scaled 52.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(App.getInstance().screenWidth / columnsNum - AbViewUtil.scaleValue(context, 40), AbViewUtil.scaleValue(context, 52));
        // The position modulo 3 gives the column. Column 0 has no left margin, column 1 has a
        // scaled 6 and column 2 a scaled 12, and every chip gets a scaled 12 bottom margin. For
        // example, position 4 falls in column 1.
        switch (card.getPosition() % columnsNum) {
            case 0:
                layoutParams.setMargins(0, 0, 0, AbViewUtil.scaleValue(context, 12));
                textView_title.setLayoutParams(layoutParams);
                break;
            case 1:
                layoutParams.setMargins(AbViewUtil.scaleValue(context, 6), 0, 0, AbViewUtil.scaleValue(context, 12));
                textView_title.setLayoutParams(layoutParams);
                break;
            case 2:
                layoutParams.setMargins(AbViewUtil.scaleValue(context, 12), 0, 0, AbViewUtil.scaleValue(context, 12));
                textView_title.setLayoutParams(layoutParams);
                break;
            case 3:
                layoutParams.setMargins(0, 0, 0, AbViewUtil.scaleValue(context, 12));
                textView_title.setLayoutParams(layoutParams);
                break;
        }
        // The style is read from LabelInfo on every build, so after a toggle the refresh redraws
        // the chip in its new state.
        if (labelInfo.isSelect()) {
            textView_title.setBackgroundResource(R.drawable.shape_button_green);
            textView_title.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            textView_title.setBackgroundResource(R.drawable.shape_black_frame);
            textView_title.setTextColor(context.getResources().getColor(R.color.text_black6));
        }
        textView_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the card's listener with no null check, so the card must have one; the
                // head view sets one on every label card it adds.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
