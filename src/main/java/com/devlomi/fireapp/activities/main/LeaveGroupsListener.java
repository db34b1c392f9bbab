/*
 * Dialog click handler that sends a leave request for each selected chat, each with its own
 * GroupExitCallback bound to that chat. It then clears the selection without waiting for any
 * result.
 */
package com.devlomi.fireapp.activities.main;

import android.content.DialogInterface;

import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.utils.GroupManager;
import com.devlomi.fireapp.utils.UserSession;

import java.util.List;

final class LeaveGroupsListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LeaveGroupsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List<Chat> selectedChats = activity.getSelectedChats();
        // With a null list, no request is sent and the selection is kept.
        if (selectedChats != null) {
            for (Chat chat : selectedChats) {
                GroupManager.leaveGroup(
                        chat.getChatId(),
                        UserSession.currentUid(),
                        new GroupExitCallback(chat)
                );
            }
            activity.clearSelection();
        }
    }
}
