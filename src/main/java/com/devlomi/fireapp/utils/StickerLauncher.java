/*
 * Opens the image editor on the given image path, with sticker assets set to "stickers".
 */
package com.devlomi.fireapp.utils;

import android.app.Activity;

import com.garralor.imageeditengine.ImageEditor;

public class StickerLauncher {
    public static void openStickers(Activity activity,String imagePath) {
        ImageEditor editor = new ImageEditor(activity, imagePath);
        editor.setStickerAssets("stickers");
        editor.open();
    }
}
