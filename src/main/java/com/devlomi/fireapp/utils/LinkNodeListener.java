package com.devlomi.fireapp.utils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * The group's link code as its info holds it: kept when asked to and there is one, else replaced by
 * a new one.
 */
final class LinkNodeListener implements ValueEventListener {
    final String groupId;
    final boolean keepExisting;
    final GroupLinkUtil.LinkReceivedListener listener;

    LinkNodeListener(String groupId, boolean keepExisting, GroupLinkUtil.LinkReceivedListener listener) {
        this.groupId = groupId;
        this.keepExisting = keepExisting;
        this.listener = listener;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        String code = dataSnapshot.getValue(String.class);
        // Without keepExisting, even an existing code is replaced, and the old one is passed to
        // replaceLink. A missing code always gets a new one.
        if (keepExisting && code != null) {
            LocalDatabase.getInstance().setGroupLink(groupId, code);
            listener.onLinkReceived(GroupLinkUtil.toUrl(code));
        } else {
            GroupLinkUtil.replaceLink(groupId, code, listener);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A cancelled read is reported as an empty link.
        listener.onLinkEmpty();
    }
}
