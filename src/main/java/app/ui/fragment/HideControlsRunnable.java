/*
 * Posted with a delay by the video page to hide its controls; it does nothing when the video is
 * not playing or the controls are already hidden.
 */
package app.ui.fragment;

class HideControlsRunnable implements Runnable {
    final VideoFragment fragment;

    HideControlsRunnable(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Controls hide only over a playing video.
        if (fragment.videoView.isPlaying() && !fragment.controlsHidden) fragment.hideControls();
    }
}
