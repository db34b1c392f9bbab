package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.User;

import io.realm.RealmList;

/**
 * Handles one group member fetched from the server while the group is rebuilt locally. All
 * listeners for one group add into the same userList.
 */
class GroupUserLoadListener implements UserSession.UserLoadCallback {
    final GroupInfoListener2 owner;
    final MessageSender realm;
    final RealmList<User> userList;
    final String currentUid;
    final String groupName;
    final long timestamp;

    GroupUserLoadListener(GroupInfoListener2 owner, MessageSender realm, RealmList<User> userList, String currentUid, String groupName, long timestamp) {
        this.owner = owner;
        this.realm = realm;
        this.userList = userList;
        this.currentUid = currentUid;
        this.groupName = groupName;
        this.timestamp = timestamp;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onUserLoaded(User user) {
        realm.saveUser((io.realm.RealmModel) user);
        userList.add(user);
        // currentUid holds the last member id from GroupInfoListener2, so only that member's
        // arrival saves the group and reports success.
        if (currentUid.equals(user.getUid())) {
            GroupUtils.saveGroupLocally(groupName, userList, owner.groupId, timestamp);
            GroupUtils.StatusCallback cb = owner.callback;
            if(cb!=null){
                cb.onResult(true,owner.groupId);
            }
        }
    }
}
