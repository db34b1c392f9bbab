/*
 * Once the status video is prepared, hides the placeholder image and spinner, then starts the
 * story timer and playback together so the segment timer matches the video.
 */
package com.devlomi.fireapp.activities;

import android.media.MediaPlayer;
import android.view.View;

class StatusVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final ViewStatusActivity activity;

    StatusVideoPreparedListener(ViewStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.statusImage.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.GONE);
        activity.storiesProgressView.start(activity.currentIndex);
        activity.videoView.start();
    }
}
