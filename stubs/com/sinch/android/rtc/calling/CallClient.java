// Stand-in for Sinch's call client (see com.sinch.android.rtc.Sinch): an outgoing call is written
// as sinchCalls/<id>; an incoming one is read from there when its push arrives.
package com.sinch.android.rtc.calling;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallClient {
    private final String userId;
    private final Map<String, Call> calls = new HashMap<>();
    private final List<CallClientListener> listeners = new CopyOnWriteArrayList<>();

    public CallClient(String userId) {
        this.userId = userId;
    }

    public void addCallClientListener(CallClientListener listener) {
        listeners.add(listener);
    }

    public Call callUser(String remoteUserId, Map<String, String> headers) {
        return call(remoteUserId, false, headers);
    }

    public Call callUserVideo(String remoteUserId, Map<String, String> headers) {
        return call(remoteUserId, true, headers);
    }

    private Call call(String remoteUserId, boolean video, Map<String, String> headers) {
        DatabaseReference node = FirebaseDatabase.getInstance().getReference().child("sinchCalls").push();
        Call call = new Call(node.getKey(), remoteUserId, video, headers, false);
        calls.put(call.getCallId(), call);
        Map<String, Object> value = new HashMap<>();
        value.put("caller", userId);
        value.put("callee", remoteUserId);
        value.put("video", video);
        value.put("headers", new HashMap<>(call.getHeaders()));
        value.put("state", "progressing");
        node.setValue(value);
        return call;
    }

    public Call getCall(String callId) {
        return calls.get(callId);
    }

    /** The call a push told of; a new one is handed to the listeners once the push was handled. */
    public Call incoming(String callId, Map<String, String> payload) {
        Call call = calls.get(callId);
        if (call == null) {
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, String> entry : payload.entrySet()) {
                if (entry.getKey().startsWith("header.")) headers.put(entry.getKey().substring(7), entry.getValue());
            }
            call = new Call(callId, payload.get("sinchCaller"), Boolean.parseBoolean(payload.get("sinchVideo")), headers, true);
            calls.put(callId, call);
            if (!"ended".equals(payload.get("sinchState"))) {
                // as with the served SDK, the call reaches the app after the push that told of it was handled
                final Call incoming = call;
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (CallClientListener listener : listeners) listener.onIncomingCall(this, incoming);
                });
            }
        }
        return call;
    }
}
