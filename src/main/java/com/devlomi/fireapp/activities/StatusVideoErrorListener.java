/*
 * Tells the user that a status video could not be played.
 */
package com.devlomi.fireapp.activities;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.ayt.totokia.R;

class StatusVideoErrorListener implements MediaPlayer.OnErrorListener {
    final ViewStatusActivity activity;

    StatusVideoErrorListener(ViewStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(activity, R.string.error_playing_this, Toast.LENGTH_SHORT).show();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
