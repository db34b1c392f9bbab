package com.devlomi.fireapp.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Pictures as bytes.
 */
public class BitmapUtils {
    /** The bytes of the picture file at path. */
    public static byte[] getImageData(String path) throws IOException {
        return Files.readAllBytes(Paths.get(path));
    }

    /** Stores a picture as a JPEG file. */
    public static void saveBitmap(android.graphics.Bitmap bitmap, java.io.File file) {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
