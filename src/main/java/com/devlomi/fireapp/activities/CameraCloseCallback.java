package com.devlomi.fireapp.activities;

class CameraCloseCallback implements com.cjt2325.cameralibrary.a.b_2 {

    final CameraActivity activity;

    CameraCloseCallback(CameraActivity activity) {

        this.activity = activity;

    }

    @Override
    public void i() {
        // Closes the camera screen with no result set.
        activity.finish();
    }
}
