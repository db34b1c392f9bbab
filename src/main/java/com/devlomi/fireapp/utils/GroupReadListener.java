/*
 * A single read of the group's node. In its users map each key is a uid and a true value marks an
 * admin. The info child holds the name, thumbnail, photo, description and timestamp.
 */
package com.devlomi.fireapp.utils;

import android.content.Context;

import com.devlomi.fireapp.model.realms.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import io.realm.RealmList;

/**
 * Reads a group from the server. With thumbOnly only its thumbnail is reported; otherwise the
 * group is stored here (GroupManager.createGroup, which adds this user) and its id reported; members
 * not known here join it once fetched. A group that is gone reports null.
 */
final class GroupReadListener implements ValueEventListener {
    final boolean thumbOnly;
    final GroupManager.StringCallback callback;
    final String chatId;
    final Context context;

    GroupReadListener(boolean thumbOnly, GroupManager.StringCallback callback, String chatId, Context context) {
        this.thumbOnly = thumbOnly;
        this.callback = callback;
        this.chatId = chatId;
        this.context = context;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing node and a cancelled read both report null, so callers can't tell them apart.
        if (!dataSnapshot.exists()) {
            callback.onResult(null);
            return;
        }
        DataSnapshot info = dataSnapshot.child("info");
        if (thumbOnly) {
            callback.onResult(info.child("thumbImg").getValue(String.class));
            return;
        }
        RealmList<String> admins = new RealmList<>();
        RealmList<User> users = new RealmList<>();
        for (DataSnapshot member : dataSnapshot.child("users").getChildren()) {
            String uid = member.getKey();
            // Any value other than true makes a plain member; for example users {a: true, b:
            // false} gives admins [a], while both a and b are still handled as members below.
            if (Boolean.TRUE.equals(member.getValue(Boolean.class))) admins.add(uid);
            User user = LocalDatabase.getInstance().getUser(uid);
            // Known users join the list now. Unknown ones are fetched and added to the stored
            // group later by GroupMemberFetchListener, so the list handed to createGroup can be
            // short at first. The current user is never fetched here.
            if (user != null) {
                users.add(user);
            } else if (!uid.equals(UserSession.currentUid())) {
                UserSession.fetchUser(context, uid, new GroupMemberFetchListener(chatId));
            }
        }
        // The value is read as a Long so a missing timestamp becomes 0 instead of failing to
        // unbox.
        Long timestamp = info.child("timestamp").getValue(Long.class);
        // The read's callback is passed straight on, so createGroup's result, the group id, is
        // what the caller receives.
        GroupManager.createGroup(admins, chatId, users, info.child("name").getValue(String.class),
                info.child("thumbImg").getValue(String.class), info.child("photo").getValue(String.class),
                info.child("description").getValue(String.class), timestamp == null ? 0 : timestamp,
                false, false, callback);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        callback.onResult(null);
    }
}
