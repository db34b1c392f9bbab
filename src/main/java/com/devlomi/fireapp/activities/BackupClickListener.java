/*
 * Backs up chat data when its view is tapped, keeping a progress dialog shown while
 * BackupWorker.backup runs inside onClick, then reports the outcome with a toast.
 */
package com.devlomi.fireapp.activities;

import android.app.ProgressDialog;
import android.view.View;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.BackupWorker;
import com.devlomi.fireapp.utils.MediaUtils;

import io.realm.internal.IOException;

class BackupClickListener implements View.OnClickListener {
    final BackupChatActivity activity;

    BackupClickListener(BackupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle(R.string.backing_up);
        dialog.setMessage(activity.getResources().getString(R.string.backing_up_message));
        dialog.show();
        try {
            // The success toast is reached only if backup returns without throwing the caught
            // IOException.
            new BackupWorker(activity).backup();
            MediaUtils.showToast(activity, activity.getResources().getString(R.string.backup_success));

        } catch (IOException e) {
            e.printStackTrace();
            MediaUtils.showToast(activity, activity.getResources().getString(R.string.backup_failed));
        }

        dialog.dismiss();

        // Sits after the try/catch, so the activity is notified whether the backup succeeded or
        // failed.
        activity.onBackupFinished();
    }
}
