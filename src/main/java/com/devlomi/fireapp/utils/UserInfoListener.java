/*
 * Reads a user or group node once and compares its thumbImg with the local User. A thumbnail that
 * is present and different is written to the local database under that uid. The callback, if there
 * is one, then gets the thumbnail and the photo URL separately, each only when present.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Brings a user's or group's thumbnail up to date, then hands on the thumbnail and the photo URL.
 */
final class UserInfoListener implements ValueEventListener {
    final User user;
    final UserSession.PhotoInfoCallback callback;

    UserInfoListener(User user, UserSession.PhotoInfoCallback callback) {
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        String thumbImg = dataSnapshot.child("thumbImg").getValue(String.class);
        String photo = dataSnapshot.child("photo").getValue(String.class);
        // An equal thumbnail skips the database write, and a missing one leaves the stored value
        // as it is.
        if (thumbImg != null && !thumbImg.equals(user.getThumbImg())) {
            LocalDatabase.getInstance().updateThumbImg(user.getUid(), thumbImg);
        }
        if (callback != null) {
            if (thumbImg != null) {
                callback.onThumbnail(thumbImg);
            }
            if (photo != null) {
                callback.onPhoto(photo);
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
