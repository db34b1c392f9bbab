/*
 * Runs after the server accepts a message deletion: it stops any transfer of that message's file,
 * then removes the message from the local database.
 */
package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.MediaFileUtils;
import com.devlomi.fireapp.utils.LocalDatabase;

import com.google.android.gms.tasks.OnSuccessListener;

class MessageDeleteSuccessListener implements OnSuccessListener<Void> {
    final MessageDeleteTimeCallback callback;

    MessageDeleteSuccessListener(MessageDeleteTimeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Void aVoid) {
        //stop a running transfer of this message's file
        if (callback.message.getDownloadUploadStat() == 1) {
            if (callback.message.isSentType()) {
                MediaFileUtils.cancelUpload(callback.message.getMessageId());

            } else
                MediaFileUtils.cancelDownload(callback.message.getMessageId());
        }


        LocalDatabase.getInstance().deleteMessage(callback.message.getMessageId());
    }
}
