/*
 * Receives the result of the ban check made while accepting an invite link. If the user is banned
 * or the check is cancelled, a toast appears and the invite activity closes. Otherwise the group's
 * chat user is fetched and passed to a GroupJoinCallback.
 */
package com.devlomi.fireapp.activities;

import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.GroupManager;

class GroupAccessCallback implements GroupManager.ResultCallback {
    final AcceptInviteLinkCallback parentCallback;
    /**
     * Group id found from the invite link; it is used again for the chat-user fetch when the user
     * is not banned.
     */
    final String groupId;

    GroupAccessCallback(AcceptInviteLinkCallback parentCallback, String groupId) {
        this.parentCallback = parentCallback;
        this.groupId = groupId;
    }

    @Override
    public void onCancel() {
        Toast.makeText(parentCallback.acceptInviteLinkActivity, R.string.unknown_error, Toast.LENGTH_SHORT).show();
        parentCallback.acceptInviteLinkActivity.finish();
    }

    @Override
    public void onComplete(boolean isExist) {
        //user already banned
        if (isExist) {
            Toast.makeText(parentCallback.acceptInviteLinkActivity, R.string.banned_from_group, Toast.LENGTH_SHORT).show();
            parentCallback.acceptInviteLinkActivity.finish();
        } else
            GroupManager.fetchChatUser(parentCallback.acceptInviteLinkActivity, groupId, new GroupJoinCallback(GroupAccessCallback.this));

    }
}
