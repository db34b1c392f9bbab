/*
 * Tells whether a file with the given name sits directly in the app's fonts assets folder; an
 * error while listing the folder counts as absent.
 */
package com.devlomi.fireapp.utils;

import java.io.IOException;
import java.util.Arrays;

public class FontAssets {
    public static boolean fontExists(String fileName) {
        try {
            return Arrays.asList(MyApp.getContext().getResources().getAssets().list("fonts")).contains(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
