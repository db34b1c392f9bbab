// Stand-in for Firebase Functions (not served): the one callable the app uses, getTime, answered from the
// stand-in server's clock (this machine's).
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
