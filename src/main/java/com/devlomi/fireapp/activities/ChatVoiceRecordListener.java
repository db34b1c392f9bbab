/*
 * Links the record view's gestures to the chat: each event updates the chat state sent through
 * UserSession and drives the activity's recording and UI methods.
 */
package com.devlomi.fireapp.activities;

import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.UserSession;
import com.devlomi.record_view.OnRecordListener;

class ChatVoiceRecordListener implements OnRecordListener {
    final ChatActivity activity;

    ChatVoiceRecordListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // A cancel passes true with a -1 duration, the same call made for recordings under a
        // second.
        activity.onCancelRecording(true, -1);
        UserSession.updateChatState(activity.chatId, 0, activity.recordFileName, activity.recordFolder);

    }

    @Override
    public void onLessThanSecond() {
        Toast.makeText(activity, R.string.voice_message_is_short_toast, Toast.LENGTH_SHORT).show();
        activity.toggleRecordViews(true);
        UserSession.updateChatState(activity.chatId, 0, activity.recordFileName, activity.recordFolder);

        activity.onCancelRecording(true, -1);
        activity.resetRecordingUi();
    }

    @Override
    public void onFinish(long recordTime) {
        activity.toggleRecordViews(true);
        UserSession.updateChatState(activity.chatId, 0, activity.recordFileName, activity.recordFolder);

        // A completed recording is the only path that passes false together with the real recorded
        // time.
        activity.onCancelRecording(false, recordTime);

        activity.resetRecordingUi();
    }

    @Override
    public void onStart() {
        activity.toggleRecordViews(false);
        // State 2 is sent only here; cancel, too-short and finish all send 0.
        UserSession.updateChatState(activity.chatId, 2, activity.recordFileName, activity.recordFolder);
        activity.stopRecording();
    }
}
