package com.devlomi.fireapp.utils;

import com.google.firebase.storage.FirebaseStorage;

import java.io.File;

/**
 * Fetches a status's file from storage into this device's copy, then hands its path on (null when
 * the fetch failed); the status keeps the path.
 */
public class VideoUrlResolver {
    public interface Callback {
        void onUrlReady(String url);
    }

    public static void download(final String statusId, String url, final File file, final Callback callback) {
        // The folder is created first, since the download writes straight into file.
        file.getParentFile().mkdirs();
        // StatusFileListener records the path and calls back whether or not the fetch succeeded.
        FirebaseStorage.getInstance().getReferenceFromUrl(url).getFile(file)
                .addOnCompleteListener(new StatusFileListener(statusId, file, callback));
    }
}
