/*
 * Renders the head of a product page: a square image carousel, name, dose, price, description, a
 * prescription flag and two tabs whose highlight follows the card's selection. build turns the
 * product's image list into ADInfo entries, binds views, fills text and tabs, and creates the
 * carousel only on the first build of this view. Later builds with a different info object push
 * the new images into the existing carousel instead of adding another. Taps on either tab go to
 * the card's button listener, so switching tabs is decided outside this view.
 */
package com.example.administrator.yao.recyclerCard.cardView.goodDetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ADInfo;
import com.example.administrator.yao.beans.GoodsDetailsInfo;
import com.example.administrator.yao.control.ImageCycleView;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsHeadCard;

import java.util.ArrayList;

public class GoodDetailsHeadCardView extends CardItemView<GoodDetailsHeadCard> {

    /**
     * Stored by each constructor; setUI passes it to the carousel it creates.
     */
    private Context context;


    /**
     * Info from the latest build; build compares the next card's info to it by reference to spot
     * new data.
     */
    private GoodsDetailsInfo goodsDetailsInfo;

    /**
     * Starts false and is set true the first time setUI adds the carousel; it never goes back to
     * false for this view.
     */
    private boolean isAdd = false;
    private ImageCycleView imageCycleView;
    /**
     * Rebuilt on every build with one ADInfo per product image, each holding only the image URL as
     * its logo.
     */
    private ArrayList<ADInfo> adInfos;
    /**
     * Created once together with the carousel and reused by every later setImageResources call.
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener;

    /**
     * Container that receives the carousel view.
     */
    private LinearLayout linewarLayout_show;
    //商品信息
    private LinearLayout linearLayout_goods_info;
    private TextView textView_name;//名字
    private TextView textView_medicine_dose;//规格
    private TextView textView_price;//价格
    private TextView textView_description;
    private LinearLayout linearLayout_label;//标签
    //描述说说内容
    private LinearLayout linearLayout_desc;
    private TextView textView_desc_text;
    private LinearLayout linearLayout_said;
    private TextView textView_said_text;


    /**
     * Copied from the card on each build; LB highlights the description tab and RB the said tab,
     * and any other value leaves both tabs styled as before.
     */
    private int isSelect;//是哪一个被选中
    private static final int LB = 1;
    private static final int RB = 2;

    private ImageView imageView_flag;

    public GoodDetailsHeadCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public GoodDetailsHeadCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GoodDetailsHeadCardView(Context context) {
        super(context);
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void build(final GoodDetailsHeadCard card) {
        super.build(card);
        // Data other than the view showed before puts its own images in the carousel.
        boolean isNewInfo = isAdd && goodsDetailsInfo != card.getGoodsDetailsInfo();
        goodsDetailsInfo = card.getGoodsDetailsInfo();
        //轮播
        adInfos = new ArrayList<>();
        // An empty image list gives an empty adInfos, which is still passed to the carousel.
        for (int i = 0; i < goodsDetailsInfo.getImgs().size(); i++) {
            ADInfo adInfo = new ADInfo();
            adInfo.setLogo(goodsDetailsInfo.getImgs().get(i).getImage_url());
            adInfos.add(adInfo);
        }
        findId();
        setUI(card);
        if (isNewInfo) {
            imageCycleView.setImageResources(adInfos, mAdCycleViewListener);
        }
        lister(card);
    }

    private void findId() {
        linewarLayout_show = (LinearLayout) findViewById(R.id.linewarLayout_show);
        linearLayout_goods_info = (LinearLayout) findViewById(R.id.linearLayout_goods_info);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_medicine_dose = (TextView) findViewById(R.id.textView_medicine_dose);
        textView_price = (TextView) findViewById(R.id.textView_price);
        textView_description = (TextView) findViewById(R.id.textView_description);
        linearLayout_label = (LinearLayout) findViewById(R.id.linearLayout_label);
        linearLayout_desc = (LinearLayout) findViewById(R.id.linearLayout_desc);
        textView_desc_text = (TextView) findViewById(R.id.textView_desc_text);
        linearLayout_said = (LinearLayout) findViewById(R.id.linearLayout_said);
        textView_said_text = (TextView) findViewById(R.id.textView_said_text);
        imageView_flag= (ImageView) findViewById(R.id.imageView_flag);


    }

    private void setUI(GoodDetailsHeadCard card) {
        textView_name.setText(goodsDetailsInfo.getGoods_name());

        textView_description.setText(goodsDetailsInfo.getDescription());
        textView_medicine_dose.setText("规格:" + goodsDetailsInfo.getMedicine_dose());
        textView_price.setText("¥" + goodsDetailsInfo.getPrice());
        // A null value leaves the flag with whatever visibility it had from the layout or an
        // earlier build of this recycled view.
        if(goodsDetailsInfo.getIs_prescription_medicine() != null){
//            是否是处方药。（0显示标志。null不处理。）
            if(goodsDetailsInfo.getIs_prescription_medicine().equals("0")){
                imageView_flag.setVisibility(View.VISIBLE);
            }else{
                imageView_flag.setVisibility(View.GONE);
            }

        }

        isSelect = card.getIsSelect();
        // The two branches are mirror images: the chosen tab gets the gray background and white
        // text, the other tab white background and black text.
        if (isSelect == LB) {
            linearLayout_desc.setBackgroundResource(R.drawable.left_gray);
            linearLayout_said.setBackgroundResource(R.drawable.right_white);

            textView_desc_text.setTextColor(getResources().getColor(R.color.white));
            textView_said_text.setTextColor(getResources().getColor(R.color.black));
        }
        if (isSelect == RB) {
            linearLayout_desc.setBackgroundResource(R.drawable.left_white);
            linearLayout_said.setBackgroundResource(R.drawable.right_gray);
            textView_desc_text.setTextColor(getResources().getColor(R.color.black));
            textView_said_text.setTextColor(getResources().getColor(R.color.white));
        }
        // isAdd belongs to the view, so the carousel is created and added only once; build gives
        // it the images of another card or data.
        if (!isAdd) {
            isAdd = true;
            imageCycleView = new ImageCycleView(context, 2, false);
            // Width and height are both the screen width, so the carousel is square and as tall as
            // the screen is wide.
            ViewGroup.LayoutParams imageLayout = new ViewGroup.LayoutParams(
                    App.getInstance().screenWidth,
                    App.getInstance().screenWidth);
            imageCycleView.setLayoutParams(imageLayout);
            imageCycleView.setTag("NotScale");
            linewarLayout_show.addView(imageCycleView);
            mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
                @Override
                public void onImageClick(ADInfo info, int position, View imageView) {
                }

                @Override
                public void displayImage(String imageURL, ImageView imageView) {
                    // Image loading is handed to App.displayImageHttpOrFile for each carousel
                    // slot.
                    App.displayImageHttpOrFile(imageURL, imageView);
                }
            };
            imageCycleView.setImageResources(adInfos, mAdCycleViewListener);
        }

    }

    /**
     * Runs on every build, replacing the previous listeners so taps always report the card from
     * the latest build.
     */
    private void lister(final GoodDetailsHeadCard card) {
        linearLayout_desc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both tabs send the tapped view, so the listener tells them apart by that view.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });

        linearLayout_said.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
