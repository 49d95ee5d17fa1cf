/*
 * Builds a dialog from the control_edit_dialog layout with the dialogselect style and keeps
 * handles to its title, text field and two button views. Every setter writes straight into one of
 * those views, so a change shows at once, even while the dialog is open.
 */
package com.example.administrator.yao.control;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.yao.R;

/**
 * Dialog with a title, one text field and two buttons. The buttons do nothing until listeners are
 * set, and neither closes the dialog by itself: the caller's listener dismisses it.
 */
public class Editdialog extends Dialog {

    private TextView title;
    private EditText editText;
    private TextView positive;
    private TextView negative;

    public Editdialog(Context context) {
        super(context, R.style.dialogselect);
        // Inflated without a parent, so the root element's layout_ attributes are ignored.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.control_edit_dialog, null);
        title = (TextView) mView.findViewById(R.id.control_edit_title);
        editText = (EditText) mView.findViewById(R.id.control_edit_text);
        positive = (TextView) mView.findViewById(R.id.control_edit_positive);
        negative = (TextView) mView.findViewById(R.id.control_edit_negative);
        // All four views are found before the content is set, so the setters work as soon as the
        // constructor returns, even before show().
        super.setContentView(mView);
    }

    @Override
    public void setTitle(CharSequence text) {
        // Writes into the layout's own title view and does not call super, so the window title is
        // left unset.
        title.setText(text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setButtonText(String positiveText, String negativeText) {
        positive.setText(positiveText);
        negative.setText(negativeText);
    }

    public void setButtonTextColor(int positiveColor, int negativeColor) {
        positive.setTextColor(positiveColor);
        negative.setTextColor(negativeColor);
    }

    /**
     * Read the typed text through this field, e.g. getEditText().getText().toString() in the
     * positive listener, before dismissing.
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * Replaces any listener set earlier on that button.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        positive.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        negative.setOnClickListener(listener);
    }
}
