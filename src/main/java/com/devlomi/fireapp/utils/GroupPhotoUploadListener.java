package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.util.List;

/**
 * A new group takes the default group photo: it is fetched into the group's image file and its URL
 * reported.
 */
final class GroupPhotoUploadListener implements ValueEventListener {
    final GroupManager.BooleanStringCallback callback;
    final File groupImage;
    final List<User> groupUsers;
    final String newGroupId;
    final String pushKey;

    GroupPhotoUploadListener(GroupManager.BooleanStringCallback callback, File groupImage, List<User> groupUsers,
                             String newGroupId, String pushKey) {
        this.callback = callback;
        this.groupImage = groupImage;
        this.groupUsers = groupUsers;
        this.newGroupId = newGroupId;
        this.pushKey = pushKey;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        String url = dataSnapshot.getValue(String.class);
        if (url == null) {
            callback.onResult(false, null);
            return;
        }
        FirebaseStorage.getInstance().getReferenceFromUrl(url).getFile(groupImage)
                .addOnCompleteListener(task -> callback.onResult(task.isSuccessful(), url));
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        callback.onResult(false, null);
    }
}
