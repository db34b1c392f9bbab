/*
 * Opens ChatActivity for the dialog's user and closes the dialog.
 */
package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.view.View;

class ProfilePhotoOpenChatListener implements View.OnClickListener {
    final ProfilePhotoDialog activity;

    ProfilePhotoOpenChatListener(ProfilePhotoDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChatActivity.class)
                .putExtra("uid", activity.user.getUid());
        // With SINGLE_TOP plus CLEAR_TOP, a ChatActivity already in the task is brought forward
        // with the activities above it cleared, rather than stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
