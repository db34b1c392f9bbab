package com.devlomi.fireapp.activities;

import com.bumptech.glide.Glide;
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
    public void onUploaded(String file) {

    }

    @Override
    public void onError(String file) {
        Glide.with(activity).load(file).into(activity.avatarImage);

    }
}
