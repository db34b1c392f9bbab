/*
 * Opens UserDetailsActivity for the dialog's user and closes the dialog.
 */
package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.view.View;

class ProfilePhotoOpenDetailsListener implements View.OnClickListener {
    final ProfilePhotoDialog activity;

    ProfilePhotoOpenDetailsListener(ProfilePhotoDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UserDetailsActivity.class)
                .putExtra("uid", activity.user.getUid());
        // SINGLE_TOP with CLEAR_TOP reuses a UserDetailsActivity already in the task, clearing
        // what sits above it, instead of starting a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
