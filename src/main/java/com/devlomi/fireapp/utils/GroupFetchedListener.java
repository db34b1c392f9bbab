package com.devlomi.fireapp.utils;

/**
 * One of the user's groups was fetched; the last one (the session token) ends the fetch.
 */
final class GroupFetchedListener implements GroupManager.StringCallback {
    final ContactsSnapshotListener owner;

    GroupFetchedListener(ContactsSnapshotListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String groupId) {
        if (groupId == null || groupId.equals(GroupManager.getSessionToken())) {
            GroupManager.notifyResult(groupId != null, owner.callback);
        }
    }
}
