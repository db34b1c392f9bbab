// Stand-in for Sinch's push result (see Sinch.java).
package com.sinch.android.rtc;

import com.sinch.android.rtc.calling.CallNotificationResult;

public class NotificationResult {
    private final CallNotificationResult callResult;

    public NotificationResult(CallNotificationResult callResult) {
        this.callResult = callResult;
    }

    public boolean isValid() {
        return callResult != null;
    }

    public boolean isCall() {
        return callResult != null;
    }

    public CallNotificationResult getCallResult() {
        return callResult;
    }
}
