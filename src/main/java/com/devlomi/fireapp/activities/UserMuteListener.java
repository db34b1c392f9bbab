/*
 * Saves the mute checkbox's new state for the shown user in the local database as soon as it
 * changes; this listener makes no server call.
 */
package com.devlomi.fireapp.activities;

import android.widget.CompoundButton;

import com.devlomi.fireapp.utils.LocalDatabase;

class UserMuteListener implements CompoundButton.OnCheckedChangeListener {
    final UserDetailsActivity userDetailsActivity;

    UserMuteListener(UserDetailsActivity userDetailsActivity) {
        this.userDetailsActivity = userDetailsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        LocalDatabase.getInstance().setMuted(userDetailsActivity.user.getUid(), b);
    }
}
