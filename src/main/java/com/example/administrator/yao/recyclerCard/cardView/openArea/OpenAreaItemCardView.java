/*
 * Binds one expandable area entry. build reads the area info and an expanded flag from the card
 * and shows the area name. It then either shows the map image with the up arrow, or hides it with
 * the other arrow. The map image is requested on every build, whether or not it is visible. Taps
 * on the title row are not handled here: they go to the card's button listener together with the
 * card.
 */
package com.example.administrator.yao.recyclerCard.cardView.openArea;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.beans.ExpandAreaInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.openArea.OpenAreaItemCard;
import com.example.administrator.yao.widget.showPhoto.TouchImageView;

public class OpenAreaItemCardView extends CardItemView<OpenAreaItemCard> {

    private Context context;
    private ExpandAreaInfo expandAreaInfo;
    private TextView textView_title;
    private  boolean isShow;
    private LinearLayout linearLayout_title;
    private ImageView imageView_arrow;
    private TouchImageView photoView_map;

    public OpenAreaItemCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OpenAreaItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OpenAreaItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void build(final OpenAreaItemCard card) {
        super.build(card);
        expandAreaInfo=card.getExpandAreaInfo();
        isShow=card.isShow();

        textView_title= (TextView) findViewById(R.id.textView_title);
        imageView_arrow= (ImageView) findViewById(R.id.imageView_arrow);
        photoView_map= (TouchImageView) findViewById(R.id.photoView_map);

        // Asks the map's immediate parent not to intercept touch events, so pan and zoom gestures
        // on the touch image view are not taken by the parent.
        photoView_map.getParent().requestDisallowInterceptTouchEvent(true);

        linearLayout_title= (LinearLayout) findViewById(R.id.linearLayout_title);
        // The arrow and the map's visibility follow only the card's flag; GONE rather than
        // INVISIBLE means the collapsed map takes no layout space.
        if(isShow){
            imageView_arrow.setImageResource(R.mipmap.up);
            //图片
            photoView_map.setVisibility(View.VISIBLE);
        }else{
            imageView_arrow.setImageResource(R.mipmap.dwon);
            //图片
            photoView_map.setVisibility(View.GONE);
        }
        // Nothing changes here on a tap; the clicked row and the card go to the card's listener,
        // which is read at click time.
        linearLayout_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
        textView_title.setText(expandAreaInfo.getArea_name());
        //展开区域地图
        App.displayImageHttpOrFile(expandAreaInfo.getImg_url(),photoView_map, ImageUtil.OptionsNormal());
    }
}
