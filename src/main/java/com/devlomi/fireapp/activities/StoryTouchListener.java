package com.devlomi.fireapp.activities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holding a side of the status pauses it; letting go resumes it, and a long hold is not a tap.
 */
class StoryTouchListener implements View.OnTouchListener {
    final ViewStatusActivity activity;

    StoryTouchListener(ViewStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Down returns false, so the touch goes on to the view's other handlers.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.pauseStory();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A true result consumes the release, so a long hold is not also handled as a tap.
            return activity.resumeStory();
        }
        return false;
    }
}
