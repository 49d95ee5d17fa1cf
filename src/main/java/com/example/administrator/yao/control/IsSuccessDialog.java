/*
 * A themed dialog that reports an outcome: it shows a title, a message and an image, all set by
 * the caller, and its cancel text closes it. The layout is inflated and wired in the one-argument
 * constructor, so the setters depend on that constructor having run.
 */
package com.example.administrator.yao.control;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;

public class IsSuccessDialog extends Dialog {

    private TextView textView_title;
    private TextView textView_content;
    private TextView textView_cancle;
    private ImageView imageView_is_success;
    public IsSuccessDialog(Context context) {
        super(context, R.style.dialogselect);
        setCustomDialog();
    }

    public IsSuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    private void setCustomDialog() {
        // The layout is inflated with no parent and then installed as the whole content view at
        // the end.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_is_success, null);
        textView_cancle=(TextView)mView.findViewById(R.id.textView_cancle);
        textView_title=(TextView)mView.findViewById(R.id.textView_title);
        textView_content=(TextView)mView.findViewById(R.id.textView_content);
        imageView_is_success=(ImageView)mView.findViewById(R.id.imageView_is_success);
        // The cancel text only dismisses the dialog and reports nothing back to the caller.
        textView_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        super.setContentView(mView);
    }
    /**
     * A String argument binds to this overload rather than the CharSequence one below; both write
     * to the same view.
     */
    public void setTitle(String title) {
        textView_title.setText(title);
    }
    public void setContent(String content){
        textView_content.setText(content);
    }
    public void setImg(int resid) {imageView_is_success.setImageResource(resid);
    }
    @Override
    public void setTitle(CharSequence title) {
        textView_title.setText(title);
    }
    @Override
    public void show() {
        super.show();
    }
}
