package com.devlomi.fireapp.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Pictures as bytes.
 */
public class BitmapUtils {
    /** The bytes of the picture file at path. */
    public static byte[] getImageData(String path) throws IOException {
        // Reads the whole file into memory; a missing file throws IOException.
        return Files.readAllBytes(Paths.get(path));
    }

    /** Stores a picture as a JPEG file. */
    public static void saveBitmap(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 on the 0–100 scale. A write failure is printed and not passed on.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
