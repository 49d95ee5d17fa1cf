package com.example.administrator.yao.Util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.example.administrator.yao.global.App;

/**
 * Short toasts with the application context. Empty messages are ignored; calls from other threads
 * are passed to the main thread.
 */
public class ToastUtil {
    /** Gravity for a toast in the middle of the screen. */
    public static final int CENTER = Gravity.CENTER;

    private static Handler handler;

    public static void showToast(String msg) {
        show(msg, -1);
    }

    public static void showToast(String msg, int gravity) {
        show(msg, gravity);
    }

    private static void show(final String msg, final int gravity) {
        if (TextUtils.isEmpty(msg) || App.getInstance() == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg, gravity);
                }
            });
            return;
        }
        Toast toast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
        if (gravity != -1) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
