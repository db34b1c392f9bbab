// Stand-in for the image-edit engine with stickers (not served): opening it hands the picture back
// unedited, as the editor's result.
package com.garralor.imageeditengine;

import android.app.Activity;
import android.content.Intent;

public class ImageEditor {
    private final Activity activity;
    private final String imagePath;
    private String stickerAssets;

    public ImageEditor(Activity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    public ImageEditor setStickerAssets(String folder) {
        stickerAssets = folder;
        return this;
    }

    public void open() {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("imagePath", imagePath));
    }
}
