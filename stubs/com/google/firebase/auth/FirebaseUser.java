// Stand-in for Firebase Auth, a sign-in service: the signed-in user is read from the system properties
// firebase.auth.uid and firebase.auth.phone, which the start and the tests set; with no uid nobody is signed in.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String phoneNumber;

    FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
