/*
 * Handles the done button of member selection in two modes, chosen by the launching intent.
 */
package com.devlomi.fireapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ayt.totokia.R;
import com.devlomi.fireapp.views.dialogs.EditTextDialog;

import java.util.ArrayList;

class NewGroupDoneClickListener implements View.OnClickListener {
    final NewGroupActivity activity;

    NewGroupDoneClickListener(NewGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When launched with a uid extra, it returns the selected users to the caller under
        // extra-selected-users and creates nothing.
        if (activity.getIntent().hasExtra("uid")) {
            Intent groupInfoIntent = new Intent();
            // The raw ArrayList cast needs selectedUsers to be an ArrayList at runtime.
            groupInfoIntent.putExtra("extra-selected-users", (ArrayList) activity.selectedUsers);

            activity.setResult(Activity.RESULT_OK, groupInfoIntent);
            activity.finish();
        } else {
            //create group
            EditTextDialog dialog = new EditTextDialog(activity, "");

            // Otherwise a name is asked for; broadcasts get their own title and hint, and the
            // entered name goes to NewGroupNameListener.
            if (activity.isBroadcast) {
                dialog.setDialogTitle(activity.getResources().getString(R.string.broadcast_name));
                dialog.setHint(activity.getResources().getString(R.string.broadcast_name));
            }

            dialog.setListener(new NewGroupNameListener(this));


            dialog.show();
        }
    }
}
