/*
 * Passes the group's chat user, once fetched, to the invite activity's userCallback if one is set;
 * cancellation is ignored.
 */
package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.GroupManager;

class GroupJoinCallback implements GroupManager.UserCallback {
    final GroupAccessCallback callbackOwner;

    GroupJoinCallback(GroupAccessCallback callbackOwner) {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public void onUser(User user, int position) {
        // Without a userCallback the fetched user is dropped.
        if (callbackOwner.parentCallback.acceptInviteLinkActivity.userCallback != null)
            callbackOwner.parentCallback.acceptInviteLinkActivity.userCallback.onUser(user, position);
    }

    @Override
    public void onCancel() {

    }
}
