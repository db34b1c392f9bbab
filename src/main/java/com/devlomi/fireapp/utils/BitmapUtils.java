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
}
