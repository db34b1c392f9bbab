package com.devlomi.fireapp.activities;

class CameraRestartCallback implements com.cjt2325.cameralibrary.a.b_2 {

    final CameraActivity activity;

    CameraRestartCallback(CameraActivity activity) {

        this.activity = activity;

    }

    @Override
    public void i() {
        // Behaves as a right button click.
        activity.onRightButtonClick();


    }
}
