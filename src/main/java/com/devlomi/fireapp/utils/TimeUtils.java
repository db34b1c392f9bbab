package com.devlomi.fireapp.utils;

import android.text.format.DateUtils;

/**
 * Times as the lists show them.
 */
public class TimeUtils {
    /**
     * Whether more than the 24-hour window has passed between the two times.
     */
    public static boolean isExpired(long now, long timestamp) {
        return now - timestamp > DateUtils.DAY_IN_MILLIS;
    }

    public static long getTimeBefore24Hours() {
        return System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS;
    }

    /**
     * "5 minutes ago", "Yesterday", or a date for older calls.
     */
    public static String formatCallTime(long timestamp) {
        return DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /**
     * "Today, 10:05" style, since statuses last a day.
     */
    public static String formatStatusTime(long timestamp) {
        return DateUtils.getRelativeDateTimeString(MyApp.getAppContext(), timestamp,
                DateUtils.MINUTE_IN_MILLIS, DateUtils.DAY_IN_MILLIS, 0).toString();
    }
}
