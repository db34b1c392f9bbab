/*
 * Click listener that skips the story progress past the segment at the activity's current index.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

class StatusNextClickListener implements View.OnClickListener {
    final ViewStatusActivity activity;

    StatusNextClickListener(ViewStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.storiesProgressView.skip(activity.currentIndex);
    }
}
