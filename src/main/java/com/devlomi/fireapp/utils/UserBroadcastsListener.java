/*
 * Restores every group the user query returned, each through observeGroup. The callback gets true
 * at once when nothing matched and false when the read is cancelled.
 */
package com.devlomi.fireapp.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;


final class UserBroadcastsListener implements ValueEventListener {
    final GroupUtils.BooleanResultCallback callback;

    UserBroadcastsListener(GroupUtils.BooleanResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        GroupUtils.BooleanResultCallback cb;
        if (!snapshot.exists()) {
            cb = callback;
            if (cb != null) {
                cb.onResult(true);
            }
        } else {
            // Only the restore of the last key, in snapshot order, answers the callback; for
            // example, keys g1, g2 and g3 start three restores, and g3's result is the one
            // reported.
            String lastGroupId = GroupUtils.lastChildKey(snapshot);
            for (DataSnapshot child : snapshot.getChildren()) {
                GroupUtils.observeGroup(child.getKey(), new OnlineStatusListener(this, lastGroupId));
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError e) {
        GroupUtils.BooleanResultCallback cb = callback;
        if(cb!=null){
            cb.onResult(false);
        }
    }
}
