/*
 * When the call search box closes, leaves search mode and rebuilds the contact adapter over the
 * full user list, registering the activity as its listener again. Returning false lets the
 * SearchView carry out its default close handling.
 */
package com.devlomi.fireapp.activities;

import android.support.v7.widget.SearchView;

import app.adapters.CallContactAdapter;

class NewCallSearchCloseListener implements SearchView.OnCloseListener {
    final NewCallActivity newCallActivity;

    NewCallSearchCloseListener(NewCallActivity newCallActivity) {
        this.newCallActivity = newCallActivity;
    }

    @Override
    public boolean onClose() {
        newCallActivity.isSearching = false;
        newCallActivity.adapter = new CallContactAdapter(newCallActivity.users, true, newCallActivity);
        newCallActivity.adapter.setListener(newCallActivity);
        newCallActivity.recyclerView.setAdapter(newCallActivity.adapter);
        return false;
    }
}
