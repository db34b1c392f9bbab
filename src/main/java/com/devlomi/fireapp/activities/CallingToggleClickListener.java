/*
 * Toggles mute on the active call, reading the activity's muted flag to pick mute or unmute.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

class CallingToggleClickListener implements View.OnClickListener {
    final CallingActivity activity;

    CallingToggleClickListener(CallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Taps made before a call object exists are ignored.
        if (activity.call != null) {
            if (activity.muted) {
                activity.unmute();
            } else {
                activity.mute();
            }
        }
    }
}
