package com.devlomi.fireapp.utils;

import android.net.Uri;

import com.google.firebase.storage.StorageReference;

import java.io.File;

import com.devlomi.fireapp.model.realms.Status;

/**
 * Posts one of this user's statuses. A text status is saved as it is (StatusSaveListener); an image or
 * video's file goes up first and the status carries its URL (StatusUriListener). Either is kept here
 * and set to expire once the server has it.
 */
public class StatusUploadRequest {
    final Status message;
    final MediaFileUtils.Callback callback;
    final String userId;

    public StatusUploadRequest(Status status, MediaFileUtils.Callback callback) {
        this.message = status;
        this.callback = callback;
        // Read once at construction; both paths post under this uid even if the session changes
        // later.
        this.userId = UserSession.currentUid();
        status.setUserId(userId);
    }

    /** textStatuses/<uid>/<statusId> for a text status. */
    public void save() {
        FireConstants.textStatusRef.child(userId).child(message.getStatusId()).updateChildren(message.toMap())
                .addOnCompleteListener(new StatusSaveListener(this));
    }

    /** statuses/<uid>/<statusId> for an image (1) or a video (2) kept at path. */
    public void upload(String path) {
        // Type 2 picks storage kind 5, every other type kind 2.
        StorageReference file = UserSession.getStorageRef(message.getType() == 2 ? 5 : 2, path);
        // The same reference is handed on so the download URL is asked of the file just uploaded.
        file.putFile(Uri.fromFile(new File(path))).addOnCompleteListener(new StatusFileUploadListener(this, file));
    }
}
