// Stand-in for JPush's JPushInterface (an outside push service): registers with no server, so no push message arrives.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }
}
