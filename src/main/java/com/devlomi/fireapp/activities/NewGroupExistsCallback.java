/*
 * Handles a check for whether a group exists: the progress dialog closes first, then a missing
 * group shows an error toast and an existing one opens ChatActivity with its uid and finishes this
 * screen.
 */
package com.devlomi.fireapp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.GroupUtils;

class NewGroupExistsCallback implements GroupUtils.ExistsCallback {
    final NewGroupActivity activity;
    final ProgressDialog dialog;

    NewGroupExistsCallback(NewGroupActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean isExists, String uid) {
        dialog.dismiss();
        if (!isExists) {

            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();

        } else {
            //open chat page with this uid
            Intent intent = new Intent(activity, ChatActivity.class);
            // The uid comes from the callback, not from this activity's intent.
            intent.putExtra("uid", uid);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
