package com.devlomi.fireapp.utils;

import android.app.Activity;

public class StickerLauncher {
    /**
     * Both arguments are passed unchanged; the "stickers" call comes before the no-argument call.
     */
    public static void openStickers(Activity inActivity,String inJwt) {
        com.garralor.imageeditengine.e_2 editor = new com.garralor.imageeditengine.e_2(inActivity, inJwt);
        editor.a("stickers");
        editor.a();
    }
}
