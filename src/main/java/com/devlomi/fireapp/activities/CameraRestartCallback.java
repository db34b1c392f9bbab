package com.devlomi.fireapp.activities;

class CameraRestartCallback implements com.cjt2325.cameralibrary.listener.ClickListener {

    final CameraActivity activity;

    CameraRestartCallback(CameraActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick() {
        // Behaves as a right button click.
        activity.onRightButtonClick();


    }
}
