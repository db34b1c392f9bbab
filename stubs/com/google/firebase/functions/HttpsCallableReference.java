// Stand-in for Firebase Functions (not served): the one callable the app uses, getTime, answered from the
// stand-in server's clock (this machine's).
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call() {
        if ("getTime".equals(name)) {
            return Tasks.forResult(new HttpsCallableResult(System.currentTimeMillis()));
        }
        // Firebase fails an unknown function with FirebaseFunctionsException; this stub throws
        // IllegalArgumentException instead.
        return Tasks.forException(new IllegalArgumentException("NOT_FOUND: no function " + name));
    }
}
