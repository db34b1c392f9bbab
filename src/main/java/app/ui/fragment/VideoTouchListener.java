package app.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {
    final VideoFragment fragment;

    VideoTouchListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A touch on the playing video brings back hidden controls, or hides shown ones.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (fragment.controlsHidden) {
                fragment.showControls();
                // Once shown, the controls hide again after a delay.
                fragment.scheduleHide();
            } else {
                fragment.hideControls();
            }
        }
        // Consumes every touch, so views below never receive it.
        return true;
    }
}
