/*
 * Builds its Sinch client in onCreate for the uid UserSession reports at that moment, so onCreate
 * must run before any binder call reaches sinchClient. Outgoing calls go through
 * CallingBinder.callUser, which logs the call and starts the ringback. Incoming calls reach
 * CallListener, which passes each one on with the caller's blocked state. The service itself
 * listens to outgoing calls, stopping tones and switching audio mode as each call connects or
 * ends, and the incoming flag decides whether a connected call's log entry becomes answered.
 */
package com.devlomi.fireapp.services;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;

import com.devlomi.fireapp.model.realms.CallRecord;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.ProgressTonePlayer;
import com.devlomi.fireapp.utils.UserSession;
import com.sinch.android.rtc.AudioController;
import com.sinch.android.rtc.NotificationResult;
import com.sinch.android.rtc.Sinch;
import com.sinch.android.rtc.SinchClient;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallClient;
import com.sinch.android.rtc.calling.CallClientListener;
import com.sinch.android.rtc.video.VideoController;

import java.util.HashMap;
import java.util.Map;

/**
 * This user's calls through Sinch: places them for the call screen (CallingBinder), takes incoming
 * ones from their pushes (IncomingCallHandler rings and opens the call screen), plays the ringback
 * and ringtone, and records each call in the call log (1 made, 2 answered, 4 missed).
 */
public class CallingService extends Service implements com.sinch.android.rtc.calling.CallListener {
    /**
     * Returned by getNotificationId; onCallEnded's stopForeground(true) removes the foreground
     * notification.
     */
    private static final int NOTIFICATION_ID = -4;
    AudioManager audioManager;
    ProgressTonePlayer ringer;
    private SinchClient sinchClient;
    private boolean incoming;
    private final CallingBinder binder = new CallingBinder();

    public class CallingBinder extends Binder {
        public NotificationResult parseResult(Map<String, String> payload) {
            // Hands a received push's payload to Sinch so it can act on it, for example by raising
            // an incoming call.
            return sinchClient.relayRemotePushNotificationPayload(payload);
        }

        /** Calls a user; the callee's app learns this user's number and when. */
        public Call callUser(String uid, boolean video) {
            Map<String, String> headers = new HashMap<>();
            // These headers travel to the callee with the call, and the timestamp is this device's
            // clock in milliseconds.
            headers.put("phoneNumber", UserSession.currentUserPhone());
            headers.put("timestamp", String.valueOf(System.currentTimeMillis()));
            CallClient client = sinchClient.getCallClient();
            Call call = video ? client.callUserVideo(uid, headers) : client.callUser(uid, headers);
            // The outer class implements Sinch's CallListener under its full name because the
            // nested class takes the simple name. Registering it here lets onCallEstablished and
            // onCallEnded stop the tones.
            call.addCallListener(CallingService.this);
            // Marks the call as outgoing, so onCallEstablished keeps its log type at 1 instead of
            // setting 2.
            incoming = false;
            // The callee may not be stored locally; the record then gets a null user and phone.
            User user = LocalDatabase.getInstance().getUser(uid);
            LocalDatabase.getInstance().saveCall(new CallRecord(call.getCallId(), user, 1, System.currentTimeMillis(),
                    user == null ? null : user.getPhone(), video));
            // The ringback runs until the call connects or ends, where stopAll silences it.
            ringer.startProgressTone();
            return call;
        }

        public Call getCall(String callId) {
            return sinchClient.getCallClient().getCall(callId);
        }

        public AudioController getAudioController() {
            return sinchClient.getAudioController();
        }

        public VideoController getVideoController() {
            return sinchClient.getVideoController();
        }
    }

    /** Sinch's incoming calls: one from a user this user blocked is let ring out unanswered. */
    static class CallListener implements CallClientListener {
        final CallingService service;

        CallListener(CallingService service) {
            this.service = service;
        }

        @Override
        public void onIncomingCall(CallClient callClient, Call call) {
            User caller = LocalDatabase.getInstance().getUser(call.getRemoteUserId());
            // onResult gets true only for a caller who is known locally and blocked; an unknown
            // caller counts as not blocked.
            new IncomingCallHandler(this, call).onResult(caller != null && caller.isBlocked());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        ringer = new ProgressTonePlayer(this);
        sinchClient = Sinch.getSinchClientBuilder().context(this).userId(UserSession.currentUid()).build();
        sinchClient.getCallClient().addCallClientListener(new CallListener(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }

    public int getNotificationId() {
        return NOTIFICATION_ID;
    }

    public void setAudioMode(int mode) {
        audioManager.setMode(mode);
    }

    @Override
    public void onCallProgressing(Call call) {
    }

    @Override
    public void onCallEstablished(Call call) {
        ringer.stopAll();
        setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
        // Only incoming calls are relabelled type 2 on connecting; a call that never connects does
        // not reach this line.
        if (incoming) LocalDatabase.getInstance().setCallType(call.getCallId(), 2);
    }

    @Override
    public void onCallEnded(Call call) {
        ringer.stopAll();
        setAudioMode(AudioManager.MODE_NORMAL);
        stopForeground(true);
    }
}
