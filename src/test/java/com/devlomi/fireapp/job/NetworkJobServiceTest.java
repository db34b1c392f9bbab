package com.devlomi.fireapp.job;

import android.app.job.JobParameters;
import android.os.Looper;
import android.os.PersistableBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.devlomi.fireapp.activities.ChatActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkJobServiceTest {

    /** A job as the system starts it, with the extras the app scheduled it with. */
    private static JobParameters job(String action) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString("action-type", action);
        extras.putString("id", "m1");
        extras.putString("messageId", "m1");
        extras.putString("my_uid", "sam");
        extras.putString("extra-chat-id", "sam");
        // Only the job id 1 and the extras are set; every other field is null, zero or false.
        return new JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null);
    }

    @Test
    public void eachJobEndsOnceItsWorkIsDoneOrGone() {
        System.setProperty("firebase.auth.uid", "me");
        // a played voice note is told to its sender; a reply or a resend of a message no longer
        // stored has nothing to send
        for (String action : new String[]{"intent-action-update-voice-message-state",
                "intent-action-handle-reply", "intent-action-resend-message"}) {
            // A fresh service for each action, so the finished and reschedule flags of one job
            // can't carry into the next.
            NetworkJobService service = Robolectric.buildService(NetworkJobService.class).create().get();
            assertTrue(service.onStartJob(job(action)));
            // onStartJob returning true means the work goes on after it returns, so the main
            // looper is run before the job is checked as finished.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(action, shadowOf(service).getIsJobFinished());
            assertFalse(action, shadowOf(service).getIsRescheduleNeeded());
        }
        // The played state is stored under the sender's uid and the message id from the extras.
        assertEquals(true, ChatActivityTest.read("voiceMessageStat/sam/m1"));
    }
}
