/*
 * Loads the profile photo into ProfilePhotoDialog's image view with Glide, from a local file's
 * image data or from a remote URL, depending on which callback UserSession invokes.
 */
package com.devlomi.fireapp.activities;

import com.bumptech.glide.Glide;

import com.devlomi.fireapp.utils.BitmapUtils;
import com.devlomi.fireapp.utils.UserSession;

class ProfilePhotoLoadCallback implements UserSession.OnPhotoLoadListener {
    final ProfilePhotoDialog dialog;

    ProfilePhotoLoadCallback(ProfilePhotoDialog dialog) {

        this.dialog = dialog;

    }

    //Load the local photo (path is passed)
    @Override
    public void loadLocalPhoto(String path) {
        try {
            // Glide.with(dialog) ties the load to the dialog; asBitmap decodes the image data
            // returned by getImageData.
            Glide.with(dialog).load(BitmapUtils.getImageData(path)).asBitmap().into(dialog.photoImageView);

        } catch (Exception e) {
            // Failures are printed and swallowed, which leaves the image view unchanged.
            e.printStackTrace();
        }

    }

    //Load the remote photo (URL is passed)
    @Override
    public void loadRemotePhoto(String url) {
        try {
            Glide.with(dialog).load(url).into(dialog.photoImageView);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
