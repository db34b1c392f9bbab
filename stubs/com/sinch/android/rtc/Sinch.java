// Stand-in for the Sinch calling SDK and its servers (not served): a call is a node
// sinchCalls/<callId> on the stand-in database (caller, callee, video, headers, state). Its state
// moves as either side answers or hangs up, and each side's listeners hear it; the stand-in server
// (PushRelay) pushes a new call to the callee's device.
package com.sinch.android.rtc;

import android.content.Context;

public final class Sinch {
    public static SinchClientBuilder getSinchClientBuilder() {
        return new SinchClientBuilder();
    }

    public static final class SinchClientBuilder {
        private Context context;
        private String userId;

        public SinchClientBuilder context(Context context) {
            this.context = context;
            return this;
        }

        public SinchClientBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public SinchClient build() {
            return new SinchClient(context, userId);
        }
    }
}
