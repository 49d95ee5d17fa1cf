package com.example.administrator.yao.control;

import android.app.Dialog;
import android.content.Context;

import com.example.administrator.yao.R;

/**
 * Plain dialog in the app's dialog theme; UserAboutItemCardView only declares a field of this
 * type and never creates one.
 */
public class SelectDialog extends Dialog {

    public SelectDialog(Context context) {
        // Same dialogselect style as SelectPicPopupWindow.
        super(context, R.style.dialogselect);
    }
}
