// Stand-in for Firebase Instance ID: the served firebase-iid asks Google's servers through Play services
// for a token, which can't be had here; this one hands out a token of its own, the same for the whole run.
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String id;
    private final String token;

    InstanceIdResult(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
