/*
 * Opens the media gallery for the user or group shown in the details screen, passing its uid in
 * the "uid" extra.
 */
package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.view.View;

class OpenMediaGalleryListener implements View.OnClickListener {
    final UserDetailsActivity userDetailsActivity;

    OpenMediaGalleryListener(UserDetailsActivity userDetailsActivity) {
        this.userDetailsActivity = userDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(userDetailsActivity, MediaGalleryActivity.class);
        intent.putExtra("uid", userDetailsActivity.user.getUid());
        userDetailsActivity.startActivity(intent);
    }
}
