/*
 * Click listener that steps the story progress back from the segment at the activity's current
 * index.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

class StatusPreviousClickListener implements View.OnClickListener {
    final ViewStatusActivity activity;

    StatusPreviousClickListener(ViewStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.storiesProgressView.reverse(activity.currentIndex);
    }
}
