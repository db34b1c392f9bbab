/*
 * Checks the network, any active call and the needed permissions before an outgoing voice or video
 * call, then shows a yes/no confirmation whose Yes button continues through
 * CallConfirmClickListener. Each failed check shows a short toast and stops there.
 */
package com.devlomi.fireapp.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.ayt.totokia.R;

public class CallLauncher {
    /**
     * CallConfirmClickListener and CallStartListener read this activity for their dialogs and
     * toasts and to start the call screen.
     */
    Activity activity;

    public CallLauncher(Activity a) {
        this.activity = a;
    }

    public void startCall(boolean isVideo, String uid) {
        if (!NetworkUtils.isOnline(activity)) {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        if (MyApp.hasActiveCall()) {
            Toast.makeText(this.activity, R.string.there_is_active_call_currently, Toast.LENGTH_SHORT).show();
        } else if (isVideo && !PermissionUtils.hasVideoCallPermission(this.activity)) {
            Toast.makeText(this.activity, R.string.missing_permissions, Toast.LENGTH_SHORT).show();
        } else if (isVideo || PermissionUtils.hasRecordAudioPermission(this.activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage((int) (isVideo ? R.string.video_call_confirmation : R.string.voice_call_confirmation));
            builder.setNegativeButton((int) R.string.no, null);
            builder.setPositiveButton((int) R.string.yes, new CallConfirmClickListener(this, uid, isVideo));
            builder.show();
        } else {
            Toast.makeText(this.activity, R.string.missing_permissions, Toast.LENGTH_SHORT).show();
        }
    }
}
