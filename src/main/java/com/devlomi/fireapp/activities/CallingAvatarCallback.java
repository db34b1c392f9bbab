/*
 * Fills the calling screen's avatar from a user photo lookup; the thumbnail callback is left
 * empty, so the image is set only when the full photo URL arrives and Glide loads it.
 */
package com.devlomi.fireapp.activities;

import com.bumptech.glide.Glide;
import com.devlomi.fireapp.utils.UserSession;

class CallingAvatarCallback implements UserSession.PhotoInfoCallback {
    final CallingActivity activity;

    CallingAvatarCallback(CallingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThumbnail(String thumbImg) {

    }

    @Override
    public void onPhoto(String photoUrl) {
        Glide.with(activity).load(photoUrl).into(activity.avatarImage);

    }
}
