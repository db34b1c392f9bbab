/*
 * Checks Android runtime permissions for calls, video, audio and location through
 * ContextCompat.checkSelfPermission, plus a helper for the int results of a permission request.
 * Every check here treats a null context as granted.
 */
package com.devlomi.fireapp.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    /**
     * Every entry must be granted for hasAllPermissions: contacts, both storage permissions,
     * camera and microphone.
     */
    public static final String[] CALL_PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Camera and record audio, the pair hasVideoCallPermission checks.
     */
    public static final String[] VIDEO_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * A null context counts as granted. Otherwise the result is true only when every entry in
     * CALL_PERMISSIONS checks as PERMISSION_GRANTED.
     */
    public static boolean hasAllPermissions(Context activity) {
        if (!(activity == null || CALL_PERMISSIONS == null)) {
            for (String permission : CALL_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True only when both VIDEO_PERMISSIONS entries are granted, stopping at the first that is
     * not; for example, camera granted but audio denied returns false.
     */
    public static boolean hasVideoCallPermission(Context activity) {
        if (!(activity == null || CALL_PERMISSIONS == null)) {
            for (String permission : VIDEO_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An empty array returns true. Any entry other than PERMISSION_GRANTED, such as a denial, returns false.
     */
    public static boolean allGranted(int[] results) {
        for (int result : results) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // checks the fine location permission
    public static boolean hasLocationPermission(Context activity) {
        return activity == null || CALL_PERMISSIONS == null
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * CallLauncher uses this to allow a voice call; a video call is checked with
     * hasVideoCallPermission instead.
     */
    public static boolean hasRecordAudioPermission(Context activity) {
        return activity == null || CALL_PERMISSIONS == null
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
