package com.devlomi.fireapp.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class UserExistsListener implements ValueEventListener {
    final GroupManager.ResultCallback callback;

    UserExistsListener(GroupManager.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (callback != null) {
            // Existence is judged by whether getValue() yields non-null. With no callback, both the
            // result and a cancel are dropped.
            boolean exists = dataSnapshot.getValue() != null;

            callback.onComplete(exists);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
