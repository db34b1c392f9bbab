/*
 * Click listener that forwards a tap to CallingActivity.answerCall and keeps no state of its own.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

class CallingAnswerClickListener implements View.OnClickListener {
    final CallingActivity activity;

    CallingAnswerClickListener(CallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.answerCall();
    }
}
