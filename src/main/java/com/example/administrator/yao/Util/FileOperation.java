package com.example.administrator.yao.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes pictures on external storage (the avatar under /yaoxiaoer/logo/, camera shots
 * under /yaoxiaoer/poto/).
 */
public class FileOperation {

    /**
     * Reads the picture at fullPath. Returns null when the file is missing or can't be decoded.
     *
     * @param mutable true for a bitmap that can be drawn on
     */
    public Bitmap GetImage(String fullPath, boolean mutable) {
        // Missing files and directories both return null here, before any decoding is tried.
        File file = new File(fullPath);
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // True gives a bitmap a Canvas can draw on. False lets the decoder return an immutable
        // one.
        options.inMutable = mutable;
        return BitmapFactory.decodeFile(fullPath, options);
    }

    /**
     * Reads the picture at fullPath shrunk to at most size pixels on its longer side. The file is
     * first decoded at a reduced sample rate, then scaled with BitmapOperation.Adapttoscreen.
     * Returns null when the file is missing or can't be decoded.
     */
    public Bitmap GetImage3(String fullPath, int size, boolean keepRatio, boolean enlarge) {
        File file = new File(fullPath);
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the size. decodeFile returns no bitmap and fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fullPath, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the sample while the sampled picture still reaches size. A 4000 px side with
        // size 900 gives 2 (2000), then 4 (1000), and stops before 8 (500), so the decode is about
        // 1000 px. A size of 0 or less keeps sample 1.
        while (size > 0 && longer / (sample * 2) >= size) {
            sample *= 2;
        }
        // Fresh options, so inJustDecodeBounds is off and the pixels are decoded. No inMutable is
        // set on this decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bmp = BitmapFactory.decodeFile(fullPath, options);
        if (bmp == null) {
            return null;
        }
        // Sampling never goes below size, so this scales the rest of the way down. With enlarge,
        // it scales smaller pictures up.
        return new BitmapOperation().Adapttoscreen(bmp, size, keepRatio, enlarge);
    }

    /**
     * Saves bmp as fileName in the folder relDir under external storage, creating the folder.
     * Names ending in .jpg or .jpeg are written as JPEG, others as PNG.
     *
     * @return true when the file was written
     */
    public boolean SaveImage(String fileName, Bitmap bmp, String relDir) {
        File dir = new File(Environment.getExternalStorageDirectory() + relDir);
        // An existing folder skips mkdirs. A false from mkdirs means the folder could not be made.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        // Case is ignored, so PHOTO.JPG is written as JPEG.
        String lower = fileName.toLowerCase();
        Bitmap.CompressFormat format = lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // Quality 90 affects JPEG only, since PNG is lossless. The stream is closed even when
            // compress fails.
            return bmp.compress(format, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Inner class, so each instance needs a FileOperation, as in GetImage3.
     */
    public class BitmapOperation {

        /**
         * Scales bmp so its longer side is maxSize pixels.
         *
         * @param keepRatio true keeps the width to height ratio; false makes a maxSize square
         * @param enlarge   true also enlarges pictures smaller than maxSize; false leaves them
         * @return the scaled bitmap, or bmp itself when nothing changes
         */
        public Bitmap Adapttoscreen(Bitmap bmp, int maxSize, boolean keepRatio, boolean enlarge) {
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            int longer = Math.max(width, height);
            // With enlarge false, a picture already within maxSize is returned as it is, even when
            // keepRatio is false.
            if (longer <= maxSize && !enlarge) {
                return bmp;
            }
            int newWidth;
            int newHeight;
            if (keepRatio) {
                // Example: 3000x2000 with maxSize 600 gives scale 0.2 and 600x400. The floor of 1
                // keeps a thin strip at least one pixel wide.
                float scale = (float) maxSize / longer;
                newWidth = Math.max(1, Math.round(width * scale));
                newHeight = Math.max(1, Math.round(height * scale));
            } else {
                // A non-square picture is stretched to the square.
                newWidth = maxSize;
                newHeight = maxSize;
            }
            // When the size is unchanged, the input is returned and no new bitmap is made.
            if (newWidth == width && newHeight == height) {
                return bmp;
            }
            return Bitmap.createScaledBitmap(bmp, newWidth, newHeight, true);
        }
    }
}
