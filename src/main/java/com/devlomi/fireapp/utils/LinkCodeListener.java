/*
 * A single-value listener that InviteLinkHelper.resolve attaches to the code's node. Each read
 * ends in exactly one LinkCallback call.
 */
package com.devlomi.fireapp.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * The group an invite code stands for under groupLinks; an unknown code fails.
 */
final class LinkCodeListener implements ValueEventListener {
    final InviteLinkHelper.LinkCallback callback;

    LinkCodeListener(InviteLinkHelper.LinkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A missing node reads as null. An unknown code, or one that GroupLinkUtil.replaceLink
        // removed, therefore fails the same way as a cancelled read.
        String groupId = dataSnapshot.getValue(String.class);
        if (groupId == null) callback.onFailed();
        else callback.onGroupIdFound(groupId);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        callback.onFailed();
    }
}
