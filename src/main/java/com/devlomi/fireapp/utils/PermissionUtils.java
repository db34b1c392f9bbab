package com.devlomi.fireapp.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    public static final String[] CALL_PERMISSIONS = {"android.permission.READ_CONTACTS", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    public static final String[] VIDEO_PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    /**
     * A null context counts as granted. Otherwise the result is true only when every entry in
     * CALL_PERMISSIONS checks as 0, Android's granted value.
     */
    public static boolean hasAllPermissions(Context activity) {
        if (!(activity == null || CALL_PERMISSIONS == null)) {
            for (String permission : CALL_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Requires camera and audio. A null context counts as granted.
     */
    public static boolean hasVideoCallPermission(Context activity) {
        if (!(activity == null || CALL_PERMISSIONS == null)) {
            for (String permission : VIDEO_PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An empty array returns true. Any nonzero entry, such as a denial, returns false.
     */
    public static boolean allGranted(int[] results) {
        for (int result : results) {
            if (result != 0) {
                return false;
            }
        }
        return true;
    }

    // checks the fine location permission
    public static boolean hasLocationPermission(Context activity) {
        return activity == null || CALL_PERMISSIONS == null
                || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    /**
     * A null context counts as granted.
     */
    public static boolean hasRecordAudioPermission(Context activity) {
        return activity == null || CALL_PERMISSIONS == null
                || ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0;
    }
}
