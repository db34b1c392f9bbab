package com.devlomi.fireapp.utils;

public class ImageCropUtils {
    public static com.theartofdev.edmodo.cropper.e_2.a_2 createCropBuilder() {
        com.theartofdev.edmodo.cropper.e_2.a_2 builder = com.theartofdev.edmodo.cropper.e_2.a();
        // Limits the cropped output to 2000 by 2000.
        builder.a(2000, 2000);
        builder.a(false);
        return builder;
    }
}
