/*
 * Unwraps an instance id task into the token callback: a successful task passes its token string
 * to onToken, and a failed one calls onFailure without details.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

class TokenTaskListener implements OnCompleteListener<InstanceIdResult> {
    final TokenSaver saver;
    final TokenSaver.TokenCallback callback;

    TokenTaskListener(TokenSaver saver, TokenSaver.TokenCallback callback) {
        this.saver = saver;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (task.isSuccessful()) {
            String newToken = task.getResult().getToken();
            // callback must not be null, since both branches call it.
            callback.onToken(newToken);
        } else {
            callback.onFailure();
        }
    }
}
