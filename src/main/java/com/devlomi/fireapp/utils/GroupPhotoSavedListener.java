package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The group's node took its new photo: so does the group here, and the outcome is reported.
 */
final class GroupPhotoSavedListener implements OnCompleteListener<Void> {
    final String groupId;
    final String thumb;
    final UserSession.ResultCallback callback;

    GroupPhotoSavedListener(String groupId, String thumb, UserSession.ResultCallback callback) {
        this.groupId = groupId;
        this.thumb = thumb;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The local thumbnail changes only after the server took it. A null callback means the
        // outcome goes unreported.
        if (task.isSuccessful()) LocalDatabase.getInstance().updateThumbImg(groupId, thumb);
        if (callback != null) callback.onResult(task.isSuccessful());
    }
}
