// Stand-in for the Sinch client (see Sinch.java).
package com.sinch.android.rtc;

import android.content.Context;
import android.media.AudioManager;

import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallClient;
import com.sinch.android.rtc.calling.CallNotificationResult;
import com.sinch.android.rtc.video.VideoController;

import java.util.Map;

public class SinchClient {
    private final CallClient callClient;
    private final AudioController audioController;
    private final VideoController videoController = new VideoController();

    SinchClient(Context context, String userId) {
        callClient = new CallClient(userId);
        audioController = new AudioController((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
    }

    public CallClient getCallClient() {
        return callClient;
    }

    public AudioController getAudioController() {
        return audioController;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /** A push about a call: a new one reaches the call client's listeners; an ended one is told as cancelled. */
    public NotificationResult relayRemotePushNotificationPayload(Map<String, String> payload) {
        String callId = payload.get("sinchCallId");
        if (callId == null) return new NotificationResult(null);
        Call call = callClient.incoming(callId, payload);
        return new NotificationResult(new CallNotificationResult(call, "ended".equals(payload.get("sinchState"))));
    }
}
