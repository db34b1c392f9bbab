/*
 * Handles the result of creating a group: after closing the progress dialog it shows an error
 * toast, or opens ChatActivity for the new group uid and finishes this screen.
 */
package com.devlomi.fireapp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.GroupManager;

class NewGroupCreatedCallback implements GroupManager.BooleanStringCallback {
    final NewGroupActivity activity;
    final ProgressDialog dialog;

    NewGroupCreatedCallback(NewGroupActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean isSuccessful, String groupUid) {

        dialog.dismiss();

        //if group is created successfully
        if (!isSuccessful) {

            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();

        } else {
            //open chat page with this group uid
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("uid", groupUid);
            activity.startActivity(intent);
            // Finishing removes the creation screen, so going back from the new chat does not
            // return to it.
            activity.finish();
        }

    }
}
