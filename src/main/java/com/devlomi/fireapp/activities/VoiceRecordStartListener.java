package com.devlomi.fireapp.activities;

class VoiceRecordStartListener implements com.devlomi.record_view.h_2 {

    final ChatActivity activity;

    VoiceRecordStartListener(ChatActivity activity) {

        this.activity = activity;

    }

    @Override
    public void a() {
        // The recording state is set before the recording is prepared.
        activity.setRecordingState(true);
        activity.prepareRecording();


    }
}
