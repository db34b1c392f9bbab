/*
 * Handles the Yes button of the call confirmation dialog: it shows a loading dialog on the
 * launcher's activity, then asks UserSession.checkCall about the callee and passes the answer,
 * along with the dialog to dismiss, to a CallStartListener.
 */
package com.devlomi.fireapp.utils;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.ayt.totokia.R;

class CallConfirmClickListener implements DialogInterface.OnClickListener {
    final CallLauncher owner;
    final String uid;
    final boolean isVideo;

    CallConfirmClickListener(CallLauncher owner, String uid, boolean isVideo) {
        this.owner = owner;
        this.uid = uid;
        this.isVideo = isVideo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProgressDialog progressDialog = new ProgressDialog(owner.activity);
        progressDialog.setMessage(owner.activity.getResources().getString(R.string.loading));
        progressDialog.show();
        UserSession.checkCall(uid, new CallStartListener(this, progressDialog));
    }
}
