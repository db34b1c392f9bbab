// Stand-in for Sinch's call states (see com.sinch.android.rtc.Sinch).
package com.sinch.android.rtc.calling;

public enum CallState {
    INITIATING, PROGRESSING, ESTABLISHED, ENDED
}
