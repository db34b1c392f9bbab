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

    /** Minutes and seconds, as an audio row shows a position or a length. */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The length of a media file, 0 when it can't be read. */
    public static long getMediaLengthInMillis(Context context, String path) {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String length = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            return length == null ? 0 : Long.parseLong(length);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
            }
        }
    }
}
