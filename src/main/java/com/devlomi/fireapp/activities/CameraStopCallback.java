/*
 * When the camera library invokes this result callback, stops the activity's mediaPlayer; nothing
 * else happens.
 */
package com.devlomi.fireapp.activities;

import com.cjt2325.cameralibrary.listener.ResultListener;

class CameraStopCallback implements ResultListener {

    final CameraActivity activity;

    CameraStopCallback(CameraActivity activity) {

        this.activity = activity;

    }

    @Override
    public void callback() {
        activity.mediaPlayer.stop();


    }
}
