package com.devlomi.fireapp.utils;

/**
 * The new group is stored here: its id is reported, or a failure when there is none.
 */
final class GroupStoredCallback implements GroupManager.StringCallback {
    final GroupManager.BooleanStringCallback callback;

    GroupStoredCallback(GroupManager.BooleanStringCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String groupId) {
        // A null id from storing means failure; success always carries the id.
        callback.onResult(groupId != null, groupId);
    }
}
