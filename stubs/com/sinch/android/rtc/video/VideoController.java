// Stand-in for Sinch's video controller (see Sinch.java): which camera films.
package com.sinch.android.rtc.video;

public class VideoController {
    private boolean frontCamera = true;

    public void toggleCaptureDevicePosition() {
        // Only flips the flag; Sinch switches the camera itself.
        frontCamera = !frontCamera;
    }
}
