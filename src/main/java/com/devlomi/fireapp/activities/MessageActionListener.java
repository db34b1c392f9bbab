/*
 * Applies the action picked in the message action dialog to the selected messages of ChatActivity.
 * Action 0 deletes each message locally, deletes its file too when the download/upload status is
 * 1, and passes the remote-deletion flag to LocalDatabase. Action 2 queues one MessageActionTask
 * per message through UserSession.runAsync. Both actions then clear the adapter selection and
 * refresh the action mode.
 */
package com.devlomi.fireapp.activities;

import app.core.data.model.types.MessageTypeUtils;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.FileCopier;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;
import com.devlomi.fireapp.views.dialogs.MessageActionDialog;

import java.util.List;

//Called when a Message Action is chosen
class MessageActionListener implements MessageActionDialog.OnActionChosenListener {

    final ChatActivity activity;
    /**
     * Raw list of the selected messages; it is cast to List<Message> when iterated, so an element
     * of another type fails with a ClassCastException.
     */
    final List messages;

    MessageActionListener(ChatActivity activity, List messages) {

        this.activity = activity;
        this.messages = messages;


    }

    @Override
    public void onMessagesActionChosen(int action, boolean shouldDeleteFromFirebase) {
        switch (action) {
            case 0: {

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
                    LocalDatabase.getInstance().deleteMessage(message.getMessageId(), message.getLocalPath(), shouldDeleteFromFirebase);

                }

                break;

            }


            case 2: {

                for (Message message : (List<Message>) messages) {
                    UserSession.runAsync(new MessageActionTask(this, message));

                }
                break;

            }

            default:
                //other actions leave the selection as it is
                return;

        }
        // Reached only after action 0 or action 2.
        activity.chatAdapter.clearSelection();
        activity.updateActionMode();

    }
}
