package com.devlomi.fireapp.utils;

/**
 * Whether another user's app is new enough for what this one asks of it.
 */
public class VersionUtils {
    /** The oldest app version that takes part in groups and broadcasts. */
    private static final String MIN_SUPPORTED_VERSION = "1.0";

    /** A user whose app recorded no version is taken as current. */
    public static boolean isSupportedVersion(String appVer) {
        if (appVer == null) return true;
        String[] have = appVer.split("\\."), need = MIN_SUPPORTED_VERSION.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            // Non-digits become 0, so "2a" reads as 20.
            int a = i < have.length ? Integer.parseInt(have[i].replaceAll("\\D", "0")) : 0;
            // Missing parts count as 0, so "1" equals "1.0".
            int b = i < need.length ? Integer.parseInt(need[i]) : 0;
            if (a != b) return a > b;
        }
        return true;
    }
}
