package com.example.administrator.yao.Util;

import android.view.Gravity;
import android.widget.Toast;

import com.example.administrator.yao.global.App;

/**
 * Short toasts with the application context, shown from the main thread.
 */
public class ToastUtil {
    /** Gravity for a toast in the middle of the screen. */
    public static final int CENTER = Gravity.CENTER;

    public static void showToast(String msg) {
        // The application context keeps no activity referenced after the toast.
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg, int gravity) {
        Toast toast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
        // Offsets 0,0 place the toast exactly at gravity.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
