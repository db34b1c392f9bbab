/*
 * Filters the new-chat user list as the search text changes; submitting the query does nothing
 * more.
 */
package com.devlomi.fireapp.activities;

import android.support.v7.widget.SearchView;

import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.LocalDatabase;

import app.adapters.UserAdapter;

import io.realm.RealmResults;

class NewChatSearchListener implements SearchView.OnQueryTextListener {
    final NewChatActivity newChatActivity;

    NewChatSearchListener(NewChatActivity newChatActivity) {
        this.newChatActivity = newChatActivity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change builds a new adapter. Text that is empty after trimming restores the full
        // list, and anything else is searched untrimmed. For example, "  " shows all users, while
        // " an" searches with " an".
        if (!newText.trim().isEmpty()) {
            RealmResults<User> newUsers = LocalDatabase.getInstance().searchUsers(newText, false);
            newChatActivity.adapter = new UserAdapter(newUsers, true, newChatActivity);
        } else
            newChatActivity.adapter = new UserAdapter(newChatActivity.users, true, newChatActivity);
        newChatActivity.recyclerView.setAdapter(newChatActivity.adapter);
        return false;
    }
}
