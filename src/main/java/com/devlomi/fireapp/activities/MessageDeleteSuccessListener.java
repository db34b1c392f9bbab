package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.MediaFileUtils;
import com.devlomi.fireapp.utils.MessageSender;

import com.google.android.gms.tasks.OnSuccessListener;

class MessageDeleteSuccessListener implements OnSuccessListener<Void> {
    final MessageDeleteTimeCallback callback;

    MessageDeleteSuccessListener(MessageDeleteTimeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(Void aVoid) {
        //stop a running transfer of this message's file
        if (callback.message.getState() == 1) {
            // The message type picks upload or download cancel. This runs only after the remote
            // delete succeeded.
            if (c.c.a.f.a.c_2.g(callback.message.getType())) {
                MediaFileUtils.cancelUpload(callback.message.getId());

            } else
                MediaFileUtils.cancelDownload(callback.message.getId());
        }


        // Runs for every state, after any transfer cancel.
        MessageSender.getInstance().deleteMessage(callback.message.getId());
    }
}
