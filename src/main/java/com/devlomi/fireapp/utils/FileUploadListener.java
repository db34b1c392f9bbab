package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

import java.util.HashMap;
import java.util.Map;

/**
 * A group's new photo went up: the group's node takes its URL and thumbnail, and so does the group
 * here; then whether it all went through is reported.
 */
final class FileUploadListener implements OnCompleteListener<UploadTask.TaskSnapshot> {
    final String filePath;
    final String phone;
    final UserSession.ResultCallback callback;

    FileUploadListener(String filePath, String phone, UserSession.ResultCallback callback) {
        this.filePath = filePath;
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<UploadTask.TaskSnapshot> task) {
        // On failure only false is reported and nothing is written.
        if (!task.isSuccessful()) {
            if (callback != null) callback.onResult(false);
            return;
        }
        // The thumbnail is made from the local file, after the upload succeeds.
        String thumb = ImageUtils.encodeFileThumbnail(filePath, true);
        Map<String, Object> photo = new HashMap<>();
        photo.put("photo", String.valueOf(task.getResult().getDownloadUrl()));
        photo.put("thumbImg", thumb);
        // Both fields go in one update, so the node never holds one without the other.
        // GroupPhotoSavedListener then stores them here and reports.
        FireConstants.groupsRef.child(phone).child("info").updateChildren(photo)
                .addOnCompleteListener(new GroupPhotoSavedListener(phone, thumb, callback));
    }
}
