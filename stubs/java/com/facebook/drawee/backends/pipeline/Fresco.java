// Stand-in for Fresco's entry point (its image pipeline needs Android-only native libraries): SimpleDraweeView hands loading to Universal Image Loader instead.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    /** Nothing to set up: images are loaded by Universal Image Loader, which the app initialises itself. */
    public static void initialize(Context context) {
    }
}
