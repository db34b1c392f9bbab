package com.devlomi.fireapp.utils;

/**
 * The last steps of making a group whose photo went up (GroupCreateListener): its name is written
 * (TaskValueListener records it, SetGroupInfoListener saves it here) and its id reported.
 */
public class GroupCreator {
    public interface UploadCallback {
        void onStart();

        void onUploaded(String url);
    }

    public interface ResultCallback {
        void onSuccess(String groupId);

        void onFailure();
    }

    static void finishCreate(String groupName, String groupId, ResultCallback callback) {
        // Only info/name is set; the rest of the group's node is left as it is. TaskValueListener
        // handles the outcome.
        FireConstants.groupsRef.child(groupId).child("info").child("name").setValue(groupName)
                .addOnCompleteListener(new TaskValueListener(groupId, groupName, callback));
    }

    /** The group's name, stored here. */
    static void saveValue(String value, String groupId) {
        LocalDatabase.getInstance().updateMember(groupId, value);
    }
}
