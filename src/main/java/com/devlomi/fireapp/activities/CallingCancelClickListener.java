/*
 * Click listener that ends the call through CallingActivity.hangUp, the same method the decline
 * listener calls.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

class CallingCancelClickListener implements View.OnClickListener {
    final CallingActivity activity;

    CallingCancelClickListener(CallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hangUp();
    }
}
