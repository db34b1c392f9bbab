package app.ui.fragment;

import android.widget.SeekBar;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final VideoFragment fragment;

    SeekListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Progress set by ProgressRunnable arrives with fromUser false, so only the user's drags seek
     * the video.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar's maximum is the video's length, so its progress is a position in ms.
        if (fromUser) fragment.videoView.seekTo(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
