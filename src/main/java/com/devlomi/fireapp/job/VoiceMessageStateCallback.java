package com.devlomi.fireapp.job;

import com.devlomi.fireapp.utils.MessageSender;
import com.devlomi.fireapp.utils.UserSession;

/**
 * The played state of a voice message reached the server: its job record goes.
 */
class VoiceMessageStateCallback implements UserSession.ResultCallback {
    final NetworkJobService service;
    final String messageId;
    final String myUid;

    VoiceMessageStateCallback(NetworkJobService service, String messageId, String myUid) {
        this.service = service;
        this.messageId = messageId;
        this.myUid = myUid;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            MessageSender.getInstance().deleteJobId(messageId, true);
        }
    }
}
