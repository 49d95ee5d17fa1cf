/*
 * A themed two-choice dialog whose keep and leave buttons run whatever listeners the caller
 * supplies. Nothing here dismisses it, so closing is left to those listeners or to the back key.
 */
package com.example.administrator.yao.control;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;

public class PayDialog extends Dialog {

    private TextView message;
    private TextView keep;
    private TextView leave;

    public PayDialog(Context context) {
        super(context,R.style.dialogselect);
        setCustomDialog();
    }

    public PayDialog(Context context, int theme) {
        super(context, theme);
    }

    private void setCustomDialog() {
        View mView=LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay,null);
        message=(TextView)mView.findViewById(R.id.message);
        keep=(TextView)mView.findViewById(R.id.keep);
        leave=(TextView)mView.findViewById(R.id.leave);
        super.setContentView(mView);
    }

    /**
     * Each setter replaces the previous listener on its button, and the dialog stays open after a
     * tap.
     */
    public void setKeepOnClickListener(View.OnClickListener onClickListener){
        keep.setOnClickListener(onClickListener);
    }

    public void setLeaveOnClickListener(View.OnClickListener onClickListener){
        leave.setOnClickListener(onClickListener);
    }

}
