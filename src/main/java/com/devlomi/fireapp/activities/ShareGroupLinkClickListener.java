/*
 * Opens ShareGroupLinkActivity for the shown group, passing its group id under extra-group-id, so
 * the shown user must have a group attached.
 */
package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.view.View;

class ShareGroupLinkClickListener implements View.OnClickListener {
    final UserDetailsActivity activity;

    ShareGroupLinkClickListener(UserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ShareGroupLinkActivity.class);
        intent.putExtra("extra-group-id", activity.user.getGroup().getGroupId());
        activity.startActivity(intent);
    }
}
