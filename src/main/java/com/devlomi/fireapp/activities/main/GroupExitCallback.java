/*
 * Result handler for leaving one group. It marks the chat's group as exited in the local database
 * and creates a group event, built from the stored user phone, for the chat's user.
 */
package com.devlomi.fireapp.activities.main;

import com.devlomi.fireapp.model.realms.Chat;
import com.devlomi.fireapp.model.realms.GroupEvent;
import com.devlomi.fireapp.utils.GroupManager;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.PreferenceStore;

final class GroupExitCallback implements GroupManager.BooleanCallback {
    final Chat chat;

    GroupExitCallback(Chat chat) {
        this.chat = chat;
    }

    @Override
    public final void onResult(boolean isSuccessful) {
        // Both steps run on every result, true or false alike.
        LocalDatabase.getInstance().exitGroup(chat.getChatId());
        new GroupEvent(PreferenceStore.getUserPhone(), 4, null).createGroupEvent(
                chat.getUser(), null);
    }
}
