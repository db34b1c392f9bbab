/*
 * Turns camera results into an activity result for CameraActivity's caller: a photo is saved to a
 * new file and its path returned, a recorded video's path is returned as given, and the activity
 * then finishes.
 */
package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.graphics.Bitmap;

import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.devlomi.fireapp.utils.BitmapUtils;
import com.devlomi.fireapp.utils.FileUtils;

import java.io.File;

class CameraCaptureCallback implements JCameraListener {

    final CameraActivity activity;

    CameraCaptureCallback(CameraActivity activity) {

        this.activity = activity;

    }

    //picture taken
    @Override
    public void captureSuccess(Bitmap bitmap) {
        // Where the file is generated depends on saveInCache; the bitmap is written before the
        // path is read, so the path handed back points at the saved image.
        File file = FileUtils.generateFile(activity.saveInCache ? 4 : 2);
        BitmapUtils.saveBitmap(bitmap, file);
        String path = file.getPath();
        Intent intent = new Intent();
        intent.putExtra(CameraActivity.EXTRA_PATH, path);
        // RESULT_PHOTO marks a photo, RESULT_VIDEO a video; both pass the path as EXTRA_PATH.
        activity.setResult(CameraActivity.RESULT_PHOTO, intent);
        activity.finish();


    }

    //video recorded
    @Override
    public void recordSuccess(String path, Bitmap bitmap) {

        // The bitmap passed along with the video is not used; only the path goes back.
        Intent intent = new Intent();
        intent.putExtra(CameraActivity.EXTRA_PATH, path);
        activity.setResult(CameraActivity.RESULT_VIDEO, intent);
        activity.finish();
    }
}
