package com.devlomi.fireapp.utils;

import android.text.format.DateUtils;

import com.ayt.totokia.R;

/**
 * Times as the lists show them.
 */
public class TimeUtils {
    /**
     * Whether more than the 24-hour window has passed between the two times.
     */
    public static boolean isExpired(long now, long timestamp) {
        // Strictly more than a day: exactly 24 hours later the time is not yet expired.
        return now - timestamp > DateUtils.DAY_IN_MILLIS;
    }

    public static long getTimeBefore24Hours() {
        // The same cutoff isExpired uses, as an absolute time; anything older has expired.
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
        // Relative up to a day, since statuses last only that long.
        return DateUtils.getRelativeDateTimeString(MyApp.getAppContext(), timestamp,
                DateUtils.MINUTE_IN_MILLIS, DateUtils.DAY_IN_MILLIS, 0).toString();
    }

    /** The time of day, as a message row shows it. */
    public static String formatTime(long timestamp) {
        return DateUtils.formatDateTime(MyApp.getAppContext(), timestamp, DateUtils.FORMAT_SHOW_TIME);
    }

    public static boolean isSameDay(long first, long second) {
        // Compared by formatted local date and year, so 00:30 and 23:30 of one day match despite
        // 23 hours between them.
        return DateUtils.formatDateTime(MyApp.getAppContext(), first, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR)
                .equals(DateUtils.formatDateTime(MyApp.getAppContext(), second, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
    }

    /** "Today", "Yesterday" or the date, over each day's first message. */
    public static String formatDay(long timestamp) {
        long now = System.currentTimeMillis();
        if (isSameDay(timestamp, now)) return MyApp.getAppContext().getString(R.string.today);
        // A day before now, whatever the hour, falls on yesterday's date.
        if (isSameDay(timestamp, now - DateUtils.DAY_IN_MILLIS)) return MyApp.getAppContext().getString(R.string.yesterday);
        return DateUtils.formatDateTime(MyApp.getAppContext(), timestamp, DateUtils.FORMAT_SHOW_DATE);
    }

    /** "last seen 5 minutes ago", "last seen yesterday, 10:05", as a chat's header shows it. */
    public static String formatLastSeen(long timestamp) {
        // Relative up to a week ("yesterday, 10:05"), after that the date.
        return MyApp.getAppContext().getString(R.string.last_seen, DateUtils.getRelativeDateTimeString(
                MyApp.getAppContext(), timestamp, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0));
    }
}
