package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FileDownloadTask;

/**
 * The default group photo came down into the group's image file: the group is written next.
 */
final class GroupPhotoFetchedListener implements OnCompleteListener<FileDownloadTask.TaskSnapshot> {
    final GroupPhotoUploadListener owner;
    final String url;

    GroupPhotoFetchedListener(GroupPhotoUploadListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onComplete(Task<FileDownloadTask.TaskSnapshot> task) {
        // A failed download stops creation before anything is written, and the callback gets false
        // with no id.
        if (task.isSuccessful()) owner.writeGroup(url);
        else owner.callback.onResult(false, null);
    }
}
