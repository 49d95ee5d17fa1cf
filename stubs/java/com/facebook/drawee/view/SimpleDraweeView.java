// Stand-in for Fresco's SimpleDraweeView (Fresco's pipeline needs Android-only native libraries): an ImageView whose setImageURI hands loading to Universal Image Loader.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class SimpleDraweeView extends ImageView {

    private static final String RES_SCHEME = "res";

    private Uri mUri;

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
     * res:///&lt;id&gt; shows that drawable resource at once; any other uri (http, file, a bare file
     * path) is displayed by Universal Image Loader once it has been initialised. A null uri clears
     * the image.
     */
    @Override
    public void setImageURI(Uri uri) {
        mUri = uri;
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader.isInited()) {
            // A load still running for an earlier uri must not overwrite this one.
            imageLoader.cancelDisplayTask(this);
        }
        if (uri == null) {
            setImageDrawable(null);
            return;
        }
        if (RES_SCHEME.equals(uri.getScheme())) {
            String id = uri.getLastPathSegment();
            try {
                setImageResource(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                setImageDrawable(null);
            }
            return;
        }
        String address = uri.getScheme() == null && uri.toString().startsWith("/") ? "file://" + uri : uri.toString();
        if (imageLoader.isInited()) {
            imageLoader.displayImage(address, this);
        }
    }

    /** The uri last given to setImageURI. */
    public Uri getImageUri() {
        return mUri;
    }
}
