package com.devlomi.fireapp.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies and deletes the app's media files.
 */
public class FileCopier {
    public static void copy(File source, File destination) throws IOException {
        // An existing destination is overwritten rather than failing the copy.
        Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void copy(String sourcePath, File destination) throws IOException {
        copy(new File(sourcePath), destination);
    }

    /** Deletes the file at path, if there is one. */
    public static void deleteFile(String path) {
        if (path != null) {
            // The result of delete is ignored, so a missing file or a failed delete goes
            // unreported.
            new File(path).delete();
        }
    }
}
