package com.devlomi.fireapp.activities;

class CameraCloseCallback implements com.cjt2325.cameralibrary.listener.ClickListener {

    final CameraActivity activity;

    CameraCloseCallback(CameraActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick() {
        // Closes the camera screen with no result set.
        activity.finish();
    }
}
