// Stand-in for Firebase Auth, a sign-in service: the signed-in user is read from the system properties
// firebase.auth.uid and firebase.auth.phone, which the start and the tests set; with no uid nobody is signed in.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        String uid = System.getProperty("firebase.auth.uid");
        return uid == null || uid.isEmpty() ? null : new FirebaseUser(uid, System.getProperty("firebase.auth.phone"));
    }

    public void signOut() {
        System.clearProperty("firebase.auth.uid");
        System.clearProperty("firebase.auth.phone");
    }
}
