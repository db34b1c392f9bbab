/*
 * Handles the camera library's error reports for CameraActivity: a camera failure ends the
 * activity, while a missing audio permission only shows a toast.
 */
package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ayt.totokia.R;
import com.cjt2325.cameralibrary.listener.ErrorListener;

class CameraErrorCallback implements ErrorListener {

    final CameraActivity activity;

    CameraErrorCallback(CameraActivity activity) {

        this.activity = activity;

    }

    //camera error
    @Override
    public void onError() {
        Log.i("CJT", "camera error");
        Intent intent = new Intent();
        // Result code 103 comes with an empty intent that carries no EXTRA_PATH, so the caller
        // gets no file.
        activity.setResult(103, intent);
        activity.finish();


    }

    //audio permission error
    @Override
    public void AudioPermissionError() {
        // The activity stays open here, unlike in onError.
        Toast.makeText(activity, R.string.audio_permission_error, Toast.LENGTH_SHORT).show();
    }
}
