/*
 * Runs the calling screen under Robolectric, signed in as "me" with Sam saved locally. Outgoing
 * calls start from the chat screen's voice-call menu item and its confirming dialog. Incoming ones
 * are written under sinchCalls and delivered by running MyFCMService, which starts the calling
 * screen. Nothing runs until the test idles the main looper, so timers and database listeners fire
 * only when a step allows. Sam's side is played by writing the call's state node directly.
 */
package com.devlomi.fireapp.activities;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.CallRecord;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.services.CallingService;
import com.devlomi.fireapp.services.MyFCMService;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallingActivityTest {
    /**
     * JUnit makes a new instance for each test, so these are read once per test.
     */
    private final LocalDatabase db = LocalDatabase.getInstance();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test. Clears stored calls and users plus the sinchCalls and users/sam
     * nodes, so records from an earlier test can't match a call id here.
     */
    @Before
    public void signedInWithSam() {
        System.setProperty("firebase.auth.uid", "me");
        System.setProperty("firebase.auth.phone", "+15550100");
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(CallRecord.class);
            realm.delete(User.class);
        });
        FireConstants.mainRef.child("sinchCalls").removeValue();
        FireConstants.usersRef.child("sam").removeValue();
        User sam = new User();
        sam.setUid("sam");
        sam.setUserName("Sam");
        sam.setPhone("+15550111");
        db.saveUser(sam);
        // the system binds the app's call service
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, CallingService.class), Robolectric.buildService(CallingService.class).create().get().onBind(null));
        // Lets the saves and the bind run before the test starts.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward and runs the delayed tasks that fall due, so timed steps
     * happen without real waiting.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String state(CallingActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_call_state)).getText().toString();
    }

    @Test
    public void aCallIsMadeAnsweredMutedAndHungUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A one-element array, because the lambda may only capture effectively final locals while
        // the count must grow on each write.
        int[] ringback = {0};
        ShadowAudioTrack.addAudioDataListener((track, tone, format) -> ringback[0] += tone.length);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("uid", "sam")).setup();
        ChatActivity from = chat.get();
        ((Toolbar) from.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_item_voice_call, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the call start after the dialog's positive button, before the started activity is
        // taken.
        idle();
        // Robolectric only records the start, so the test builds the calling screen from that
        // intent itself.
        Intent open = shadowOf(from).getNextStartedActivity();
        ActivityController<CallingActivity> controller = Robolectric.buildActivity(CallingActivity.class, open).setup();
        CallingActivity screen = controller.get();
        idle();
        assertEquals("Sam", ((TextView) screen.findViewById(R.id.tv_call_name)).getText().toString());
        assertEquals(app.getString(R.string.calling), state(screen));
        // The total length of audio data written while calling must be 64000.
        assertEquals(64000, ringback[0]);
        // The screen's call id keys both the sinchCalls node and the local call record.
        String callId = screen.callId;
        assertEquals(1, db.getCall(callId).getType());

        // Sam's app answers
        FireConstants.mainRef.child("sinchCalls").child(callId).child("state").setValue("established");
        // Writing "established" stands for Sam answering. After 1100 ms the state text must start
        // with "00:0".
        idleFor(1100);
        assertTrue(state(screen).startsWith("00:0"));

        // Mute must set the system microphone mute and both flags on the screen.
        screen.findViewById(R.id.btn_mute).performClick();
        assertTrue(((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).isMicrophoneMute());
        assertTrue(screen.muted && screen.isMuted);

        // Ending shows call_ended after one 1100 ms step, and the screen finishes only after a
        // second one.
        screen.findViewById(R.id.btn_end_call).performClick();
        idleFor(1100);
        assertEquals(app.getString(R.string.call_ended), state(screen));
        idleFor(1100);
        assertTrue(screen.isFinishing());
        // Closing both screens ends their lifecycles, so they don't carry over into later tests.
        controller.pause().stop().destroy();
        chat.pause().stop().destroy();
    }

    @Test
    public void aVideoCallsControlsHideAndShowOnATap() {
        // Opened straight from an intent with type 1 and is_video, with no chat screen in front of
        // it.
        ActivityController<CallingActivity> controller = Robolectric.buildActivity(CallingActivity.class, new Intent()
                .putExtra("phone-call-type", 1).putExtra("is_video", true).putExtra("uid", "sam")).setup();
        CallingActivity screen = controller.get();
        idle();
        // The call must be established before taps toggle the controls.
        FireConstants.mainRef.child("sinchCalls").child(screen.callId).child("state").setValue("established");
        idleFor(1100);
        View root = screen.findViewById(R.id.layout_call_root);
        // First tap hides the controls and camera switch. The second shows the controls and the
        // call info again.
        root.performClick();
        assertEquals(View.GONE, screen.controlsLayout.getVisibility());
        assertEquals(View.GONE, screen.switchCameraButton.getVisibility());
        root.performClick();
        assertEquals(View.VISIBLE, screen.controlsLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.callInfoLayout.getVisibility());
        // Hung up directly, so the call is ended before the screen is destroyed.
        screen.hangUp();
        idle();
        controller.pause().stop().destroy();
    }

    /** Sam's app calls this user: the call is written, and the stand-in server pushes it here. */
    private void samCalls(String callId, boolean video) {
        // Stores this device's instance token under tokens/me, so the push for the call can be
        // addressed here.
        FireConstants.tokensRef.child("me").setValue(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken());
        Map<String, Object> headers = new HashMap<>();
        headers.put("phoneNumber", "+15550111");
        headers.put("timestamp", String.valueOf(System.currentTimeMillis()));
        Map<String, Object> call = new HashMap<>();
        call.put("caller", "sam");
        call.put("callee", "me");
        call.put("video", video);
        call.put("headers", headers);
        call.put("state", "progressing");
        // The call starts as "progressing", with the caller's phone and a timestamp in its
        // headers.
        FireConstants.mainRef.child("sinchCalls").child(callId).setValue(call);
        idle();
        deliverPush();
    }

    /** As the system would: runs the push the server relayed to this app's messaging service. */
    private void deliverPush() {
        // Other started services are taken and dropped until the one for MyFCMService turns up.
        Intent push;
        do {
            push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!push.getComponent().getClassName().equals(MyFCMService.class.getName()));
        // Starts it with the relayed intent, as the system would for an arriving push.
        Robolectric.buildService(MyFCMService.class, push).create().startCommand(0, 1);
        idle();
    }

    @Test
    public void anIncomingCallRingsAndIsAnsweredOrMissed() {
        // First call: answered here.
        samCalls("c1", false);
        Intent ringing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The ringing screen starts with type 4, Sam's phone and the call id, and the record is
        // saved with type 4.
        assertEquals(4, ringing.getIntExtra("phone-call-type", 0));
        assertEquals("+15550111", ringing.getStringExtra("phone"));
        assertEquals("c1", ringing.getStringExtra("call-id"));
        assertEquals(4, db.getCall("c1").getType());
        ActivityController<CallingActivity> controller = Robolectric.buildActivity(CallingActivity.class, ringing).setup();
        CallingActivity screen = controller.get();
        idle();
        // Answering changes the record's type to 2 and starts the "00:0" state text.
        screen.findViewById(R.id.btn_answer).performClick();
        idleFor(1100);
        assertEquals(2, db.getCall("c1").getType());
        assertTrue(state(screen).startsWith("00:0"));
        screen.findViewById(R.id.btn_end_call).performClick();
        idle();
        // Ending here writes "ended" back to the call's node.
        assertEquals("ended", String.valueOf(ChatActivityTest.read("sinchCalls/c1/state")));
        controller.pause().stop().destroy();

        // Sam gives up before it is answered: a missed call
        samCalls("c2", false);
        // The ringing intent for c2 is taken and dropped, so its screen is never opened.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Sam ends c2 unanswered, and a second push is delivered. The record keeps type 4 and the
        // newest notification is titled missed_call.
        FireConstants.mainRef.child("sinchCalls").child("c2").child("state").setValue("ended");
        idle();
        deliverPush();
        assertEquals(4, db.getCall("c2").getType());
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(app.getString(R.string.missed_call), shown.get(shown.size() - 1).extras.getString(Notification.EXTRA_TITLE));

        // a video call rings as one, and declined here it is told of as no missed call
        samCalls("c3", true);
        // Third call: a video call, opened from its ringing intent.
        controller = Robolectric.buildActivity(CallingActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        screen = controller.get();
        idle();
        // The ringing state names a video call, and the camera switch shows before answering.
        assertEquals(app.getString(R.string.incoming_video_call), state(screen));
        assertEquals(View.VISIBLE, screen.switchCameraButton.getVisibility());
        // Declining writes "ended" to the node, just as hanging up does.
        screen.findViewById(R.id.btn_decline).performClick();
        idle();
        assertEquals("ended", String.valueOf(ChatActivityTest.read("sinchCalls/c3/state")));
        // Drains the started services and requires that none is MyFCMService, so declining here
        // sends no second push.
        for (Intent push; (push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            assertTrue(!push.getComponent().getClassName().equals(MyFCMService.class.getName()));
        }
        controller.pause().stop().destroy();
    }
}
