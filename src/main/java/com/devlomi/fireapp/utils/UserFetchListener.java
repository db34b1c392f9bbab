package com.devlomi.fireapp.utils;

import android.content.Context;

import com.devlomi.fireapp.model.realms.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Builds a User from the snapshot and adds uid, contact name and saved-contact flag, then saves it
 * and reports it. A null value or cancellation reports onLoadFailed.
 */
final class UserFetchListener implements ValueEventListener {
        final Context context;
        final UserSession.UserLoadCallback callback;

        UserFetchListener(Context context, UserSession.UserLoadCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            if (dataSnapshot.getValue() != null) {

                final User user = dataSnapshot.getValue(User.class);
                // The uid comes from the snapshot's key, not from its content.
                user.setUid(dataSnapshot.getRef().getKey());
                user.setUserName(ContactUtils.getContactName(context, user.getPhone()));
                user.setStoredInContacts(ContactUtils.isContactSaved(context, user.getPhone()));

                // Saved locally before onUserLoaded is called.
                LocalDatabase.getInstance().saveToRealm(user);
                callback.onUserLoaded(user);


            } else {
                callback.onLoadFailed();
            }

        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            callback.onLoadFailed();
        }
    }
