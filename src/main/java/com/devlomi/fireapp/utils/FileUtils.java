package com.devlomi.fireapp.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Where the app keeps the files it downloads.
 */
public class FileUtils {
    /**
     * A new empty file in the app's cache folder.
     */
    public static File createTempFile() {
        try {
            // A null suffix gives ".tmp". Each call gets a new, uniquely named file that already
            // exists when returned.
            return File.createTempFile("download", null, MyApp.getAppContext().getCacheDir());
        } catch (IOException e) {
            // This turns the checked failure into an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /** Copies what a picked content URI holds into the file. */
    public static void copyUri(Context context, Uri uri, File file) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // REPLACE_EXISTING is needed because the target, such as one from createTempFile, may
            // already exist. The stream is closed by the try either way.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** The folder of a message type's files, e.g. files/media/2 for photos. */
    private static File folder(String kind, int type) {
        File folder = new File(MyApp.getAppContext().getFilesDir(), kind + "/" + type);
        // The result is ignored; a folder that already exists is fine.
        folder.mkdirs();
        return folder;
    }

    /** A new file for a message of this type, named by time, with the type's usual extension. */
    public static File createMediaFile(int type) {
        String extension;
        switch (type) {
            case 2:
            case 4:
                extension = "jpg";
                break;
            case 5:
            case 6:
                extension = "mp4";
                break;
            case 11:
            case 12:
                extension = "m4a";
                break;
            default:
                // Other types get a bare name, e.g. "MSG-1234" with no dot.
                extension = "";
        }
        return createMediaFile(type, extension);
    }

    public static File createMediaFile(int type, String extension) {
        // For example, "MSG-1234.jpg". Two files of one type made in the same millisecond get the
        // same name.
        String name = "MSG-" + System.currentTimeMillis() + (extension.isEmpty() ? "" : "." + extension);
        return new File(folder("media", type), name);
    }

    public static File getMediaFile(int type, String name) {
        return new File(folder("media", type), name);
    }

    /** Where a status's image (1) or video (2) is kept on this device. */
    public static File getStatusFile(String statusId, int type) {
        // Every type but 2 gets ".jpg".
        return new File(folder("statuses", type), statusId + (type == 2 ? ".mp4" : ".jpg"));
    }

    public static File getThumbFile(int type, String name) {
        return new File(folder("thumbs", type), name);
    }

    /** A new file for a picture taken here: 4 in the cache, else among the photos (2). */
    public static File generateFile(int type) {
        if (type == 4) {
            // Type 4 goes to the cache, not the media folder, and keeps an "IMG-" name.
            return new File(MyApp.getAppContext().getCacheDir(), "IMG-" + System.currentTimeMillis() + ".jpg");
        }
        return createMediaFile(type);
    }
}
