// Stand-in for AndBase's AbViewUtil (not served by Maven Central): scales sizes drawn for a 720x1280 screen to the device's screen.
package com.ab.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AbViewUtil {

    /** Width and height of the screen the layouts were designed for, in pixels. */
    private static final int UI_WIDTH = 720;
    private static final int UI_HEIGHT = 1280;

    /** Views carrying this tag (and everything inside them) are left at the size they have. */
    private static final String TAG_NOT_SCALE = "NotScale";

    /**
     * Design pixels to device pixels: the value times the smaller of the width and height ratios
     * against 720x1280, rounded. A non-zero value never comes out as 0, so 1px lines stay visible.
     */
    public static int scaleValue(Context context, float value) {
        if (value == 0) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float ratio = Math.min((float) metrics.widthPixels / UI_WIDTH, (float) metrics.heightPixels / UI_HEIGHT);
        int scaled = Math.round(value * ratio);
        if (scaled == 0) {
            scaled = value > 0 ? 1 : -1;
        }
        return scaled;
    }

    /** Same scaling as scaleValue, for text sizes in pixels. */
    public static int scaleTextValue(Context context, float value) {
        return scaleValue(context, value);
    }

    /** Scales the group and, through every nested group, all the views inside it. */
    public static void scaleContentView(ViewGroup contentView) {
        if (!isNeedScale(contentView)) {
            return;
        }
        scaleView(contentView);
        for (int i = 0; i < contentView.getChildCount(); i++) {
            View child = contentView.getChildAt(i);
            if (child instanceof ViewGroup) {
                scaleContentView((ViewGroup) child);
            } else {
                scaleView(child);
            }
        }
    }

    /**
     * Scales one view: its fixed width and height (match_parent and wrap_content stay), margins,
     * padding, and for a TextView its text size.
     */
    public static void scaleView(View view) {
        if (!isNeedScale(view)) {
            return;
        }
        Context context = view.getContext();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextValue(context, textView.getTextSize()));
        }
        view.setPadding(scaleValue(context, view.getPaddingLeft()), scaleValue(context, view.getPaddingTop()),
                scaleValue(context, view.getPaddingRight()), scaleValue(context, view.getPaddingBottom()));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = scaleValue(context, params.width);
            }
            if (params.height > 0) {
                params.height = scaleValue(context, params.height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins(scaleValue(context, margins.leftMargin), scaleValue(context, margins.topMargin),
                        scaleValue(context, margins.rightMargin), scaleValue(context, margins.bottomMargin));
            }
            view.setLayoutParams(params);
        }
    }

    /** False for a view tagged "NotScale". */
    private static boolean isNeedScale(View view) {
        return view != null && !TAG_NOT_SCALE.equals(view.getTag());
    }
}
