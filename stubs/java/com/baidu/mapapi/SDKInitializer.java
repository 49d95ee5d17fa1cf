// Stand-in for the Baidu map SDK's SDKInitializer (an outside map service with native libraries): nothing to load or contact.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
