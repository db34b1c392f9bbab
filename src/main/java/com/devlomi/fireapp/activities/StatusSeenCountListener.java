package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.LocalDatabase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * How many saw one of this user's statuses: one child each under statusSeen.
 */
class StatusSeenCountListener implements ValueEventListener {
    final MyStatusActivity activity;
    final String statusId;

    StatusSeenCountListener(MyStatusActivity activity, String statusId) {
        this.activity = activity;
        this.statusId = statusId;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // The long child count is cast to int for storage.
        LocalDatabase.getInstance().setSeenCount(statusId, (int) dataSnapshot.getChildrenCount());
        // The whole list redraws to show the one changed count.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
