package com.devlomi.fireapp.activities;

import android.content.Intent;

import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.GroupManager;
import com.devlomi.fireapp.utils.InviteLinkHelper;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;

/**
 * Resolves an invite link to a group, then either opens the chat or checks for a ban; once joined,
 * the group is stored and its chat opens.
 */
class AcceptInviteLinkCallback implements InviteLinkHelper.LinkCallback, GroupManager.StringCallback {
    final AcceptInviteLink acceptInviteLinkActivity;

    AcceptInviteLinkCallback(AcceptInviteLink acceptInviteLinkActivity) {
        this.acceptInviteLinkActivity = acceptInviteLinkActivity;
    }

    @Override
    public void onFailed() {
        acceptInviteLinkActivity.onLinkFailed();
    }

    @Override
    public void onGroupIdFound(final String groupId) {

        // Stored before branching, so openGroupChat and later callbacks can read it.
        acceptInviteLinkActivity.groupId = groupId;

        User user = LocalDatabase.getInstance().getUser(groupId);

        //if the group exists locally and is active
        if (user != null && user.getGroup() != null && user.getGroup().isActive()) {
            acceptInviteLinkActivity.openGroupChat();
        } else {
            //otherwise check if we are banned from the group
            GroupManager.checkBanned(groupId, UserSession.currentUid(), new GroupAccessCallback(AcceptInviteLinkCallback.this, groupId));
        }
    }

    @Override
    public void onResult(String uid) {
        Intent chatIntent = new Intent(acceptInviteLinkActivity, ChatActivity.class);
        chatIntent.putExtra("uid", uid);
        acceptInviteLinkActivity.startActivity(chatIntent);
        acceptInviteLinkActivity.finish();
    }
}
