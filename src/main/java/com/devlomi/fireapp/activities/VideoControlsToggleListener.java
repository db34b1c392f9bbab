/*
 * Toggles the calling screen's controls between visible and gone when the video area is tapped.
 * The tap takes effect only when the call service is bound, a call exists for callId, that call is
 * ESTABLISHED and video was offered; otherwise nothing changes. The visibility of controlsLayout
 * decides the direction, and the other five views follow it.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallDetails;
import com.sinch.android.rtc.calling.CallState;

//when user pressed on the call video
class VideoControlsToggleListener implements View.OnClickListener {

    final CallingActivity activity;

    VideoControlsToggleListener(CallingActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        //check if service ready
        if (activity.callService == null) {

        } else {
            // The lookup can yield null, which the next check turns into a no-op.
            Call call = activity.callService.getCall(activity.callId);
            //check if there is a call with this callid
            if (call == null) {

            } else {
                CallState callState = call.getState();
                //check if call is established
                if (callState != CallState.ESTABLISHED) {

                } else {
                    // Audio-only calls stop here, so tapping during them leaves the controls
                    // alone.
                    CallDetails details = call.getDetails();
                    //If the call is VideoCAll
                    if (details.isVideoOffered()) {
                        //if all object is visible
                        if (activity.controlsLayout.getVisibility() == View.VISIBLE) {
                            //hide all
                            activity.switchCameraButton.setVisibility(View.GONE);
                            // Only controlsLayout was tested, so if it is gone while other buttons
                            // are visible, the next tap shows all six views.
                            activity.muteButton.setVisibility(View.GONE);
                            activity.controlsLayout.setVisibility(View.GONE);
                            activity.speakerButton.setVisibility(View.GONE);
                            activity.endCallButton.setVisibility(View.GONE);
                            activity.callInfoLayout.setVisibility(View.GONE);

                        } else {
                            //show all
                            activity.switchCameraButton.setVisibility(View.VISIBLE);
                            activity.muteButton.setVisibility(View.VISIBLE);
                            activity.controlsLayout.setVisibility(View.VISIBLE);
                            activity.speakerButton.setVisibility(View.VISIBLE);
                            activity.endCallButton.setVisibility(View.VISIBLE);
                            activity.callInfoLayout.setVisibility(View.VISIBLE);

                        }
                    }

                }
            }

        }

    }
}
