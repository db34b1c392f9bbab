// Stand-in for Sinch's call details (see com.sinch.android.rtc.Sinch).
package com.sinch.android.rtc.calling;

public class CallDetails {
    final boolean video;
    long establishedAt;
    long endedAt;

    CallDetails(boolean video) {
        this.video = video;
    }

    public boolean isVideoOffered() {
        return video;
    }

    /** Seconds between answer and end; 0 for a call never answered. */
    public int getDuration() {
        if (establishedAt == 0) return 0;
        long end = endedAt == 0 ? System.currentTimeMillis() : endedAt;
        return (int) ((end - establishedAt) / 1000);
    }
}
