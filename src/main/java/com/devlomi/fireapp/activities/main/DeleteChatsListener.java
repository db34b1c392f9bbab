/*
 * Dialog click handler that deletes every chat the main activity has selected from the local
 * database and then clears the selection.
 */
package com.devlomi.fireapp.activities.main;

import android.content.DialogInterface;

import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.utils.LocalDatabase;

import java.util.List;

final class DeleteChatsListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DeleteChatsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List<Chat> selectedChats = activity.getSelectedChats();
        // A null list skips both the deletes and clearSelection, so the selection mode stays as it
        // was.
        if (selectedChats != null) {
            for (Chat chat : selectedChats) {
                LocalDatabase.getInstance().deleteChat(chat.getChatId());
            }
            activity.clearSelection();
        }
    }
}
