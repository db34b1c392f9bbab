/*
 * Takes the uri produced for a status upload, stores it as the status content and writes the
 * status map under the user's status node; a StatusUploadCompleteListener finishes the chain. A
 * failed uri task reports false at once.
 */
package com.devlomi.fireapp.utils;

import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class StatusUriListener implements OnCompleteListener<Uri> {
    final StatusUploadRequest request;

    StatusUriListener(StatusUploadRequest request) {
        this.request = request;
    }

    @Override
    public void onComplete(Task<Uri> task) {
        if (task.isSuccessful()) {
            //set the status "content" url to be the resulting uri
            Uri uri = task.getResult().normalizeScheme();
            request.message.setContent(String.valueOf(uri));
            // Content is set before toMap, so the written map carries the new url.
            FireConstants.userStatusRef(request.userId).child(request.message.getStatusId()).updateChildren(request.message.toMap()).addOnCompleteListener(new StatusUploadCompleteListener(this));
        } else {
            request.callback.onComplete(false);
        }
    }

}
