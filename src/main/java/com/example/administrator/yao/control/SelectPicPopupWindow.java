package com.example.administrator.yao.control;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.example.administrator.yao.R;

/**
 * Two-choice sheet at the bottom of the screen: btn_photograph shows the first text, btn_photo the
 * second, and both clicks go to the given listener (which dismisses the sheet). The title row is
 * hidden until setTitle; the cancel button only closes the sheet.
 */
public class SelectPicPopupWindow extends Dialog {

    private TextView title;

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick, String firstText, String secondText) {
        super(context, R.style.dialogselect);
        View mView = LayoutInflater.from(context).inflate(R.layout.control_select_pic, null);
        title = (TextView) mView.findViewById(R.id.control_select_pic_title);
        TextView first = (TextView) mView.findViewById(R.id.btn_photograph);
        TextView second = (TextView) mView.findViewById(R.id.btn_photo);
        first.setText(firstText);
        second.setText(secondText);
        // One listener for both choices; it tells them apart by view id, btn_photograph or
        // btn_photo.
        first.setOnClickListener(itemsOnClick);
        second.setOnClickListener(itemsOnClick);
        mView.findViewById(R.id.control_select_pic_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        super.setContentView(mView);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        // Full width, wrap height, with the BOTTOM gravity set above, makes this a bottom sheet.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setTitle(CharSequence text) {
        // Shows the title in the sheet's own row, not in the dialog's window title.
        title.setText(text);
        title.setVisibility(View.VISIBLE);
    }
}
