package com.devlomi.fireapp.activities;

/**
 * Hides the call's controls a moment after a tap showed them.
 */
class CallControlsHideRunnable implements Runnable {
    final CallingActivity activity;

    CallControlsHideRunnable(CallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the main looper three seconds after the last call to scheduleHideControls, since
        // each call drops the earlier pending hide.
        activity.hideControls(activity.controlsLayout);
    }
}
