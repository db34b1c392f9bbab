/*
 * Flips the capture device position of the call's video controller on CallingActivity.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

//called when camera switch pressed to flip between cameras
class CameraSwitchListener implements View.OnClickListener {

    final CallingActivity activity;

    CameraSwitchListener(CallingActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        // Before the call service is bound, callService is null and the click is ignored.
        if (activity.callService != null) {
            activity.callService.getVideoController().toggleCaptureDevicePosition();


        }

    }
}
