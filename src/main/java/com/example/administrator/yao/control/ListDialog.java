/*
 * A themed option dialog with two caller-supplied actions, call and online, and a cancel text that
 * dismisses it. The actions do not dismiss the dialog themselves, so a listener has to close it if
 * the dialog should go away.
 */
package com.example.administrator.yao.control;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;

public class ListDialog extends Dialog {

    private TextView title;
    private TextView call;
    private TextView online;
    private TextView cancel;

    public ListDialog(Context context) {
        super(context, R.style.dialogselect);
        setCustomDialog();
    }

    public ListDialog(Context context, int theme) {
        super(context, theme);
    }

    private void setCustomDialog() {
        View mView= LayoutInflater.from(getContext()).inflate(R.layout.dialog_list,null);
        title=(TextView)mView.findViewById(R.id.title);
        call=(TextView)mView.findViewById(R.id.call);
        online=(TextView)mView.findViewById(R.id.online);
        cancel=(TextView)mView.findViewById(R.id.cancel);
        // Cancel is the only choice this class wires itself; it just dismisses.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        super.setContentView(mView);
    }

    /**
     * Replaces any earlier listener on the online option, and tapping it leaves the dialog open
     * unless the listener dismisses it.
     */
    public void setOnlineListener(View.OnClickListener onClickListener){
        online.setOnClickListener(onClickListener);
    }

    /**
     * Works like setOnlineListener but for the call option.
     */
    public void setCallListener(View.OnClickListener onClickListener){
        call.setOnClickListener(onClickListener);
    }


}
