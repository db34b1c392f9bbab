/*
 * Loads a user's picture into the details screen's profile image, either from a decoded thumbnail
 * as a bitmap or from the full photo URL, both into the same view.
 */
package com.devlomi.fireapp.activities;

import com.bumptech.glide.Glide;

import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.utils.UserSession;

class UserPhotoCallback implements UserSession.PhotoInfoCallback {
    final UserDetailsActivity activity;

    UserPhotoCallback(UserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThumbnail(String thumbImg) {
        try {
            Glide.with(activity).load(ImageUtils.decodeThumb(thumbImg)).asBitmap().into(activity.profileImage);
        } catch (Exception e) {
            // A thumbnail that fails to decode or load is only printed, leaving the view as it
            // was.
            e.printStackTrace();
        }
    }

    @Override
    public void onPhoto(String photoUrl) {
        try {
            Glide.with(activity).load(photoUrl).into(activity.profileImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
