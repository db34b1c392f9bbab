// Stand-in for Sinch's call push result (see com.sinch.android.rtc.Sinch).
package com.sinch.android.rtc.calling;

import java.util.Map;

public class CallNotificationResult {
    private final Call call;
    private final boolean canceled;

    public CallNotificationResult(Call call, boolean canceled) {
        this.call = call;
        this.canceled = canceled;
    }

    public String getCallId() {
        return call.getCallId();
    }

    public boolean isCallCanceled() {
        return canceled;
    }

    public String getRemoteUserId() {
        return call.getRemoteUserId();
    }

    public Map<String, String> getHeaders() {
        return call.getHeaders();
    }

    public boolean isVideoOffered() {
        return call.getDetails().isVideoOffered();
    }
}
