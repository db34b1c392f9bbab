/*
 * When the new-chat search closes, restores an adapter over the full user list. Returning false
 * keeps the SearchView's own close handling.
 */
package com.devlomi.fireapp.activities;

import android.support.v7.widget.SearchView;

import app.adapters.UserAdapter;

class NewChatSearchCloseListener implements SearchView.OnCloseListener {
    final NewChatActivity newChatActivity;

    NewChatSearchCloseListener(NewChatActivity newChatActivity) {
        this.newChatActivity = newChatActivity;
    }

    @Override
    public boolean onClose() {
        newChatActivity.adapter = new UserAdapter(newChatActivity.users, true, newChatActivity);
        newChatActivity.recyclerView.setAdapter(newChatActivity.adapter);
        return false;
    }
}
