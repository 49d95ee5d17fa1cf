/*
 * Renders a referral card from the card's UserRecommendInfo: a head image, the user's invite code
 * and a promo text, plus share and code buttons. Both buttons forward their clicks to the one
 * listener held by the card, so the handling lives outside this view. That handler tells the two
 * buttons apart only by the View it receives.
 */
package com.example.administrator.yao.recyclerCard.cardView.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.example.administrator.yao.R;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.recommend.RecommendCard;

public class RecommendCardView extends CardItemView<RecommendCard> {
    private TextView textView_share;
    private ImageView imageView_recommend_head;
    private TextView textView_user_code;
    private TextView textView_code;
    private RelativeLayout relativeLayout_bg;
    private TextView textView_text;
    private ImageView imageView_recommend_text_bg;
    private Context context;

    public RecommendCardView(Context context) {
        super(context);
        this.context = context;
    }

    public RecommendCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecommendCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Every value is read through a chain of getters, so the recommend info and its nested
     * recommend_desc, recommend_img and recommend_text must all be non-null before build runs. The
     * card's button listener must also be set before either button is tapped.
     */
    @Override
    public void build(final RecommendCard card) {
        super.build(card);
        textView_share = (TextView) findViewById(R.id.textView_share);
        textView_code = (TextView) findViewById(R.id.textView_code);
        textView_user_code = (TextView) findViewById(R.id.textView_user_code);
        imageView_recommend_head = (ImageView) findViewById(R.id.imageView_recommend_head);
        relativeLayout_bg = (RelativeLayout) findViewById(R.id.relativeLayout_bg);
        // The background layout carries the "NotScale" tag, while only textView_text is passed to
        // AbViewUtil.scaleView, so of these two views only the text is scaled here.
        relativeLayout_bg.setTag("NotScale");
        textView_text = (TextView) findViewById(R.id.textView_text);
        AbViewUtil.scaleView(textView_text);

        // Hands the image setting's value to App's display helper, which loads it into the head
        // image view.
        App.getInstance().displayImageHttpOrFile(card.getUserRecommendInfo().getRecommend_desc().
                getRecommend_img().getSetting_value(), imageView_recommend_head);
        // The Chinese prefix reads "invite code:" and is followed by the user's code.
        textView_user_code.setText("邀请码：" + card.getUserRecommendInfo().getCode());
        textView_text.setText(card.getUserRecommendInfo().getRecommend_desc().getRecommend_text().getSetting_value());

        textView_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        textView_code.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);

            }
        });

    }
}
