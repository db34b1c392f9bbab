/*
 * Filters the new-call contact list as the search text changes, building a new adapter on each
 * change.
 */
package com.devlomi.fireapp.activities;

import android.support.v7.widget.SearchView;

import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.LocalDatabase;

import app.adapters.CallContactAdapter;

import io.realm.RealmResults;

class NewCallSearchListener implements SearchView.OnQueryTextListener {
    final NewCallActivity newCallActivity;

    NewCallSearchListener(NewCallActivity newCallActivity) {
        this.newCallActivity = newCallActivity;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Text that is only whitespace counts as empty and restores the full user list; any other
        // text is matched through the local database.
        if (!newText.trim().isEmpty()) {
            RealmResults<User> newUsers = LocalDatabase.getInstance().searchUsers(newText, false);
            newCallActivity.adapter = new CallContactAdapter(newUsers, true, newCallActivity);
        } else
            newCallActivity.adapter = new CallContactAdapter(newCallActivity.users, true, newCallActivity);
        // The listener has to be set on every new adapter, because each text change replaces the
        // previous adapter.
        newCallActivity.adapter.setListener(newCallActivity);
        newCallActivity.recyclerView.setAdapter(newCallActivity.adapter);
        return false;
    }
}
