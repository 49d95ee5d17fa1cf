// Stand-in for Fresco's entry point (its image pipeline needs Android-only native libraries): SimpleDraweeView hands loading to Universal Image Loader instead.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    private static Context sContext;

    /** Remembers the application context; images themselves are loaded by Universal Image Loader. */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static boolean hasBeenInitialized() {
        return sContext != null;
    }
}
