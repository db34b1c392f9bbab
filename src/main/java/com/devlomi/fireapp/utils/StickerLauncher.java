package com.devlomi.fireapp.utils;

import android.app.Activity;

import com.garralor.imageeditengine.ImageEditor;

public class StickerLauncher {
    /**
     * Both arguments are passed unchanged; the "stickers" call comes before the no-argument call.
     */
    public static void openStickers(Activity inActivity,String inJwt) {
        ImageEditor editor = new ImageEditor(inActivity, inJwt);
        editor.setStickerAssets("stickers");
        editor.open();
    }
}
