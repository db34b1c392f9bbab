/*
 * Creates a crop activity builder preset to a 2000×2000 requested output size with auto-zoom off,
 * for callers to finish configuring.
 */
package com.devlomi.fireapp.utils;

import com.theartofdev.edmodo.cropper.CropImage;

public class ImageCropUtils {
    public static CropImage.ActivityBuilder createCropBuilder() {
        CropImage.ActivityBuilder builder = CropImage.activity();
        builder.setRequestedSize(2000, 2000);
        builder.setAutoZoomEnabled(false);
        return builder;
    }
}
