/*
 * Handles the play button of a video page by checking the player's state against the path this
 * listener was built with.
 */
package app.ui.fragment;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final VideoFragment fragment;
    final String path;

    PlayClickListener(VideoFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        // Pauses a playing video, resumes a paused one, or starts this path afresh.
        if (fragment.videoView.isPlaying()) {
            fragment.pauseVideo();
        } else if (fragment.currentPath.equals(path)) {
            fragment.playVideo();
            fragment.startProgressUpdates();
        } else {
            fragment.startVideo(path);
        }
    }
}
