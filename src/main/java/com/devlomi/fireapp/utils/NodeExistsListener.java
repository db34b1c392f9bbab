/*
 * Reports through CallCheckCallback whether a database node holds any value.
 */
package com.devlomi.fireapp.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class NodeExistsListener implements ValueEventListener {
        final UserSession.CallCheckCallback callback;

        NodeExistsListener(UserSession.CallCheckCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot.getValue() == null) {
                // The callback is not null-checked here, so the constructor must receive a
                // non-null one.
                callback.onCallChecked(false);
            } else {
                callback.onCallChecked(true);
            }

        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // Cancellation reports true, the same as a found value, so the caller cannot tell the
            // two apart.
            callback.onCallChecked(true);
        }
    }
