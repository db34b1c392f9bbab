/*
 * Compares a thumbnail string read from the database with the one held on a User. When they
 * differ, it writes the new value to the local database under the user's uid and passes it to the
 * optional callback. The in-memory User object is not changed.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

final class ThumbImageListener implements ValueEventListener {
        final User user;
        final UserSession.StringResultCallback callback;

        ThumbImageListener(User user, UserSession.StringResultCallback callback) {
            this.user = user;
            this.callback = callback;
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // Nothing is stored or reported when there is no value.
            if (dataSnapshot.getValue() == null) return;
            String thumbImg = dataSnapshot.getValue(String.class);
            // A missing local thumbnail counts as a change, so the first value read is always
            // stored and reported.
            if (user.getThumbImg() == null) {
                LocalDatabase.getInstance().updateThumbImg(user.getUid(), thumbImg);
                if (callback != null) {
                    callback.onResult(thumbImg);
                }
            } else if (user.getThumbImg() != null) {
                // Equal values do nothing: with local "x" and remote "x" there is no write and no
                // callback.
                if (!user.getThumbImg().equals(thumbImg)) {
                    LocalDatabase.getInstance().updateThumbImg(user.getUid(), thumbImg);
                    if (callback != null) {
                        callback.onResult(thumbImg);
                    }
                }
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // no-op
        }
    }
