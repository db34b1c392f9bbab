/*
 * First step of a two-step lookup. It reads a node expected to hold a phone string, then reads
 * that phone's entry under usersRef.
 */
package com.devlomi.fireapp.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Map;

final class UserLookupListener implements ValueEventListener {
        final UserSession.UserLoadCallback callback;

        UserLookupListener(UserSession.UserLoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot.getValue() != null) {
                // A map means the node holds an object, not a single phone value, so the lookup
                // stops with onLoadFailed.
                if (dataSnapshot.getValue() instanceof Map) {
                    callback.onLoadFailed();
                    return;
                }
                String phone = dataSnapshot.getValue(String.class);
                // Hands this listener to PhoneLookupListener; its callback field still holds the
                // original UserLoadCallback.
                FireConstants.usersRef.child(phone).addListenerForSingleValueEvent(new PhoneLookupListener(UserLookupListener.this));

            } else {
                callback.onLoadFailed();
            }
        }


        @Override
        public void onCancelled(DatabaseError databaseError) {
            // Cancellation, a null value and a map all end in onLoadFailed.
            callback.onLoadFailed();
        }
    }
