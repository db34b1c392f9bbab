package com.devlomi.fireapp.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Small helpers for files and messages shown to the user.
 */
public class MediaUtils {
    /**
     * The part of the path after its last dot, or "" when it has none.
     */
    public static String getExtension(String path) {
        // "a/b.mp3" gives "mp3"; "dir.v2/file" and "file." give "", since a dot before the last
        // slash belongs to a folder name.
        int dot = path.lastIndexOf('.');
        return dot == -1 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1);
    }

    public static boolean isEmpty(String text) {
        // Text of only spaces counts as empty, the same as null.
        return text == null || text.trim().isEmpty();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Minutes and seconds, as an audio row shows a position or a length. */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 60: 3725000 ms gives "62:05". Locale.US keeps the digits ASCII
        // whatever the device language.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The length of a media file, 0 when it can't be read. */
    public static long getMediaLengthInMillis(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration metadata is in milliseconds. A value that doesn't parse throws
            // NumberFormatException, which is caught below as a RuntimeException.
            return length == null ? 0 : Long.parseLong(length);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // This runs on every return, so the retriever's native resources are always freed.
                // Its IOException is dropped so the length already chosen is still returned.
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    /** The name a file goes under in storage: the last part of its path or URL. */
    public static String toStorageKey(String path) {
        String name = Uri.parse(path).getLastPathSegment();
        // getLastPathSegment decodes, so "…/o/images%2Fa.jpg" yields "images/a.jpg", and the cut
        // gives "a.jpg". With no path segment the input comes back whole.
        return name == null ? path : name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * Whether transfers and state updates run as scheduled jobs, which the system keeps going when
     * the app is in the background: from Android O, where background services are stopped.
     */
    public static boolean useJobs() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** "1.2 MB"; si counts in thousands, else in 1024s. */
    public static String formatSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // 1536 bytes in 1024s gives exp 1, so "1.5 kB". Even Long.MAX_VALUE gives exp 6, so charAt
        // stays inside "kMGTPE". Negative sizes take the "B" branch above.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), "kMGTPE".charAt(exp - 1));
    }

    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /** A video's or audio's length as m:ss. */
    public static String getDuration(Context context, String path) {
        return formatTime(getMediaLengthInMillis(context, path));
    }
}
