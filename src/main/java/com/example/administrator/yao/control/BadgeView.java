package com.example.administrator.yao.control;

import android.content.Context;
import android.view.View;

/**
 * The app's count label over a target view: ViewBadger's badge, hidden until show().
 */
public class BadgeView extends com.readystatesoftware.viewbadger.BadgeView {

    public BadgeView(Context context, View target) {
        super(context, target);
    }
}
