/*
 * Passes a click reported by the camera library on to CameraActivity.onRightButtonClick, with no
 * handling of its own.
 */
package com.devlomi.fireapp.activities;

import com.cjt2325.cameralibrary.listener.ClickListener;

class CameraRestartCallback implements ClickListener {

    final CameraActivity activity;

    CameraRestartCallback(CameraActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick() {
        activity.onRightButtonClick();


    }
}
