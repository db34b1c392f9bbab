/*
 * Rebuilds one group locally from a single read of its server node: the name and timestamp come
 * from info, and the members come from users minus the current user. Members already stored
 * locally are added at once; the rest are fetched and added by GroupUserLoadListener, which shares
 * this list. Whichever step brings the list to the member count saves the group and reports
 * success with the group id. A missing node reports success with an empty id, and a cancelled read
 * reports failure.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

import io.realm.RealmList;

final class GroupRestoreListener implements ValueEventListener {
    final GroupUtils.StatusCallback callback;
    final String groupId;

    GroupRestoreListener(GroupUtils.StatusCallback callback, String groupId) {
        this.callback = callback;
        this.groupId = groupId;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        GroupUtils.StatusCallback cb;
        if (snapshot.getValue() == null) {
           this.callback.onResult(true,"");
        } else {
            DataSnapshot infoSnapshot = snapshot.child("info");
            DataSnapshot usersSnapshot = snapshot.child("users");
            String name = infoSnapshot.child("name").getValue(String.class);
            long timestamp = infoSnapshot.child("timestamp").getValue(Long.class);
            List<String> memberIds = GroupUtils.extractMemberIds(usersSnapshot);
            // The list is complete when it holds every member id, whatever order they arrive in. If
            // the current user is the only member, the group is saved with no other member.
            RealmList<User> userList = new RealmList<>();
            LocalDatabase localDatabase = LocalDatabase.getInstance();
            // With no other members the loop below adds nothing, so the group is saved here with
            // an empty list.
            if (memberIds.isEmpty()) {
                GroupUtils.saveGroupLocally(name, userList, groupId, timestamp);
                cb = this.callback;
                if(cb!=null){
                    cb.onResult(true,groupId);
                }
            }
            for (String uid : memberIds) {
                User user = localDatabase.getUser(uid);
                if (user != null) {
                    userList.add(user);
                    // Example: three members, two stored locally and one fetched. The second local
                    // add leaves the size at 2 of 3, so the save waits for the fetched user's
                    // arrival.
                    if (userList.size() == memberIds.size()) {
                        GroupUtils.saveGroupLocally(name, userList, groupId, timestamp);
                        cb = this.callback;
                        if(cb!=null){
                            cb.onResult(true,groupId);
                        }
                    }
                } else {
                    UserSession.fetchUser(MyApp.getContext(), uid, new GroupUserLoadListener(this, localDatabase, userList, memberIds.size(), name, timestamp));
                }
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError e) {
        GroupUtils.StatusCallback cb = callback;
        if(cb!=null){
            cb.onResult(false,"");
        }
    }
}
