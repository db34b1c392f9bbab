/*
 * Loads the string it is given into the activity's image target through Glide.
 */
package com.devlomi.fireapp.activities;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.devlomi.fireapp.utils.UserSession;

class ProfilePhotoUploadCallback implements UserSession.StringResultCallback {
    final ProfilePhotoActivity activity;

    ProfilePhotoUploadCallback(ProfilePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String file) {
        try {
            DrawableTypeRequest<String> load = Glide.with(activity).load(file);
            // Caching is off so a new image behind an unchanged string is fetched again instead of
            // being reused.
            load.diskCacheStrategy(DiskCacheStrategy.NONE);
            load.skipMemoryCache(true);
            load.into(activity.imageTarget);

        } catch (Exception e) {
            // Errors from starting the load are printed and otherwise ignored.
            e.printStackTrace();
        }

    }
}
