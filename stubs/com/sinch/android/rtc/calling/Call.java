// Stand-in for a Sinch call (see com.sinch.android.rtc.Sinch): its state is sinchCalls/<id>/state.
package com.sinch.android.rtc.calling;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Call {
    private final String callId;
    private final String remoteUserId;
    private final CallDetails details;
    private final Map<String, String> headers;
    private final List<CallListener> listeners = new CopyOnWriteArrayList<>();
    private final DatabaseReference state;
    private final boolean incoming;
    private CallState current = CallState.INITIATING;

    Call(String callId, String remoteUserId, boolean video, Map<String, String> headers, boolean incoming) {
        this.callId = callId;
        this.incoming = incoming;
        this.remoteUserId = remoteUserId;
        this.details = new CallDetails(video);
        this.headers = headers == null ? new HashMap<>() : headers;
        state = FirebaseDatabase.getInstance().getReference().child("sinchCalls").child(callId).child("state");
        state.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                moveTo(snapshot.getValue(String.class));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    private void moveTo(String next) {
        if (current == CallState.ENDED || next == null) return;
        if (next.equals("progressing") && current == CallState.INITIATING) {
            current = CallState.PROGRESSING;
            for (CallListener listener : listeners) listener.onCallProgressing(this);
        } else if (next.equals("established") && current != CallState.ESTABLISHED) {
            current = CallState.ESTABLISHED;
            details.establishedAt = System.currentTimeMillis();
            for (CallListener listener : listeners) listener.onCallEstablished(this);
        } else if (next.equals("ended")) {
            current = CallState.ENDED;
            details.endedAt = System.currentTimeMillis();
            for (CallListener listener : listeners) listener.onCallEnded(this);
        }
    }

    public String getCallId() {
        return callId;
    }

    public String getRemoteUserId() {
        return remoteUserId;
    }

    public CallState getState() {
        return current;
    }

    public CallDetails getDetails() {
        return details;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addCallListener(CallListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void answer() {
        state.getParent().child("answered").setValue(true);
        state.setValue("established");
    }

    /** A call the callee declines is marked so: the server tells the callee of no missed call. */
    public void hangup() {
        if (incoming && current != CallState.ESTABLISHED) state.getParent().child("declined").setValue(true);
        state.setValue("ended");
    }
}
