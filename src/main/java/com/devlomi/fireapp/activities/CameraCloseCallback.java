/*
 * Finishes CameraActivity when the camera library reports a click on the control this listener is
 * attached to.
 */
package com.devlomi.fireapp.activities;

import com.cjt2325.cameralibrary.listener.ClickListener;

class CameraCloseCallback implements ClickListener {

    final CameraActivity activity;

    CameraCloseCallback(CameraActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
