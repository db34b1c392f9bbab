/*
 * Handles the result of writing a group's "only admins can post" setting to the server. On success
 * the same value is stored locally and a group event of type 5 is recorded for that group. On
 * failure the checkbox returns to its earlier state and an error toast appears.
 */
package com.devlomi.fireapp.activities;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.GroupEvent;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.UserSession;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class AdminOnlyPostCompleteListener implements OnCompleteListener<Void> {
    /**
     * Re-attached to the checkbox after a failed write, and used to reach the details activity and
     * its group user.
     */
    final OnlyAdminsCheckedListener userDetailsBinding;
    final boolean isChecked;
    final CompoundButton checkBox;

    AdminOnlyPostCompleteListener(OnlyAdminsCheckedListener userDetailsBinding, boolean isChecked, CompoundButton checkBox) {
        this.userDetailsBinding = userDetailsBinding;
        this.isChecked = isChecked;
        this.checkBox = checkBox;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // The local flag changes only after the server write succeeds, so the local copy never
            // gets ahead of the server.
            LocalDatabase.getInstance().setOnlyAdminsCanPost(userDetailsBinding.userDetailsActivity.user.getUid(), isChecked);

            new GroupEvent(UserSession.currentUid(), 5
                    , null).createGroupEvent(userDetailsBinding.userDetailsActivity.user, null);
        } else {
            // On failure the box goes back to its previous value without writing it again, and an
            // error toast is shown.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(!isChecked);
            checkBox.setOnCheckedChangeListener(userDetailsBinding);
            Toast.makeText(userDetailsBinding.userDetailsActivity, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }
}
