// Stand-in for Firebase Functions (not served): the one callable the app uses, getTime, answered from the
// stand-in server's clock (this machine's).
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    /**
     * Every name gets a reference here; only call() checks it.
     */
    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
