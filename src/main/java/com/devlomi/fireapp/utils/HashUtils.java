/*
 * Tells whether the device runs Android 8.0 (API 26) or newer.
 */
package com.devlomi.fireapp.utils;

import android.os.Build;

/**
 * Platform checks.
 */
public class HashUtils {
    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
