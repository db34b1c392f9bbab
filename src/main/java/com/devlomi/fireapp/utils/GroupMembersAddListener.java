/*
 * Adds each listed user to the chat through LocalDatabase.addMember once a remote task completes
 * successfully, then reports the outcome to the callback if one was given.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.User;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

final class GroupMembersAddListener implements OnCompleteListener<Void> {
    /**
     * Raw list: onComplete casts each element to User, so any non-User element throws
     * ClassCastException there.
     */
    final ArrayList users;
    final String chatId;
    final GroupUtils.BooleanResultCallback callback;

    GroupMembersAddListener(ArrayList users, String chatId, GroupUtils.BooleanResultCallback callback) {
        this.users = users;
        this.chatId = chatId;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            for (Object user : users) {
                LocalDatabase.getInstance().addMember(chatId, (User) user);
            }
        }
        if (callback != null) {
            callback.onResult(task.isSuccessful());
        }
    }
}
