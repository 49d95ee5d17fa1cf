// Stand-in for Fresco's SimpleDraweeView (Fresco's pipeline needs Android-only native libraries): an ImageView whose setImageURI hands loading to Universal Image Loader.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class SimpleDraweeView extends ImageView {

    private static final String RES_SCHEME = "res";

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * res:///&lt;id&gt; shows that drawable resource at once; any other uri is displayed by
     * Universal Image Loader (which the app has initialised).
     */
    @Override
    public void setImageURI(Uri uri) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // A load still running for an earlier uri must not overwrite this one.
        imageLoader.cancelDisplayTask(this);
        // A null uri throws here, while Fresco's view accepts null and clears the image.
        if (RES_SCHEME.equals(uri.getScheme())) {
            setImageResource(Integer.parseInt(uri.getLastPathSegment()));
        } else {
            imageLoader.displayImage(uri.toString(), this);
        }
    }
}
