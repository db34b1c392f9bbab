/*
 * Once the player knows the video's length, the seek bar's maximum is set to it in milliseconds,
 * so the bar's progress and the playback position share one scale.
 */
package app.ui.fragment;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoFragment fragment;

    PreparedListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        fragment.seekBar.setMax(mediaPlayer.getDuration());
    }
}
