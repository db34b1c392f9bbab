package com.devlomi.fireapp.activities;

import android.view.View;

//Called when mute button pressed (to unMute or mute)
class MuteToggleListener implements View.OnClickListener {

    /**
     * Calling screen whose isMuted and muted flags and button image this listener keeps in sync.
     */
    final CallingActivity activity;

    MuteToggleListener(CallingActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        // Clicks before the call service is bound are ignored, leaving isMuted unchanged.
        if (activity.callService != null) {
            boolean muted;
            if (activity.isMuted) {
                muted = false;
                activity.setCallBtnSource(view, false);
                activity.callService.getAudioController().unmute();

            } else {
                muted = true;

                activity.setCallBtnSource(view, true);
                activity.callService.getAudioController().mute();

            }
            // The flag is written only after the audio controller has been switched.
            activity.isMuted = muted;
            activity.muted = muted;
        }

    }
}
