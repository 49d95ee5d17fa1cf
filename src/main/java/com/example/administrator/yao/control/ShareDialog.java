/*
 * A themed share sheet with three share targets and a cancel text. A tap on any target goes
 * through this dialog's onClick to the ShareOnClick given at construction, which receives the
 * tapped view and can tell the targets apart by its id. Cancel only dismisses, and setTitle writes
 * to the layout's title view.
 */
package com.example.administrator.yao.control;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;

public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * The callback for every target tap; it must not be null when a target is tapped.
     */
    private ShareOnClick shareOnClick;
    private TextView textView_title;
    private LinearLayout linearLayout_penyouquan;
    private LinearLayout linearLayout_weixin;
    private LinearLayout linearLayout_weibo;
    private TextView textView_cancle;
    public ShareDialog(Context context,ShareOnClick shareOnClick) {
        super(context, R.style.dialogselect);
        this.shareOnClick=shareOnClick;
        setCustomDialog();
    }

    public ShareDialog(Context context, int theme,ShareOnClick shareOnClick) {
        super(context, theme);
        this.shareOnClick=shareOnClick;
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(com.example.administrator.yao.R.layout.dialog_share, null);
        textView_title = (TextView) mView.findViewById(com.example.administrator.yao.R.id.textView_title);
        linearLayout_penyouquan=(LinearLayout)mView.findViewById(R.id.linearLayout_penyouquan);
        linearLayout_weixin=(LinearLayout)mView.findViewById(R.id.linearLayout_weixin);
        linearLayout_weibo=(LinearLayout)mView.findViewById(R.id.linearLayout_weibo);
        textView_cancle=(TextView)mView.findViewById(R.id.textView_cancle);
        // All three targets share this dialog as their listener, so a new target has to be
        // registered here and its id handled in the callback.
        linearLayout_penyouquan.setOnClickListener(this);
        linearLayout_weixin.setOnClickListener(this);
        linearLayout_weibo.setOnClickListener(this);
        textView_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        super.setContentView(mView);
    }

    @Override
    public void setTitle(CharSequence title) {
        textView_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        // The dialog stays open after a share tap unless the callback dismisses it.
        shareOnClick.toShare(v);
    }

    /**
     * Implemented by the caller, where v is one of the three target layouts.
     */
    public interface ShareOnClick{
        void toShare(View v);
    }
}
