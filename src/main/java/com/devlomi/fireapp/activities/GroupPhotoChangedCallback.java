/*
 * After a group photo change succeeds, shows the new image file, records a group event and
 * confirms with a toast; a failed result does nothing.
 */
package com.devlomi.fireapp.activities;

import android.widget.Toast;

import com.ayt.totokia.R;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.devlomi.fireapp.model.realms.GroupEvent;
import com.devlomi.fireapp.utils.UserSession;

import java.io.File;

class GroupPhotoChangedCallback implements UserSession.ResultCallback {
    final ProfilePhotoActivity activity;
    final File file;

    GroupPhotoChangedCallback(ProfilePhotoActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onResult(boolean isSuccess) {
        if (isSuccess) {

            try {
                DrawableTypeRequest<File> load = Glide.with(activity).load(file);
                // Disk and memory caching are turned off so Glide reads the file again instead of
                // returning an earlier image cached for the same path.
                load.diskCacheStrategy(DiskCacheStrategy.NONE);
                load.skipMemoryCache(true);
                load.into(activity.imageTarget);
            } catch (Exception e) {
                // A load error is only printed, so the group event and toast still follow.
                e.printStackTrace();
            }

            new GroupEvent(UserSession.currentUid(), 5, null).createGroupEvent(activity.uid, null);
            Toast.makeText(activity, R.string.image_changed, Toast.LENGTH_SHORT).show();
        }

    }
}
