/*
 * Shows one user post: build stores the card's SaidInfo, initUI binds the avatar, name, time and
 * content views by id, and setUI fills them. setUI then resizes the avatar to a square a sixth of
 * the screen width and loads it from a URL made by appending the post's portrait path to a fixed
 * host prefix. initUI must run before setUI, since setUI writes through the fields it binds.
 */
package com.example.administrator.yao.recyclerCard.cardView.goodDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.SaidInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsUserSaidCard;

/**＃＃＃＃　说说
 */
public class GoodDetailsUserSaidhCardView extends CardItemView<GoodDetailsUserSaidCard> implements View.OnClickListener {
    private Context context;
    /**
     * Post from the latest build; setUI reads only this field.
     */
    private SaidInfo saidInfo;

    //-------------------------ui-start---------------------------
    private RelativeLayout logo_button;
    private ImageView imageView_logo;
    private TextView textView_name;//名字
    private TextView textView_time;//时间
    private TextView textView_content;//说说内容
    //-------------------------ui-end---------------------------

    public GoodDetailsUserSaidhCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public GoodDetailsUserSaidhCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GoodDetailsUserSaidhCardView(Context context) {
        // Unlike the other two constructors, this one does not store context, so the field stays
        // null.
        super(context);

    }

    @Override
    public void build(GoodDetailsUserSaidCard card) {
        super.build(card);
        // Set before setUI, which dereferences it.
        saidInfo=card.getSaidInfo();
        initUI();
        setUI();
    }

//-----------------init-start----------------------
    private void initUI(){
        logo_button= (RelativeLayout) findViewById(R.id.logo_button);
        imageView_logo= (ImageView) findViewById(R.id.imageView_logo);
        textView_name= (TextView) findViewById(R.id.textView_name);
        textView_time= (TextView) findViewById(R.id.textView_time);
        textView_content= (TextView) findViewById(R.id.textView_content);
    }

    private  void  setUI(){
        textView_name.setText(saidInfo.getUser_name());
        textView_time.setText(saidInfo.getTime());
        textView_content.setText(saidInfo.getContent());
        // Edits the params the avatar already has from the inflated layout, so it relies on the
        // layout having set them. Example: a 1080-pixel-wide screen gives 1080 / 6 = 180, a 180 by
        // 180 avatar.
        ViewGroup.LayoutParams imageLayout = imageView_logo
                .getLayoutParams();
        imageLayout.width =  App.getInstance().screenWidth / 6;
        imageLayout.height =  App.getInstance().screenWidth / 6;
        imageView_logo.setLayoutParams(imageLayout);
        imageView_logo.setTag("NotScale");
        // The portrait value is treated as a path under the fixed host prefix and simply appended
        // to it, with no separator added.
        App.displayImageHttpOrFile("http://yao.example/" + saidInfo.getPortrait(),imageView_logo);
    }


    //-----------------init-end-------------------------

    @Override
    public void onClick(View v) {

    }
}
