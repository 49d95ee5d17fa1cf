/*
 * A themed dialog that shows an image with two title lines and a cancel text that dismisses it.
 * setImageUrl only stores the address, and show loads it through App.displayImageHttpOrFile with
 * ImageUtil's normal options, so the address must be set before show for the image to appear.
 */
package com.example.administrator.yao.control;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ImageUtil;
import com.example.administrator.yao.global.App;

public class ShowImageDialog extends Dialog {

    private TextView textView_title;
    private ImageView imageView_img;
    private String url;
    private TextView textView_cancle;
    private TextView textView_title2;

    public ShowImageDialog(Context context) {
        super(context, R.style.dialogselect);
        setCustomDialog();
    }

    public ShowImageDialog(Context context, int theme) {
        super(context, theme);
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_image, null);
        imageView_img = (ImageView) mView.findViewById(R.id.imageView_img);
        textView_cancle=(TextView)mView.findViewById(R.id.textView_cancle);
        textView_title=(TextView)mView.findViewById(R.id.textView_title);
        textView_title2=(TextView)mView.findViewById(R.id.textView_title2);
        textView_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        super.setContentView(mView);
    }

    /**
     * Only stores the address; loading happens on every show, so a later show loads whatever url
     * is set at that time.
     */
    public void setImageUrl(String url){
        this.url=url;
    }

    /**
     * A single-number TextView.setTextSize is taken as scaled pixels, so 16 means 16sp.
     */
    public void setTextSize(int size){
        textView_title.setTextSize(size);
    }
    @Override
    public void setTitle(CharSequence title) {
        textView_title.setText(title);
    }
    public void setTitle2(CharSequence title) {
        textView_title2.setText(title);
    }
    @Override
    public void show() {
        super.show();
        // With no url set, nothing is loaded and the image view keeps whatever the layout gives
        // it.
        if (url!=null){
            App.displayImageHttpOrFile(url,imageView_img, ImageUtil.OptionsNormal());
        }
    }
}
