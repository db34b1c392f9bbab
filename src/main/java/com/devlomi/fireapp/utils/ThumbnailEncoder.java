/*
 * Makes the small base64 thumbnail in three steps: a file path becomes a bitmap, the bitmap is
 * centre-cropped to 70 by 70 pixels, and that crop becomes base64 text.
 */
package com.devlomi.fireapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Makes the small base64 picture that stands for a photo until the photo itself loads.
 */
public class ThumbnailEncoder {
    private static final int SIZE = 70;

    public static Bitmap loadImage(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap toThumbnail(Bitmap image) {
        return ThumbnailUtils.extractThumbnail(image, SIZE, SIZE);
    }

    public static String toBase64(Bitmap thumbnail) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The 70 here is JPEG quality on the 0 to 100 scale. NO_WRAP keeps the base64 string free
        // of line breaks.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 70, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
