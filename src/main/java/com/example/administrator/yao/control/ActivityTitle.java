/*
 * A title bar view that inflates its own layout into itself and lets callers change only the title
 * text; the background image view is looked up but left as the layout sets it.
 */
package com.example.administrator.yao.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;

public class ActivityTitle extends RelativeLayout {

    private ImageView imageView_bg;
    private TextView textView_title;
    public ActivityTitle(Context context) {
        this(context,null);
    }

    public ActivityTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Passing this with attachToRoot true makes the layout's views children of this
        // RelativeLayout, so findViewById below can reach them.
        LayoutInflater.from(context).inflate(R.layout.activity_title,this,true);
        textView_title=(TextView)findViewById(R.id.textView_title);
        imageView_bg=(ImageView)findViewById(R.id.imageView_bg);
    }
    /**
     * Valid only after initView has run, which every constructor ensures through the
     * three-argument one.
     */
    public void setTitle(String title){
        textView_title.setText(title);
    }

}
