package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.User;

/**
 * A member of a fetched group who was not known here: once fetched and stored, the user joins the
 * stored group's members. A member the server has no user for is left out.
 */
final class GroupMemberFetchListener implements UserSession.UserLoadCallback {
    final String groupId;

    GroupMemberFetchListener(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onUserLoaded(User user) {
        // The user joins the group stored here.
        LocalDatabase.getInstance().addMember(groupId, user);
    }
}
