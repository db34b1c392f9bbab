/*
 * Robolectric tests of the presence value at FireConstants.presenceRef child "me", the id signIn
 * puts in the firebase.auth.uid property. Each test drives the app (MainActivity's lifecycle, the
 * database connection, or SetLastSeenJob run by hand) and then calls presence(), which reads the
 * node once and idles the main looper so the read's callback has run. The string Online is
 * expected while a screen is shown, and a Long last-seen value after a pause or a dropped
 * connection. signIn clears the node before each test, and reconnect restores the connection after
 * it. The last test checks UserSession.fetchServerTime against the local clock.
 */
package com.devlomi.fireapp.utils;

import android.os.Looper;

import com.devlomi.fireapp.activities.main.MainActivity;
import com.devlomi.fireapp.job.SetLastSeenJob;

import app.core.data.model.types.PresenceState;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PresenceTest {
    /**
     * Written by the listener in presence(); if a read is cancelled, it keeps the previous read's
     * value.
     */
    private Object presence;

    @Before
    public void signIn() {
        System.setProperty("firebase.auth.uid", "me");
        System.setProperty("firebase.auth.phone", "+15550100");
        FireConstants.presenceRef.removeValue();
    }

    @After
    public void reconnect() {
        FirebaseDatabase.getInstance().goOnline();
    }

    private Object presence() {
        FireConstants.presenceRef.child("me").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                presence = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Runs the queued callbacks so onDataChange has set the field before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return presence;
    }

    @Test
    public void onlineWhileAScreenWithPresenceIsOpenLastSeenAfter() {
        long before = System.currentTimeMillis();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Online", presence());

        main.pause();
        // The Long must not predate the time taken before setup.
        assertTrue(presence() instanceof Long && (Long) presence() >= before);

        main.resume();
        assertEquals("Online", presence());
    }

    @Test
    public void lastSeenStandsWhenTheConnectionDrops() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Online", presence());
        FirebaseDatabase.getInstance().goOffline();
        assertTrue(presence() instanceof Long);
    }

    @Test
    public void lastSeenJobWritesPresenceOnlyWhenItChanged() {
        SetLastSeenJob job = Robolectric.buildService(SetLastSeenJob.class).create().get();
        // Pauses until MyApp reports no visible screen, so the first two job runs see none.
        while (MyApp.isAppVisible()) {
            // screens that earlier tests left resumed
            MyApp.activityPaused();
        }
        PreferenceStore.setPresenceState(PresenceState.ONLINE);
        job.onStartJob(null);
        assertTrue(presence() instanceof Long);

        FireConstants.presenceRef.child("me").removeValue();
        PreferenceStore.setPresenceState(PresenceState.OFFLINE);
        job.onStartJob(null);
        // With OFFLINE stored and the node removed, the job must write nothing, so the read gives
        // null.
        assertEquals(null, presence());

        MyApp.activityResumed();
        job.onStartJob(null);
        MyApp.activityPaused();
        assertEquals("Online", presence());
    }

    @Test
    public void serverTimeComesFromTheServer() {
        long before = System.currentTimeMillis();
        final long[] time = {0};
        UserSession.fetchServerTime(new UserSession.ServerTimeCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onTimeReceived(long serverTime) {
                time[0] = serverTime;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // If onFailure runs instead, time[0] stays 0 and the check fails.
        assertTrue(time[0] >= before && time[0] <= System.currentTimeMillis());
    }
}
