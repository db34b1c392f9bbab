/*
 * After a profile photo change succeeds, loads the new image file into the activity's image target
 * and shows a confirmation toast; a failed result does nothing.
 */
package com.devlomi.fireapp.activities;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.UserSession;

import java.io.File;

class ProfilePhotoCallback implements UserSession.ResultCallback {
    final ProfilePhotoActivity activity;
    final File file;

    ProfilePhotoCallback(ProfilePhotoActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onResult(boolean isSuccess) {
        if (isSuccess) {
            try {
                DrawableTypeRequest<File> load = Glide.with(activity).load(file);
                // Both caches are skipped so the changed file is read afresh rather than served
                // from a cache entry for the same path.
                load.diskCacheStrategy(DiskCacheStrategy.NONE);
                load.skipMemoryCache(true);
                load.into(activity.imageTarget);
            } catch (Exception e) {
                // Load errors are only printed; the toast still shows.
                e.printStackTrace();
            }

            Toast.makeText(activity, R.string.image_changed, Toast.LENGTH_SHORT).show();
        }

    }
}
