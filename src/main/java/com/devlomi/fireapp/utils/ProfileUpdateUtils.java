package com.devlomi.fireapp.utils;

/**
 * A change of this user's profile on the server (SetUserCompleteListener).
 */
public class ProfileUpdateUtils {
    /**
     * Reports whether the server took the change, along with the user's id.
     */
    public interface ResultCallback {
        void onUpdated(boolean success, String userId);
    }
}
