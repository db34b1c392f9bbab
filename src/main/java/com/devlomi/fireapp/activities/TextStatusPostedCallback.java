package com.devlomi.fireapp.activities;

import android.app.Activity;

import com.devlomi.fireapp.utils.MediaFileUtils;

/**
 * A posted text status closes its screen.
 */
class TextStatusPostedCallback implements MediaFileUtils.Callback {
    final TextStatusActivity activity;

    TextStatusPostedCallback(TextStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean result) {
        // A failed post leaves the screen open with the text as typed.
        if (result) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
