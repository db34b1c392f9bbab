package com.devlomi.fireapp.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Small helpers for files and messages shown to the user.
 */
public class MediaUtils {
    /**
     * The part of the path after its last dot, or "" when it has none.
     */
    public static String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        return dot == -1 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
