package com.devlomi.fireapp.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Fetches each group listed under the user. An empty list reports true, a cancelled read false.
 */
final class UserGroupsSnapshotListener implements ValueEventListener {
    final GroupManager.BooleanCallback callback;

    UserGroupsSnapshotListener(GroupManager.BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // When getValue() yields null, the callback gets true at once and no child is processed.
        if (dataSnapshot.getValue() == null) {
            callback.onResult(true);

            return;
        }


        // The last group id is set in a first pass before any group read is registered in
        // the second pass.
        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

            GroupManager.setLastGroupId(snapshot.getKey());
        }

        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {

            String key = snapshot.getKey();

            // Registers one observer per child key, passing false for every one.
            GroupManager.fetchGroup(MyApp.getAppContext(), key, false, new GroupFetchedListener(this));


        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // The callback is called without a null check, here and above, so it must not be null.
        callback.onResult(false);
    }
}
