/*
 * Robolectric tests of how the push token reaches the app's database and jobs. The first test
 * follows it from MainActivity, which must start FCMRegistrationService, through a manual run of
 * that service. It ends at the token under tokensRef at "me", the service stopping itself, and the
 * saved flag in PreferenceStore; with that flag set, a second MainActivity must start no service.
 * The second test hands MyFCMService a NEW_TOKEN intent and expects a pending SaveTokenJob
 * carrying the token.
 */
package com.devlomi.fireapp.utils;

import android.app.job.JobInfo;
import android.content.Intent;
import android.os.Looper;

import com.devlomi.fireapp.activities.main.MainActivity;
import com.devlomi.fireapp.job.SaveTokenJob;
import com.devlomi.fireapp.services.FCMRegistrationService;
import com.devlomi.fireapp.services.MyFCMService;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
    @Test
    public void mainScreenRegistersThePushTokenThenTheServiceStops() {
        // There is no @Before in this class, so the uid is set here; the token is then read at the
        // same child.
        System.setProperty("firebase.auth.uid", "me");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Robolectric records started services without running them, so the service is built below
        // from this intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FCMRegistrationService.class.getName(), started.getComponent().getClassName());

        ServiceController<FCMRegistrationService> service = Robolectric.buildService(FCMRegistrationService.class, started)
                .create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        final String[] saved = {null};
        FireConstants.tokensRef.child("me").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                saved[0] = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), saved[0]);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(PreferenceStore.isTokenSaved());

        // once saved, the main screen doesn't register again
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // The earlier start was cleared just above, so any service this second setup starts would
        // be found next.
        PreferenceStore.setUserGroupsFetched(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void aNewPushTokenIsHandedToSaveTokenJob() {
        Intent newToken = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fresh-token");
        Robolectric.buildService(MyFCMService.class, newToken).create().startCommand(0, 1);
        // If no job is pending under this id, job is null and the next line throws
        // NullPointerException.
        JobInfo job = JobSchedulerHolder.getJobScheduler().getPendingJob(-6);
        assertEquals(SaveTokenJob.class.getName(), job.getService().getClassName());
        assertEquals("fresh-token", job.getExtras().getString("fcm-token"));
    }
}
