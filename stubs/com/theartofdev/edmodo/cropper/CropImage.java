// Stand-in for Android-Image-Cropper (not served): the crop request's builder with the options the
// app sets; the picture comes back uncropped.
package com.theartofdev.edmodo.cropper;

public final class CropImage {
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static final class ActivityBuilder {
        int requestedWidth;
        int requestedHeight;
        boolean autoZoom = true;

        public ActivityBuilder setRequestedSize(int width, int height) {
            requestedWidth = width;
            requestedHeight = height;
            return this;
        }

        public ActivityBuilder setAutoZoomEnabled(boolean enabled) {
            autoZoom = enabled;
            return this;
        }
    }
}
