package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.utils.UserSession;

/**
 * Loads both the thumbnail and the full image into the same profile view.
 */
class UserPhotoCallback implements UserSession.GroupUploadCallback {
    final UserDetailsActivity activity;

    UserPhotoCallback(UserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThumbReady(String file) {
        // Load errors are caught and only logged, so a bad file cannot crash the callback.
        try {
            c.a.a.m_2.a(activity).a(ImageUtils.decodeThumb(file)).f().a(activity.profileImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageReady(String file) {
        try {
            c.a.a.m_2.a(activity).a(file).a(activity.profileImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
