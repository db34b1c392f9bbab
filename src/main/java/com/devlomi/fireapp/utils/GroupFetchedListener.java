package com.devlomi.fireapp.utils;

/**
 * One of the user's groups was fetched; the last one (GroupManager's last group id) ends the fetch.
 */
final class GroupFetchedListener implements GroupManager.StringCallback {
    final UserGroupsSnapshotListener owner;

    GroupFetchedListener(UserGroupsSnapshotListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String groupId) {
        // A null id means the fetch failed and is reported at once. Otherwise only the last
        // group's id ends the fetch.
        if (groupId == null || groupId.equals(GroupManager.getLastGroupId())) {
            GroupManager.notifyResult(groupId != null, owner.callback);
        }
    }
}
