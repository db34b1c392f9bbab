package app.ui.fragment;

import android.media.MediaPlayer;

import com.ayt.totokia.R;

/**
 * Stops the progress updates first, so ProgressRunnable cannot move the bar after it has been
 * reset.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoFragment fragment;

    CompletionListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // At the end the controls come back and the next play starts from the beginning.
        fragment.progressHandler.removeCallbacks(fragment.progressRunnable);
        fragment.playButton.setImageResource(R.drawable.ic_play_arrow);
        fragment.seekBar.setProgress(0);
        fragment.showControls();
    }
}
