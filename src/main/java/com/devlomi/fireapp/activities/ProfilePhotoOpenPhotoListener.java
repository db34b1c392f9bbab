/*
 * Opens ProfilePhotoActivity for the dialog's user and closes the dialog.
 */
package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.view.View;

class ProfilePhotoOpenPhotoListener implements View.OnClickListener {
    final ProfilePhotoDialog activity;

    ProfilePhotoOpenPhotoListener(ProfilePhotoDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ProfilePhotoActivity.class)
                .putExtra("uid", activity.user.getUid());
        // Together these flags make a ProfilePhotoActivity already in the task receive the intent,
        // with the activities above it removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
