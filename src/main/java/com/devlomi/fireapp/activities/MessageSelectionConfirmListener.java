package com.devlomi.fireapp.activities;

import app.core.data.model.types.MessageTypeUtils;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.FileCopier;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.views.dialogs.MessageActionDialog;

import java.util.List;

//Called when a user sure about Deleting messages (for him/her or everyone)
class MessageSelectionConfirmListener implements MessageActionDialog.OnConfirmListener {

    /**
     * Chat screen whose selection is cleared once the deletes have been issued.
     */
    final ChatActivity activity;
    /**
     * Raw list; every element must be a Message or the cast in the loop fails.
     */
    final List messages;

    MessageSelectionConfirmListener(ChatActivity activity, List messages) {

        this.activity = activity;
        this.messages = messages;


    }

    @Override
    public void onConfirmed(boolean shouldDeleteForEveryone) {

        // Deletes the local file only when the file status is 1, then always deletes the message
        // record.
        for (Message message : (List<Message>) messages) {
            //delete the file from the device's storage when the file status is 1
            if (message.getDownloadUploadStat() == 1) {

                if (MessageTypeUtils.isMediaType(message.getType())) {
                    FileCopier.deleteFile(message.getLocalPath());
                } else {
                    FileCopier.deleteFile(message.getLocalPath());

                }
            }
            //Tell [LocalDatabase] to delete this message
            LocalDatabase.getInstance().deleteMessage(message.getMessageId(), message.getLocalPath(), shouldDeleteForEveryone);

        }
        // Runs even when the list is empty.
        activity.chatAdapter.clearSelection();
        activity.updateActionMode();


    }
}
