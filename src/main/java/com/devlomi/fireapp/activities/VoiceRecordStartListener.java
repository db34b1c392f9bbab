/*
 * When the record view starts recording, flags ChatActivity as recording and then asks it to
 * prepare the recording.
 */
package com.devlomi.fireapp.activities;

import com.devlomi.record_view.OnRecordStartListener;

class VoiceRecordStartListener implements OnRecordStartListener {

    final ChatActivity activity;

    VoiceRecordStartListener(ChatActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onRecordStart() {
        activity.setRecordingState(true);
        activity.prepareRecording();


    }
}
