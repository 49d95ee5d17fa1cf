// Stand-in for Umeng's UmengUpdateAgent (an outside app-update service): asks no server, so no update is ever offered.
package com.umeng.update;

import android.content.Context;

/**
 * update() does nothing here, unlike Umeng's agent, which checks for a newer version.
 */
public class UmengUpdateAgent {

    /** Would look for a newer version of the app; with no update service there is none to offer. */
    public static void update(Context context) {
    }
}
