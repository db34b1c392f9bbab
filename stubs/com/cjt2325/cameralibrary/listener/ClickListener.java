// Stand-in for the JCameraView camera library (not served): its left and right buttons.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
