/*
 * Finishes a group restore for one member who is not stored locally. The fetched user is saved,
 * then added to the member list shared with GroupRestoreListener and the other pending fetches. A
 * failed fetch adds nothing to the list.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.User;

import io.realm.RealmList;

class GroupUserLoadListener implements UserSession.UserLoadCallback {
    final GroupRestoreListener owner;
    final LocalDatabase realm;
    final RealmList<User> userList;
    /**
     * Number of members other than the current user; the list is complete at this size.
     */
    final int memberCount;
    final String groupName;
    final long timestamp;

    GroupUserLoadListener(GroupRestoreListener owner, LocalDatabase realm, RealmList<User> userList, int memberCount, String groupName, long timestamp) {
        this.owner = owner;
        this.realm = realm;
        this.userList = userList;
        this.memberCount = memberCount;
        this.groupName = groupName;
        this.timestamp = timestamp;
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onUserLoaded(User user) {
        realm.saveUser(user);
        userList.add(user);
        // The arrival that completes the member list saves the group and reports success.
        if (userList.size() == memberCount) {
            GroupUtils.saveGroupLocally(groupName, userList, owner.groupId, timestamp);
            GroupUtils.StatusCallback cb = owner.callback;
            if(cb!=null){
                cb.onResult(true,owner.groupId);
            }
        }
    }
}
