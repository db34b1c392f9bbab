/*
 * On delete confirmation, deletes the current chat's messages from the local database, with a
 * progress dialog shown around the call.
 */
package com.devlomi.fireapp.activities;

import android.app.ProgressDialog;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.views.dialogs.DeleteDialog;

class MessageDeleteConfirmListener implements DeleteDialog.OnConfirmListener {
    final ChatActivity activity;

    MessageDeleteConfirmListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(final boolean deleteMediaFile) {
        ProgressDialog mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage(activity.getResources().getString(R.string.deleting));
        mProgressDialog.show();

        // Whether media files are removed too comes straight from the choice made in the dialog.
        LocalDatabase.getInstance().deleteChatMessages(activity.chatId, deleteMediaFile);
        mProgressDialog.dismiss();
    }
}
