package com.devlomi.fireapp.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ayt.totokia.R;
import com.cjt2325.cameralibrary.JCameraView;

/**
 * Takes a photo or a video: its result is 101 (photo) or 102 (video) with the file's path as the
 * "path_result" extra, 103 when the camera failed. With the "save_in_cache" extra the photo is kept
 * as a cache file.
 */
public class CameraActivity extends AppCompatActivity {
    /**
     * Result codes a caller compares against; 103, the error result, is not declared here.
     */
    public static final int RESULT_PHOTO = 101, RESULT_VIDEO = 102;
    public static final String EXTRA_PATH = "path_result";
    boolean saveInCache;
    /** The screen's player, stopped by CameraStopCallback; nothing here plays one. */
    MediaPlayer mediaPlayer;
    private JCameraView cameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // False when the caller does not pass the extra.
        saveInCache = getIntent().getBooleanExtra("save_in_cache", false);
        cameraView = findViewById(R.id.camera_view);
        // The capture callback is what delivers the 101 or 102 result with the file's path.
        cameraView.setJCameraLisenter(new CameraCaptureCallback(this));
        cameraView.setLeftClickListener(new CameraCloseCallback(this));
        cameraView.setRightClickListener(new CameraRestartCallback(this));
        cameraView.setErrorLisenter(new CameraErrorCallback(this));
    }

    /** The right button: the camera starts again, as after switching it. */
    void onRightButtonClick() {
        // recreate keeps the same intent, so save_in_cache still holds for the new camera.
        recreate();
    }
}
