// Stand-in for the JCameraView camera library (not served): a camera that can't be opened, or no
// permission to record sound.
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
