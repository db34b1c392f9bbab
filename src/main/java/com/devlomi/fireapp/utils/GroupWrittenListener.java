/*
 * Links the server write of a new group to its local storage. On success it calls back into the
 * owning GroupPhotoUploadListener with the photo URL and the thumbnail that was built before the
 * write.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The new group is on the server: it is stored here next.
 */
final class GroupWrittenListener implements OnCompleteListener<Void> {
    final GroupPhotoUploadListener owner;
    final String url;
    final String thumb;

    GroupWrittenListener(GroupPhotoUploadListener owner, String url, String thumb) {
        this.owner = owner;
        this.url = url;
        this.thumb = thumb;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // On failure the chain ends with (false, null), and nothing is stored here.
        if (task.isSuccessful()) owner.storeGroup(url, thumb);
        else owner.callback.onResult(false, null);
    }
}
