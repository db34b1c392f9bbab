/*
 * Keeps the video page's seek bar, time label and progress fraction in step with playback, one
 * step each time it runs.
 */
package app.ui.fragment;

import com.devlomi.fireapp.utils.MediaUtils;

class ProgressRunnable implements Runnable {
    final VideoFragment fragment;

    ProgressRunnable(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // While the video plays, the bar and the elapsed time follow it every 100 ms.
        if (fragment.videoView.isPlaying()) {
            int position = fragment.videoView.getCurrentPosition();
            fragment.seekBar.setProgress(position);
            fragment.currentTimeText.setText(MediaUtils.formatTime(position));
            int duration = fragment.videoView.getDuration();
            // Guarded against a zero or unknown duration; for example, 2500 ms of 10000 ms gives
            // 0.25.
            fragment.progressFraction = duration > 0 ? position / (float) duration : 0f;
            // It posts itself again only while the video plays, so the loop ends by itself once
            // playback stops.
            fragment.progressHandler.postDelayed(this, 100);
        }
    }
}
