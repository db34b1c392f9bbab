package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.utils.UserSession;

class CallingAvatarCallback implements UserSession.GroupUploadCallback {
    final CallingActivity activity;

    CallingAvatarCallback(CallingActivity activity) {
        this.activity = activity;
    }

    /**
     * Thumbnails are ignored; the avatar is set only from the full image.
     */
    @Override
    public void onThumbReady(String file) {

    }

    @Override
    public void onImageReady(String file) {
        c.a.a.m_2.a(activity).a(file).a(activity.avatarImage);

    }
}
