package com.devlomi.fireapp.activities;

import android.view.View;

//Shows or hides the call controls when clicked
class CallControlClickListener implements View.OnClickListener {

    /**
     * Calling screen holding the controls state.
     */
    final CallingActivity activity;

    CallControlClickListener(CallingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        //if the call service is not ready do nothing
        if (activity.callService == null) {

        } else {
            // Controls shown by a tap are scheduled to hide again; hiding cancels nothing.
            if (!activity.controlsShown) {
                activity.showControls(view);

                activity.scheduleHideControls();


            } else {
                //Hide Controls

                activity.hideControls(view);
            }

        }

    }
}
