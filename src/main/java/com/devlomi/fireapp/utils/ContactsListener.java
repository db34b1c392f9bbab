package com.devlomi.fireapp.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Iterator;

/**
 * Either reports success directly, or observes every child group and passes on only the result for
 * the last child key.
 */
final class ContactsListener implements ValueEventListener {
    final GroupUtils.BooleanResultCallback callback;

    ContactsListener(GroupUtils.BooleanResultCallback callback) {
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
            // The last child key decides which group's result is reported. Earlier groups still
            // load, but their results are dropped.
            String str = GroupUtils.lastChildKey(snapshot);
            Iterator it = snapshot.getChildren().iterator();
            while (it.hasNext()) {
                GroupUtils.observeGroup(((DataSnapshot) it.next()).getKey(), new OnlineStatusListener(this, str));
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
