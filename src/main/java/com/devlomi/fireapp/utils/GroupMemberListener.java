/*
 * Handles one remotely fetched group member. When the loaded user matches the tracked owner uid,
 * it attaches the shared member list to the group and the group to the user, then reports that
 * user with index to the outer callback.
 */
package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.RealmGroup;
import com.devlomi.fireapp.model.realms.User;

import java.util.List;

import io.realm.RealmList;

class GroupMemberListener implements UserSession.UserLoadCallback {
    final GroupInfoListener outer;
    final String ownerUid;
    final RealmGroup group;
    final RealmList<User> members;
    final User user;
    /**
     * Passed through unchanged as the second argument of onUser.
     */
    final int index;

    GroupMemberListener(GroupInfoListener outer, String ownerUid, RealmGroup group, RealmList<User> members, User user, int index) {
        this.outer = outer;
        this.ownerUid = ownerUid;
        this.group = group;
        this.members = members;
        this.user = user;
        this.index = index;
    }

    @Override
    public void onUserLoaded(User user2) {
        // Only the tracked uid triggers the report; other loaded users are neither added to
        // members nor reported.
        if (ownerUid.equals(user2.getUid())) {
            if (outer.callback != null) {
                group.setUsers(members);
                user.setGroup(group);
                outer.callback.onUser(user, index);
            }
        }
    }

    @Override
    public void onLoadFailed() {
    }
}
