package com.devlomi.fireapp.activities;

import com.bumptech.glide.Glide;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.UserSession;

import java.io.File;

/**
 * The full-size photo: this user's own from the copy kept here; anyone's fetched from the server
 * into this device's cache first, then shown.
 */
class FullPhotoLoadListener implements UserSession.OnPhotoLoadListener {
    final ProfilePhotoActivity activity;
    final User user;

    FullPhotoLoadListener(ProfilePhotoActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void loadLocalPhoto(String path) {
        // The stored copy is shown directly, with no download.
        Glide.with(activity).load(new File(path)).into(activity.imageTarget);
    }

    @Override
    public void loadRemotePhoto(String url) {
        // The file's path is derived from the uid, so each user has one cache file; uid "abc"
        // gives photo-abc.jpg.
        UserSession.downloadPhoto(user.getUid(), new File(activity.getCacheDir(), "photo-" + user.getUid() + ".jpg").getPath(),
                user.isGroupBool(), new ProfilePhotoUploadCallback(activity));
    }
}
