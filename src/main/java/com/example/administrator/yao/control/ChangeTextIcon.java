/*
 * A label-and-icon view built from two stacked layers, each with its own image and text, that
 * cross-fade: the top layer gets alpha a and the bottom layer 1-a. Construction first inflates the
 * layout, then copies the TextIcon attributes into both layers, then applies the stored alpha of
 * 0, so at first only the bottom layer shows. Callers drive the fade through setIconAlpha. The
 * current value survives save and restore in a Bundle that also wraps the parent's state.
 */
package com.example.administrator.yao.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;

public class ChangeTextIcon extends FrameLayout {

    private static final String STATE_ALPHA = "state_alpha";
    private static final String INSTANCE_STATE = "instance_state";

    private ImageView top_imageView;
    private ImageView bottom_imageView;
    private TextView top_textView;
    private TextView bottom_textView;
    private RelativeLayout top_relativeLayout;
    private RelativeLayout bottom_relativeLayout;
    /**
     * The last value passed to setIconAlpha, which is what gets saved; it starts at 0.
     */
    private float mAlpha = 0f;

    /**
     * Every constructor ends here, and the views must be inflated before initData because initData
     * writes into them.
     */
    public ChangeTextIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initData(attrs,context);
    }


    public ChangeTextIcon(Context context) {
        this(context,null);
    }

    public ChangeTextIcon(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.text_icon,this,true);
        top_imageView=(ImageView)findViewById(R.id.imageView_top);
        bottom_imageView=(ImageView)findViewById(R.id.imageView_bottom);
        top_textView=(TextView)findViewById(R.id.textView_top);
        bottom_textView=(TextView)findViewById(R.id.textView_bottom);
        top_relativeLayout=(RelativeLayout)findViewById(R.id.relativeLayout_top);
        bottom_relativeLayout=(RelativeLayout)findViewById(R.id.relativeLayout_bottom);
    }

    private void initData(AttributeSet attrs,Context context){
        TypedArray typedArray= context.obtainStyledAttributes(attrs,R.styleable.TextIcon);
        // When an icon attribute is missing, that layer falls back to the launcher icon.
        int topRes=typedArray.getResourceId(R.styleable.TextIcon_ti_a_top_icon, R.mipmap.ic_launcher);
        int bottomRes=typedArray.getResourceId(R.styleable.TextIcon_ti_b_bottom_icon, R.mipmap.ic_launcher);
        // getDimension returns pixels and the default of 30 is also taken as pixels, which is why
        // both text views set their size with COMPLEX_UNIT_PX.
        float textSize=typedArray.getDimension(R.styleable.TextIcon_ti_d_text_size,30);
        int top_textColor=typedArray.getColor(R.styleable.TextIcon_ti_e_top_text_color,Color.BLACK);
        int botton_textColor=typedArray.getColor(R.styleable.TextIcon_ti_f_bottom_text_color,Color.BLACK);
        // Both layers show the same text; if the attribute is absent this is null and both text
        // views show nothing.
        String contentText=typedArray.getString(R.styleable.TextIcon_ti_c_text);

        top_imageView.setImageResource(topRes);
        bottom_imageView.setImageResource(bottomRes);

        top_textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        top_textView.setTextColor(top_textColor);
        top_textView.setText(contentText);

        bottom_textView.setTextColor(botton_textColor);
        bottom_textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        bottom_textView.setText(contentText);
        // The array is recycled only after every value has been read from it, and it must not be
        // used afterwards.
        typedArray.recycle();
        setIconAlpha(mAlpha);
    }

    /**
     * 设置上下两层图标的透明度，上层为 alpha，下层为 1-alpha
     * @param alpha 上层透明度
     */
    public void setIconAlpha(float alpha) {
        // Example: 0.25 gives the top layer 0.25 and the bottom layer 0.75, so the two layers
        // together always add up to full opacity.
        top_relativeLayout.setAlpha(alpha);
        bottom_relativeLayout.setAlpha(1-alpha);
        this.mAlpha = alpha;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The framework calls this only for views that have an id; the parent's state is nested
        // under INSTANCE_STATE so the parent can later restore its own part.
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putFloat(STATE_ALPHA, mAlpha);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle built by onSaveInstanceState carries the alpha, and any other Parcelable
        // goes straight to the parent.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The alpha is applied before the parent restores, and getFloat returns 0 when the key
            // is absent.
            setIconAlpha(bundle.getFloat(STATE_ALPHA));
            super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
        } else {
            super.onRestoreInstanceState(state);
        }
    }



}
