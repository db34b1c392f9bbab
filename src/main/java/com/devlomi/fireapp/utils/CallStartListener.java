/*
 * Finishes a call attempt once checkCall answers. It dismisses the loading dialog, then either
 * shows an error toast or opens CallingActivity with the call type, the video flag and the callee
 * uid taken from the confirming listener.
 */
package com.devlomi.fireapp.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.ayt.totokia.R;
import com.devlomi.fireapp.activities.CallingActivity;

class CallStartListener implements UserSession.CallCheckCallback {
    final CallConfirmClickListener parent;
    final ProgressDialog dialog;

    CallStartListener(CallConfirmClickListener parent, ProgressDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onCallChecked(boolean exists) {
        // Dismissed first so the dialog closes on both outcomes.
        dialog.dismiss();
        if (exists) {
            Activity activity = parent.owner.activity;
            MediaUtils.showToast(activity, activity.getResources().getString(R.string.error_calling));
            return;
        }

        Intent intent = new Intent(parent.owner.activity, CallingActivity.class);
        intent.putExtra("phone-call-type", 1);
        intent.putExtra("is_video", parent.isVideo);
        intent.putExtra("uid", parent.uid);
        parent.owner.activity.startActivity(intent);
    }
}
