// Stand-in for the JCameraView camera library (not served): a camera step's end.
package com.cjt2325.cameralibrary.listener;

public interface ResultListener {
    void callback();
}
