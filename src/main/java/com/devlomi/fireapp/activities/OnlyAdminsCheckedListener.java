/*
 * Writes a group's "only admins can post" flag to the server when its checkbox changes, and leaves
 * the outcome to AdminOnlyPostCompleteListener.
 */
package com.devlomi.fireapp.activities;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.NetworkUtils;

class OnlyAdminsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final UserDetailsActivity userDetailsActivity;

    OnlyAdminsCheckedListener(UserDetailsActivity userDetailsActivity) {
        this.userDetailsActivity = userDetailsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // When offline, the box is switched back and nothing is sent to the server.
        if (!NetworkUtils.isOnline(userDetailsActivity)) {
            Toast.makeText(userDetailsActivity, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            compoundButton.setChecked(!b);

            return;
        }

        // The value is written at info/onlyAdminsCanPost under the group's uid in groupsRef. The
        // new value and the checkbox go to the completion listener so that a failure can undo the
        // change.
        FireConstants.groupsRef.child(userDetailsActivity.user.getUid()).child("info").child("onlyAdminsCanPost")
                .setValue(b).addOnCompleteListener(new AdminOnlyPostCompleteListener(OnlyAdminsCheckedListener.this, b, compoundButton));


    }
}
