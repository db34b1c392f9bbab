package com.devlomi.fireapp.activities;

import android.content.Intent;

import com.devlomi.fireapp.utils.GroupManager;

class AcceptInviteLinkCallback implements GroupManager.StringCallback {
    final AcceptInviteLink activity;

    AcceptInviteLinkCallback(AcceptInviteLink activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String uid) {
        Intent chatIntent = new Intent(activity, ChatActivity.class);
        chatIntent.putExtra("uid", uid);
        activity.startActivity(chatIntent);
        // Finishing after the chat starts takes the invite screen off the back stack, so Back
        // skips it.
        activity.finish();
    }
}
