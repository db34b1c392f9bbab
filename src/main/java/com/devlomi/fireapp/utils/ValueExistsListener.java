/*
 * Converts a single database read into a yes/no answer for UserSession.BooleanCallback.
 */
package com.devlomi.fireapp.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Reports true when getValue() is non-null and false otherwise; a null callback is tolerated.
 */
final class ValueExistsListener implements ValueEventListener {
        final UserSession.BooleanCallback callback;

        ValueExistsListener(UserSession.BooleanCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            if (snapshot.getValue() == null) {
                if (callback != null) callback.onResult(false);
                // Returning here keeps the true result below from also firing.
                return;
            }
            if (callback != null) callback.onResult(true);
        }

        @Override
        public void onCancelled(DatabaseError error) {
            // Cancellation reports true, the same as an existing value, so a failed or denied read
            // looks like a found node.
            if (callback != null) callback.onResult(true);
        }
    }
