/*
 * Click listener that rejects the call through CallingActivity.hangUp, the same method the cancel
 * listener calls.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

class CallingDeclineClickListener implements View.OnClickListener {
    final CallingActivity activity;

    CallingDeclineClickListener(CallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hangUp();
    }
}
