package com.devlomi.fireapp.activities;

import android.view.View;

/**
 * The speaker button turns the speaker on or off.
 */
class SpeakerToggleListener implements View.OnClickListener {
    final CallingActivity activity;

    SpeakerToggleListener(CallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked button itself is handed to the calling screen.
        activity.toggleSpeaker(view);
    }
}
