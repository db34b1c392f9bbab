package com.devlomi.fireapp.activities;

import android.view.View;

/**
 * An admin picks contacts to add to the group.
 */
class AddParticipantsClickListener implements View.OnClickListener {
    final UserDetailsActivity activity;

    AddParticipantsClickListener(UserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The details screen handles choosing the contacts.
        activity.pickParticipants();
    }
}
