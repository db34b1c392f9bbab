package com.devlomi.fireapp.utils;

import android.app.Application;
import android.content.Context;

import com.devlomi.fireapp.job.AppJobCreator;
import com.devlomi.fireapp.job.BackupMessagesJob;
import com.devlomi.fireapp.job.SetLastSeenJob;
import com.devlomi.fireapp.job.SyncContactsJob;

import com.evernote.android.job.JobManager;

import io.realm.Realm;

/**
 * The application: holds the app context for the static helpers and counts the screens on show.
 */
public class MyApp extends Application {
    private static Context context;
    private static int visibleActivities;
    private static boolean callScreenOpen;
    private static String currentChatId;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is null until onCreate runs. The application context, unlike an activity, is safe
        // to hold statically.
        context = getApplicationContext();
        // Realm must be ready before any database use, including by the jobs scheduled below.
        Realm.init(this);
        // The creator is registered before any job is scheduled, so the scheduled jobs can be
        // built.
        JobManager.create(this).addJobCreator(new AppJobCreator());
        // Background jobs are only for a logged-in user.
        if (UserSession.isLoggedIn()) {
            SetLastSeenJob.scheduleSetLastSeen(this);
            BackupMessagesJob.scheduleBackup();
            if (PreferenceStore.isContactsSynced()) {
                // The phone book may have changed since the last start.
                SyncContactsJob.scheduleSyncContacts(this);
            }
        }
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context getContext() {
        return context;
    }

    public static void activityResumed() {
        // Each activity must pair this with activityPaused. One screen pauses before the next
        // resumes, so isAppVisible can briefly be false while moving between screens.
        visibleActivities++;
    }

    public static void activityPaused() {
        visibleActivities--;
    }

    public static boolean isAppVisible() {
        return visibleActivities > 0;
    }

    public static boolean isCallScreenOpen() {
        return callScreenOpen;
    }

    public static void setCallScreenOpen(boolean open) {
        callScreenOpen = open;
    }

    /**
     * A call is going on while its screen is open.
     */
    public static boolean hasActiveCall() {
        return callScreenOpen;
    }

    /** The chat whose screen is in front, or null; its messages raise no notification. */
    public static String getCurrentChatId() {
        return currentChatId;
    }

    public static void setCurrentChatId(String chatId) {
        currentChatId = chatId;
    }
}
