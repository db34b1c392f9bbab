package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.UserSession;

class ProfilePhotoUploadCallback implements UserSession.ThumbnailUploadCallback {
    final ProfilePhotoActivity activity;

    ProfilePhotoUploadCallback(ProfilePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoReady(String file) {
        // Load errors are caught and logged so a bad file does not crash the callback.
        try {
            c.a.a.f_2 load = c.a.a.m_2.a(activity).a(file);
            load.a_9(c.a.a.d.b.b_2.NONE);
            load.a_15(true);
            load.a(activity.imageTarget);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
