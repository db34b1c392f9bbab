/*
 * Builds the notifications of calls on one "calls" channel. An incoming call's notification opens
 * CallingActivity with the call's details; the caller gets it back and posts it. A missed call's
 * notification is posted here under one fixed id.
 */
package com.devlomi.fireapp.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ayt.totokia.R;
import com.devlomi.fireapp.activities.CallingActivity;
import com.devlomi.fireapp.model.realms.User;

/**
 * The notifications of calls: one ringing (it opens the call screen), one for a missed call.
 */
public class CallNotifications {
    private static final String CALLS_CHANNEL = "calls";
    /**
     * One id for every missed call, so a new missed call replaces the previous notification.
     */
    private static final int MISSED_ID = -3;
    private final Context context;
    private final NotificationManager manager;

    public CallNotifications(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating a channel that already exists leaves it
        // as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CALLS_CHANNEL,
                    context.getString(R.string.calls), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    /**
     * The stored name when there is one, otherwise the phone number, so an unknown caller still
     * shows something.
     */
    private static String nameOf(User user, String phone) {
        return user != null && user.getUserName() != null ? user.getUserName() : phone;
    }

    /**
     * Gives back the notification without posting it. The id is also the PendingIntent's request
     * code, so calls with different ids keep separate intents; FLAG_UPDATE_CURRENT puts a repeated
     * id's new extras in place of the old ones.
     */
    public Notification buildIncoming(User user, String phone, String callId, boolean video, int id) {
        // A null user puts a null uid extra, leaving the phone to identify the caller.
        Intent open = new Intent(context, CallingActivity.class).putExtra("phone-call-type", 4)
                .putExtra("call-id", callId).putExtra("uid", user == null ? null : user.getUid()).putExtra("phone", phone)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return new NotificationCompat.Builder(context, CALLS_CHANNEL)
                .setSmallIcon(R.drawable.ic_phone_blue)
                .setContentTitle(nameOf(user, phone))
                .setContentText(context.getString(video ? R.string.incoming_video_call : R.string.incoming_voice_call))
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setOngoing(true)
                .build();
    }

    public void showMissed(User user, String phone) {
        manager.notify(MISSED_ID, new NotificationCompat.Builder(context, CALLS_CHANNEL)
                .setSmallIcon(R.drawable.ic_phone_blue)
                .setContentTitle(context.getString(R.string.missed_call))
                .setContentText(nameOf(user, phone))
                .setAutoCancel(true)
                .build());
    }
}
