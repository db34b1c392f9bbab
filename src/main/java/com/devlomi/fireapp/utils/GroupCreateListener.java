/*
 * Continues group creation once an upload reports back. With no download URL it finishes creation
 * at once; otherwise it first removes the cleanupRef child keyed by that URL, and
 * GroupCreateCompletionListener then finishes or fails. onStart does nothing.
 */
package com.devlomi.fireapp.utils;

final class GroupCreateListener implements GroupCreator.UploadCallback {
    final String groupName;
    final String groupId;
    final GroupCreator.ResultCallback callback;

    GroupCreateListener(String groupName, String groupId, GroupCreator.ResultCallback callback) {
        this.groupName = groupName;
        this.groupId = groupId;
        this.callback = callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onUploaded(String downloadUrl) {
        if (downloadUrl == null) {
            GroupCreator.finishCreate(groupName, groupId, callback);
            return;
        }
        FireConstants.cleanupRef.child(downloadUrl).removeValue().addOnCompleteListener(new GroupCreateCompletionListener(this));
    }
}
