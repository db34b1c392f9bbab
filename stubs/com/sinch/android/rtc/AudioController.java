// Stand-in for Sinch's audio controller (see Sinch.java): the device's microphone and speaker.
package com.sinch.android.rtc;

import android.media.AudioManager;

public class AudioController {
    private final AudioManager audioManager;

    AudioController(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public void mute() {
        audioManager.setMicrophoneMute(true);
    }

    public void unmute() {
        audioManager.setMicrophoneMute(false);
    }

    public void enableSpeaker() {
        audioManager.setSpeakerphoneOn(true);
    }

    public void disableSpeaker() {
        audioManager.setSpeakerphoneOn(false);
    }
}
