// Stand-in for Sinch's call listener (see com.sinch.android.rtc.Sinch).
package com.sinch.android.rtc.calling;

public interface CallListener {
    void onCallProgressing(Call call);

    void onCallEstablished(Call call);

    void onCallEnded(Call call);
}
