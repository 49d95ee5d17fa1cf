// Stand-in for AndBase's AbLogUtil (not served by Maven Central): error lines to the Android log.
package com.ab.util;

import android.util.Log;

public class AbLogUtil {

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
