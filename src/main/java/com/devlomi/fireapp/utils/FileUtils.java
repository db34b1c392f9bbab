package com.devlomi.fireapp.utils;

import java.io.File;
import java.io.IOException;

/**
 * Where the app keeps the files it downloads.
 */
public class FileUtils {
    /**
     * A new empty file in the app's cache folder.
     */
    public static File createTempFile() {
        try {
            return File.createTempFile("download", null, MyApp.getAppContext().getCacheDir());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }
}
