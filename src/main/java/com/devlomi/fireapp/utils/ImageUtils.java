package com.devlomi.fireapp.utils;

import android.util.Base64;

/**
 * Thumbnails travel as base64 text.
 */
public class ImageUtils {
    /**
     * Null for no thumbnail.
     */
    public static byte[] decodeThumb(String thumb) {
        return thumb == null ? null : Base64.decode(thumb, Base64.DEFAULT);
    }
}
