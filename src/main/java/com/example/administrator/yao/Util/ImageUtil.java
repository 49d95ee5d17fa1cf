package com.example.administrator.yao.Util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Display options for Universal Image Loader. Each call builds new options and needs no
 * initialised ImageLoader, so App can use them while building its configuration.
 */
public class ImageUtil {

    /** Ordinary pictures: cached in memory and on disk, so listeners get the bitmap. */
    public static DisplayImageOptions OptionsNormal() {
        // IN_SAMPLE_POWER_OF_2 decodes at a power-of-two reduction toward the view size. RGB_565
        // uses two bytes a pixel and drops alpha.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /** Full-screen activity background: decoded at full quality, scaled exactly to the view. */
    public static DisplayImageOptions OptionsActivity() {
        // EXACTLY scales to the view size. ARGB_8888 keeps alpha at four bytes a pixel, twice
        // RGB_565.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /** Small goods picture that flies into the cart: the old picture is cleared before loading. */
    public static DisplayImageOptions CartOptions() {
        // Without considerExifParams, photos show as stored, unrotated. The reset clears a reused
        // view, so the previous goods does not show while loading.
        return new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
