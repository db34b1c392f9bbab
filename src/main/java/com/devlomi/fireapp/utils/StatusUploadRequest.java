package com.devlomi.fireapp.utils;

import com.devlomi.fireapp.model.realms.Status;

/**
 * Posts one of this user's statuses. A text status is saved as it is (StatusSaveListener); it is
 * kept here and set to expire once the server has it.
 */
public class StatusUploadRequest {
    final Status message;
    final MediaFileUtils.Callback callback;
    final String userId;

    public StatusUploadRequest(Status status, MediaFileUtils.Callback callback) {
        this.message = status;
        this.callback = callback;
        this.userId = UserSession.currentUid();
        status.setUserId(userId);
    }

    /** textStatuses/<uid>/<statusId> for a text status. */
    public void save() {
        FireConstants.textStatusRef.child(userId).child(message.getStatusId()).updateChildren(message.toMap())
                .addOnCompleteListener(new StatusSaveListener(this));
    }
}
