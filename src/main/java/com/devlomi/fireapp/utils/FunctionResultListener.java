/*
 * Turns the completion of an HTTPS callable function into a long timestamp for
 * UserSession.ServerTimeCallback, or into a failure report.
 */
package com.devlomi.fireapp.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;

/**
 * Reports a timestamp when the task succeeded, otherwise onFailed; a null callback is tolerated.
 */
final class FunctionResultListener implements OnCompleteListener<HttpsCallableResult> {
        final UserSession.ServerTimeCallback callback;

        FunctionResultListener(UserSession.ServerTimeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete(Task<HttpsCallableResult> task) {

            // A cancelled task is also unsuccessful, so it takes the failure branch.
            if (task.isSuccessful()) {
                HttpsCallableResult result = task.getResult();
                // The cast unboxes the result data as a Long, so the function must return a Long;
                // null or an Integer would throw here before the callback is reached.
                long timestamp = (long) result.getData();

                if (callback != null) {
                    callback.onTimeReceived(timestamp);
                }
            } else {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }
    }
